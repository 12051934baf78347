// Stand-in for Airship's push processing (com.urbanairship.android:urbanairship-core), which the
// registry does not serve: what Airship does with a push handed over through PushProviderBridge.
// An inbox message the push carries ("_uamid") goes into the Message Center; when user notifications
// are on, the alert is built by the app's notification provider and posted with a tap that opens
// NotificationProxyActivity; the app's listeners are then told on the main thread.
package com.urbanairship.push

import android.app.PendingIntent
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.PrivacyManager
import com.urbanairship.messagecenter.MessageCenter

internal object IncomingPush {

    fun process(context: Context, message: PushMessage) {
        val manager = PushManager.shared()
        message.richPushMessageId?.let { MessageCenter.shared().inbox.addMessage(it, message) }
        var info: NotificationInfo? = null
        val provider = manager.notificationProvider
        val optedIn = manager.userNotificationsEnabled && manager.privacyManager.isEnabled(PrivacyManager.Feature.PUSH) &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (provider != null && optedIn) {
            val arguments = provider.onCreateNotificationArguments(context, message)
            provider.onCreateNotification(context, arguments)?.let { notification ->
                val open = NotificationProxyActivity.intent(context, arguments)
                notification.contentIntent = PendingIntent.getActivity(context, arguments.notificationId, open,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                NotificationManagerCompat.from(context).notify(arguments.notificationTag, arguments.notificationId, notification)
                info = NotificationInfo(message, arguments.notificationId, arguments.notificationTag)
            }
        }
        Handler(Looper.getMainLooper()).post {
            info?.let { manager.notificationListener?.onNotificationPosted(it) }
            manager.pushListeners.forEach { it.onPushReceived(message, info != null) }
        }
    }
}
