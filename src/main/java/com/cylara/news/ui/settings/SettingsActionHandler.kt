package com.cylara.news.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName

/**
 * Mode 0: closes the location drop-down and tracks it.
 * Mode 1: hides the dialog state and opens the app's system settings page.
 * Otherwise: passes the second value of the pair to the callback.
 */
class SettingsActionHandler(val mode: Int, val first: Any?, val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (mode) {
            0 -> {
                (first as Function0<*>).invoke()
                val viewModel = second as SettingsViewModel
                viewModel.analyticsManager.trackModuleAction(ActionModule.LOCATION_DROP_DOWN, WeatherActionName.CLOSE.value)
            }
            1 -> {
                (second as MutableState<Boolean>).value = false
                val context = first as Context
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package scheme with this app's own package name opens the details page for
                // this app.
                intent.data = Uri.fromParts("package", context.packageName, null)
                // This runs on the given context, so a context that is not an activity may need a
                // new-task flag to start it.
                context.startActivity(intent)
            }
            else -> {
                // Only the second value of the pair is passed to the callback; the first is
                // ignored.
                val value = (second as Pair<*, *>).second
                (first as Function1<Any?, *>).invoke(value)
            }
        }
    }
}
