/*
 * Receives FCM pushes and token updates for the app. A message whose data has a "typ" key is
 * handled here as a TWC alert. Its data is parsed into text, which either opens
 * TwcNotificationActivity at once or is posted as a notification whose tap broadcasts to
 * PushNotifyReceiver. Every other message is passed to the Urban Airship bridge as an FCM push.
 * New tokens go to both that bridge and PreferenceStorage, and the service's base context is
 * wrapped by LocaleContextWrapper when it is attached.
 */
package com.cylara.news.service

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.utils.LocaleContextWrapper
import com.cylara.news.utils.MarketUtils
import com.cylara.news.news.notifications.NotificationAppearance
import com.cylara.news.news.notifications.airship.receiver.PushNotifyReceiver
import com.cylara.news.weather.twcalerts.TwcAlertParser
import com.cylara.news.weather.twcalerts.ui.TwcNotificationActivity
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushProviderBridge
import com.urbanairship.push.fcm.FcmPushProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class NbcFirebaseMessagingService : Hilt_NbcFirebaseMessagingService() {
    /**
     * Hilt sets this before any callback, so onNewToken can read it without a null check.
     */
    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val push = remoteMessage.data

        // Only the presence of a non-null "typ" value is checked, so these messages never reach
        // Airship; for example, data {"typ": "x"} goes to handleTwcAlert.
        if (push["typ"] != null) handleTwcAlert(push)
        else PushProviderBridge.processPush(FcmPushProvider::class.java, PushMessage(remoteMessage.data)).execute(applicationContext)
    }

    override fun onNewToken(token: String) {
        Timber.i("FCM Token (onNewToken) - %s", token)
        PushProviderBridge.requestRegistrationUpdate(applicationContext, FcmPushProvider::class.java, token)
        // The token is stored only after the bridge has been asked to update its registration.
        preferenceStorage.setPushToken(token)
    }

    override fun attachBaseContext(newBase: android.content.Context) {
        val inPhone = !MarketUtils.isTablet()
        // The wrapped context becomes this service's base context, so later getString and
        // baseContext lookups resolve through it.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, inPhone))
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        val inPhone = !MarketUtils.isTablet()
        LocaleContextWrapper.wrap(this, inPhone)
    }

    /**
     * Handle the pushed twc alert data appropriately based on when the notification is received.
     * a. If the app is in background, a notification is posted whose tap broadcasts to PushNotifyReceiver
     * b. If the app is in foreground, TwcNotificationActivity is shown
     *
     * @param data the received push notification data
     */

    fun handleTwcAlert(data: Map<String, String>) {
        val bundle = data.toBundle()

        // Parsing uses baseContext, which is the context wrapped in attachBaseContext.
        val parsedMsg = TwcAlertParser.parse(baseContext, bundle)

        // A null or empty parse result drops the alert without showing anything.
        if (parsedMsg.isNullOrEmpty()) {
            Timber.d("Parsed twc alert message for - %s - is null/empty", data.toString())
            return
        }

        if (!isAppInBackground()) {
            TwcNotificationActivity.createIntent(this, parsedMsg).apply {
                // NEW_TASK is required to start an activity from a Service context, and NO_HISTORY
                // keeps the alert out of the back stack once the user leaves it.
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(bundle)
            }.also {
                startActivity(it)
            }
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every alert, so
            // each new alert overwrites the extras a tap delivers. FLAG_IMMUTABLE is required when
            // targeting Android 12 or later.
            Intent(this, PushNotifyReceiver::class.java).apply {
                action = "TWC_NOTIFICATION_ACTION"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(bundle)
                // The receiver gets both the raw push fields and the parsed text.
                putExtra("ALERT_MESSAGE", parsedMsg)
            }.also { intent ->
                val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val appName = getString(applicationInfo.labelRes)
                // The channel id is the package name; on Android 8 and later, nothing is shown
                // unless a channel with that id exists.
                val notification = NotificationCompat.Builder(baseContext, packageName)
                    .setSmallIcon(NotificationAppearance.smallIcon())
                    .setContentTitle(appName)
                    .setContentText(parsedMsg)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(parsedMsg)
                    ).setContentIntent(pendingIntent).setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                    .setColor(ContextCompat.getColor(baseContext, NotificationAppearance.accentColor()))
                    .build()

                with(NotificationManagerCompat.from(this)) {
                    // With a fixed id, a new alert replaces the previous one in the shade instead
                    // of stacking.
                    notify(28193, notification)
                }
            }
        }
    }

    /**
     * Check whether app is in background. Return true if no or empty list received
     */
    fun isAppInBackground(): Boolean {
        val appProcesses =
            (getSystemService(ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses

        // With no process list, the app counts as background and the notification path is taken.
        if (appProcesses.isNullOrEmpty()) return true

        // Returns false as soon as any foreground-importance process lists this package in its
        // pkgList.
        appProcesses.asSequence().filter {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }.flatMap {
            it.pkgList.asSequence()
        }.forEach {
            if (it == packageName) {
                return false
            }
        }
        return true
    }

    /**
     * Each entry becomes a Pair spread into bundleOf, so {"a":"1"} yields a Bundle with the String
     * "a" mapped to "1".
     */
    fun Map<String, String>.toBundle() = bundleOf(*toList().toTypedArray())

}
