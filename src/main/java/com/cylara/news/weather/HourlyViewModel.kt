/*
 * Keeps the hourly forecast graph choice as Compose state, starting from the graph name saved in
 * preferences. switchGraph updates that state and saves the new name, so a new instance of this
 * model opens on the same graph.
 */
package com.cylara.news.weather

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class HourlyViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val preferenceStorage: PreferenceStorage,
    val analyticsManager: AnalyticsManager,
    configUtils: ConfigUtils
) : ViewModel() {

    private val mutableGraphType = MutableStateFlow<HourlyGraphType?>(null)
    val graphType: StateFlow<HourlyGraphType?> = mutableGraphType

    val graphTypeState = run {
        MutableLiveData(
            preferenceStorage.hourlyToggle
        )
        // Fall back to the default graph when no type has been stored yet.
        val storedGraphType = preferenceStorage.hourlyGraphType
        // The stored string must match an enum constant name exactly, because valueOf throws
        // IllegalArgumentException for any other non-empty value.
        mutableStateOf(if(storedGraphType.isNullOrEmpty() )  HourlyGraphType.TEMP_PRECIP else HourlyGraphType.valueOf(storedGraphType))
    }

    /** The graph picked from the pills is shown and kept for next time. */
    fun switchGraph(type: HourlyGraphType) {
        graphTypeState.value = type
        // Saves the enum name, which is the exact string valueOf parses the next time
        // graphTypeState is built.
        preferenceStorage.setHourlyGraphType(type.name)
    }

}
