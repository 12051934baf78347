package com.cylara.news.news.notifications.airship.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Receives the tap on a TWC alert notification posted while the app was in the background
 * ("TWC_NOTIFICATION_ACTION", the push data as extras) and opens home on the weather tab.
 */
class PushNotifyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored, so nothing opens for them.
        if (intent.action != "TWC_NOTIFICATION_ACTION") return
        IntentUtils.homeIntent(context).apply {
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
            // reuses the home activity already in the task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data = Uri.parse("${context.getString(R.string.market_scheme)}://tab/weather")
            // The push data is forwarded so home can act on it; the uri selects the weather tab,
            // as in "<scheme>://tab/weather".
            intent.extras?.let { putExtras(it) }
        }.also { context.startActivity(it) }
    }
}
