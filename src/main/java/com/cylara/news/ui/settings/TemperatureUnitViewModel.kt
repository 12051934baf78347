/*
 * Exposes the temperature unit choice as a list of (selected, unit) pairs read from
 * PreferenceStorage, and stores a new unit when one is picked. Writes go straight to storage. The
 * preference listener registered in init then rebuilds the list and pushes it through the state
 * flow, so the screen updates only after storage reports a change.
 */
package com.cylara.news.ui.settings

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.core.SharedPreferenceStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TemperatureUnitViewModel @Inject constructor(
    val preferenceStorage: PreferenceStorage,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Celsius takes the negation of the Fahrenheit flag, so exactly one pair is true.
     */
    private fun buildOptions() = buildList {
        add(Pair(preferenceStorage.isTempUnitFahrenheit(), TemperatureUnitType.FAHRENHEIT))
        add(Pair(!preferenceStorage.isTempUnitFahrenheit(), TemperatureUnitType.CELSIUS))
    }

    fun onTemperatureUnitChanged(unit: Pair<Boolean, TemperatureUnitType>) {
        if (unit.first) {
            return
        }

        // Rechecks storage in case the pair is stale; with Fahrenheit stored, a tapped (false,
        // FAHRENHEIT) returns here without writing.
        val isCurrentTemperatureUnit = (unit.second == TemperatureUnitType.FAHRENHEIT && preferenceStorage.isTempUnitFahrenheit()) ||
                (unit.second == TemperatureUnitType.CELSIUS && !preferenceStorage.isTempUnitFahrenheit())

        if (isCurrentTemperatureUnit) {
            return
        }

        preferenceStorage.setIsTempUnitFahrenheit(unit.second == TemperatureUnitType.FAHRENHEIT)
    }

    private val mutableState = MutableStateFlow(buildOptions())

    private suspend fun emitOptions() {
        mutableState.emit(buildOptions())
    }

    // Rebuilds the options whenever the stored preferences change
    private val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            // The listener fires for any key; an unchanged list emits nothing new, because
            // StateFlow drops equal values.
            viewModelScope.launch {
                emitOptions()
            }
        }
    }

    val state: StateFlow<List<Pair<Boolean, TemperatureUnitType>>> = mutableState

    /**
     * Init runs after listener is initialized, since initializers run in declaration order; the
     * cast throws if the storage is not a SharedPreferenceStorage.
     */
    init {
        (preferenceStorage as SharedPreferenceStorage).registerPreferenceListener(listener)
    }

    override fun onCleared() {
        (preferenceStorage as SharedPreferenceStorage).unregisterPreferenceListener(listener)
    }
}
