/*
 * Marks the menu entry whose detail matches a navigation argument as selected, publishing a new
 * list to the view model's state flow and saving it under the key the view model restores from.
 */
package com.cylara.news.ui.settings

import androidx.lifecycle.viewModelScope
import com.cylara.news.ui.settings.SettingsViewModel.Companion.KEY_SELECTED_SETTINGS_MENU
import com.cylara.news.weather.navigation.WeatherSettingsDetail
import kotlinx.coroutines.launch

/**
 * Highlights the menu item that navigates to [detail] and persists the selection in savedStateHandle.
 */
internal fun processNavigationArguments(viewModel: SettingsViewModel, detail: WeatherSettingsDetail) {
    viewModel.viewModelScope.launch {
        val menuSelectedItem = viewModel.menuItems.value.find { it.detail == detail }
        // If no entry has this detail, find gives null and indexOf returns -1, so the list is left
        // unchanged.
        val indexOf = viewModel.mutableMenuItems.value.indexOf(menuSelectedItem)
        if (indexOf >= 0) {
            val newItems = viewModel.mutableMenuItems.value.toMutableList()
            newItems[indexOf] = newItems[indexOf].withSelected(true)
            // A new list is assigned instead of editing in place, so the state flow sees a changed
            // value and emits it.
            viewModel.mutableMenuItems.value = newItems
            viewModel.savedStateHandle[KEY_SELECTED_SETTINGS_MENU] = newItems
        }
    }
}
