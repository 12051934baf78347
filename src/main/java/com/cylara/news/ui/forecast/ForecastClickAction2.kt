/*
 * Packs a zero-argument click handler whose behaviour is chosen by kind, with target and value
 * holding the objects each branch casts them to. Kind 0 opens the weather tab filtered to radar
 * and then records the open for analytics; kinds 1 and 2, and any other value, pass value to a
 * callback held in target.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.network.model.Author
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.navigation.WeatherTab

class ForecastClickAction2(val kind: Int, val target: Any?, val value: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as NavController).navigate(
                    "tab/weather?filter={filter}".replace("{filter}", WeatherTab.RADAR.value)
                )
                (value as MapViewModel).trackAction(
                    ActionModule.RADAR_MAP_DETAILS,
                    WeatherActionName.OPEN_RADAR,
                    "weather",
                    false
                )
            }
            1 -> (target as (Author) -> Unit)(value as Author)
            2 -> {
                // A null state is not equal to false, so null and true both pass false to the
                // callback; only false passes true.
                val value = value as MutableState<Boolean?>
                (target as (Boolean) -> Unit)(value.value == false)
            }
            else -> (target as (Activity) -> Unit)(value as Activity)
        }
        return
    }
}
