package com.cylara.news.ui.settings

import androidx.lifecycle.viewModelScope
import com.cylara.news.ui.forecast.WeatherModule
import kotlinx.coroutines.launch

/**
 * Stores the order of the reorderable weather modules in [moduleList] by their module names.
 */
fun updateLayout(moduleList: List<WeatherModule>, viewModel: SettingsViewModel) {
    viewModel.viewModelScope.launch {
        // Non-reorderable modules are dropped and the rest keep their input order. For example,
        // [A, B(not reorderable), C] is saved as [A, C].
        val innerModuleLayoutUpdate = moduleList.filter { it.isReorderable }.map { it.moduleName }
        val preferenceStorage = viewModel.preferenceStorage
        preferenceStorage.saveWeatherModuleLayoutOrder(innerModuleLayoutUpdate)
        // commit preferences
        preferenceStorage.setUserModifiedWeatherLayout()
    }
}
