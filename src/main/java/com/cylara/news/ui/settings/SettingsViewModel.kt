/*
 * Holds the settings menu as a list in a state flow, taken from the saved state handle when
 * present or else from a five-entry default. Tapping an entry clears the old selection and selects
 * the tapped row. Each new list is written back to the saved state handle, so a recreated view
 * model restores the same selection. Taps also send an analytics action, unless the entry's
 * tracking name is EMPTY. A shared flow carries a one-off OnDestroy event to collectors.
 */
package com.cylara.news.ui.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cylara.news.BuildInfo
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.weather.navigation.WeatherSettingsDetail
import com.veldato.nbcots.nbcphiladelphia.android.R

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val info: BuildInfo,
    val preferenceStorage: PreferenceStorage,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * A restored list wins over the default. In the default, no entry is selected, and the last
     * entry uses EMPTY, so tapping it sends no analytics.
     */
    internal val mutableMenuItems =
        MutableStateFlow(
            savedStateHandle.get<List<SettingsMenuListItem>>(KEY_SELECTED_SETTINGS_MENU) ?: listOf(
                SettingsMenuListItem(
                    title = R.string.reorder_feed,
                    drawableId = R.drawable.reorder_feed_icon,
                    detail = WeatherSettingsDetail.Reorder,
                    selected = false,
                    trackingName = WeatherActionName.REORDER_FEED
                ),
                SettingsMenuListItem(
                    title = R.string.units,
                    drawableId = R.drawable.units_icon,
                    detail = WeatherSettingsDetail.Units,
                    selected = false,
                    trackingName = WeatherActionName.TEMPERATURE_UNIT
                ),
                SettingsMenuListItem(
                    title = R.string.locations,
                    drawableId = R.drawable.location_setting_icon,
                    detail = WeatherSettingsDetail.Locations,
                    selected = false,
                    trackingName = WeatherActionName.LOCATIONS
                ),
                SettingsMenuListItem(
                    title = R.string.manage_weather_alerts,
                    drawableId = R.drawable.manage_setting_icon,
                    detail = WeatherSettingsDetail.Alerts,
                    selected = false,
                    trackingName = WeatherActionName.MANAGE_WEATHER_ALERTS
                ),
                SettingsMenuListItem(
                    title = R.string.weather_screen_feature,
                    drawableId = R.drawable.weather_setting_icon,
                    detail = WeatherSettingsDetail.WeatherOnboarding,
                    selected = false,
                    trackingName = WeatherActionName.EMPTY
                )
            )
        )
    /**
     * Read-only view for the UI. Writes go through mutableMenuItems, which is internal so the
     * navigation helper can update it.
     */
    val menuItems = mutableMenuItems.asStateFlow()
    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Event?>()
    val events = mutableEvents as SharedFlow<Event?>
    var pendingRedirect = false

    fun goTo(item: SettingsMenuListItem?) {
        // Tracking runs at once, before the list update. A null item or an EMPTY name skips it.
        item?.trackingName?.takeIf { it != WeatherActionName.EMPTY }?.let { action ->
            analyticsManager.trackModuleAction(
                moduleName = ActionModule.SETTINGS,
                section = action.value
            )
        }

        viewModelScope.launch {
            // Indices are taken from the list before any change, so the tapped row is found even if it was the selected one
            val oldSelect = mutableMenuItems.value.find { menuItem -> menuItem.selected }
            val unselectedItem = oldSelect?.withSelected(false)
            // When nothing was selected, this is -1, but the unselect step below is then skipped
            // because unselectedItem is null.
            val oldSelectIndex = mutableMenuItems.value.indexOf(oldSelect)
            // Both sides are compared with the flag cleared, so a tapped copy still matches even
            // if its selected value differs from the stored one. For example, with
            // [Reorder(selected), Units], tapping Units gives 1. A -1 result becomes null.
            val indexOfItem = item?.let { tapped -> mutableMenuItems.value.indexOfFirst { it.withSelected(false) == tapped.withSelected(false) } }?.takeIf { it >= 0 }
            val newItems = mutableMenuItems.value.toMutableList()
            if (unselectedItem != null) {
                newItems[oldSelectIndex] = unselectedItem
            }
            // If there is no tapped item or no match, only the unselect is applied, and nothing
            // stays selected.
            if (item != null && indexOfItem != null) {
                newItems[indexOfItem] = item.withSelected(true)
            }
            mutableMenuItems.value = newItems
            // This stores the same list under the constructor's key so the selection survives
            // recreation.
            savedStateHandle[KEY_SELECTED_SETTINGS_MENU] = newItems
        }
    }

    fun onboardingCompleted() {
        preferenceStorage.setOnboardingWeatherCompleted()
    }

    fun emitOnDestroy() {
        // This runs in viewModelScope, so it does nothing once the view model is cleared.
        viewModelScope.launch { emitOnDestroyAction(this@SettingsViewModel) }
    }

    /** Tells collectors of [events] that the settings screen is going away. */
    private suspend fun emitOnDestroyAction(model: SettingsViewModel) {
        model.mutableEvents.emit(Event.OnDestroy)
    }

    /**
     * Sealed, so a when over Event is exhaustive. It has one case.
     */
    sealed interface Event {
        data object OnDestroy : Event
    }

    companion object {
        /**
         * This key is shared by the constructor's restore and by both writers of the menu list.
         */
        const val KEY_SELECTED_SETTINGS_MENU = "selectedSettingsMenu"
    }
}
