package com.cylara.news.core.extensions

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extension.scheduleOngoingNotificationJob

// The ongoing notification and the home-screen widgets show the current location's weather; when
// the location (or its permission) changes they are brought up to date.

/** The ongoing notification follows the newly selected location. */
fun Context.updateLocationPreferences(preferenceStorage: PreferenceStorage) =
    scheduleOngoingNotificationJob(preferenceStorage)

/** With location services off, the ongoing notification is refreshed to the stored location. */
fun Context.handleLocationDisabled(preferenceStorage: PreferenceStorage) =
    scheduleOngoingNotificationJob(preferenceStorage)

/** Asks every widget of the app to update, and the ongoing notification to follow. */
fun Context.refreshWidgetState(preferenceStorage: PreferenceStorage) {
    // The notification job is scheduled before the widget manager lookup, so it still runs when no
    // AppWidgetManager is available and the function returns early.
    scheduleOngoingNotificationJob(preferenceStorage)
    val manager = AppWidgetManager.getInstance(this) ?: return
    // Each widget provider gets its own broadcast, addressed to its component and carrying only
    // its own ids. With no providers installed, nothing is sent.
    manager.getInstalledProvidersForPackage(packageName, null).forEach { info ->
        sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider)),
        )
    }
}
