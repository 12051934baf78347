/*
 * Builds the two pending intents the weather widgets attach. One opens the app's home screen on
 * the weather tab; the other broadcasts a reload action to a given widget provider class.
 */
package com.cylara.news.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

fun getLaunchPendingIntent(context: Context): PendingIntent {
    val intent = IntentUtils.homeIntent(context)
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse("${context.getString(R.string.market_scheme)}://tab/weather")
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls share one pending intent and
    // replace its extras.
    return PendingIntent.getActivity(
        context,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

fun getReloadPendingIntent(context: Context, cls: Class<*>): PendingIntent {
    val intent = Intent(context, cls).apply {
        action = "com.cylara.weather.appwidget.ACTION_RELOAD"
    }

    // Also uses request code 0, so every provider class passed in maps to its own intent, which is
    // matched by its component.
    return PendingIntent.getBroadcast(
        context,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

}
