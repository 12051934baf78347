// Stand-in for Airship's notification tap handler (com.urbanairship.android:urbanairship-core), which
// the registry does not serve: a tap on a posted push reaches the app's notification listener; when
// the listener leaves it, Airship's default runs: the push's deep link ("^d" action) opens in the
// app, else the app's launcher activity starts, with the push as extras.
package com.urbanairship.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.urbanairship.push.notifications.NotificationArguments

class NotificationProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getBundleExtra(EXTRA_PUSH_MESSAGE_BUNDLE)?.let { bundle ->
            val message = PushMessage.fromBundle(bundle)
            val info = NotificationInfo(message, intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1), intent.getStringExtra(EXTRA_NOTIFICATION_TAG))
            if (PushManager.shared().notificationListener?.onNotificationOpened(info) != true) launch(message)
        }
        finish()
    }

    private fun launch(message: PushMessage) {
        val link = message.deepLink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        val intent = link?.let { Intent(it).setPackage(packageName).takeIf { inApp -> inApp.resolveActivity(packageManager) != null } ?: it }
            ?: packageManager.getLaunchIntentForPackage(packageName) ?: return
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(EXTRA_PUSH_MESSAGE_BUNDLE, message.pushBundle))
    }

    companion object {
        const val EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push_bundle"
        const val EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID"
        const val EXTRA_NOTIFICATION_TAG = "com.urbanairship.push.NOTIFICATION_TAG"

        internal fun intent(context: Context, arguments: NotificationArguments) =
            Intent(context, NotificationProxyActivity::class.java)
                .putExtra(EXTRA_PUSH_MESSAGE_BUNDLE, arguments.message.pushBundle)
                .putExtra(EXTRA_NOTIFICATION_ID, arguments.notificationId)
                .putExtra(EXTRA_NOTIFICATION_TAG, arguments.notificationTag)
    }
}
