/*
 * Turns an incoming data push into a weather alert. TwcAlertParser turns the payload into alert
 * text, and nothing more happens when that text is null or empty. If the app's package belongs to
 * a foreground process, the alert opens TwcNotificationActivity at once. Otherwise a notification
 * is posted, and tapping it opens the weather tab through a deep link. Both paths carry the raw
 * payload as extras beside the parsed text.
 */
package com.cylara.news.service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.cylara.news.BaseFirebaseMessagingService
import com.cylara.news.old.weather.twcalerts.ui.TwcNotificationActivity
import com.cylara.news.utils.IntentUtils
import com.cylara.news.weather.twcalerts.TwcAlertParser
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

@SuppressLint
class WeatherFirebaseMessagingService : BaseFirebaseMessagingService() {
    override fun handleDataMessage(data: Map<String, String>) {
        // Each map entry becomes a String extra in the Bundle, which is both the parser's input
        // and the extras attached to whichever intent is built below.
        val message = bundleOf(*data.toList().toTypedArray())
        val context = baseContext
        val parsedMessage = TwcAlertParser.parse(context, message)

        if (parsedMessage.isNullOrEmpty()) {
            Timber.d("Parsed twc alert message for - %s - is null/empty", data.toString())
            return
        }

        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null or empty process list skips the foreground check, so the code falls through to
        // posting a notification.
        if (!activityManager.runningAppProcesses.isNullOrEmpty()) {
            // Only processes marked IMPORTANCE_FOREGROUND count, and each one's pkgList is
            // flattened so that a process hosting several packages still matches.
            val foregroundAppPackages = activityManager.runningAppProcesses
                .filter { info -> info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
                .flatMap { info -> info.pkgList.toList() }
            if (foregroundAppPackages.contains(packageName)) {
                val intent = Intent(this, TwcNotificationActivity::class.java).apply {
                    putExtra("args_alert_message", parsedMessage)
                    // NEW_TASK is required to start an activity from a service context. NO_HISTORY
                    // drops the activity from the back stack once the user leaves it.
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtras(message)
                }
                startActivity(intent)
                return
            }
        }

        // This is the fallback when the app is not in the foreground: the home intent is pointed
        // at a deep link such as "<market_scheme>://tab/weather".
        val intent =
            IntentUtils.homeIntent(this).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_TASK_ON_HOME
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                this.data = Uri.parse("${getString(R.string.market_scheme)}://tab/weather")
                putExtras(message)
            }
        // Request code 0 with FLAG_UPDATE_CURRENT means a later alert replaces the extras of an
        // existing pending intent instead of creating another one.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The notification is posted to the channel whose id equals the package name.
        val builder = NotificationCompat.Builder(baseContext, packageName)
            .apply {
                setSmallIcon(R.drawable.status_notification_icon)
                setContentTitle(getString(applicationInfo.labelRes))
                setContentText(parsedMessage)
                setStyle(NotificationCompat.BigTextStyle().bigText(parsedMessage))
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                setColor(baseContext.getColor(R.color.notification_text_color))
            }
        // A null tag with a fixed id makes each new alert replace the previous notification rather
        // than stack beside it.
        NotificationManagerCompat.from(this).notify(
            null,
            28193,
            builder.build(),
        )
    }
}
