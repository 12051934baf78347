package com.cylara.news.ui.settings

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.ui.forecast.WeatherModule

/**
 * Mode 0: saves a new feed layout.
 * Mode 1: tracks leaving the reorder page, with or without changes.
 * Otherwise: navigates to the given menu item.
 */
class SettingsItemHandler(
    val viewModel: SettingsViewModel,
    val mode: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            // The argument must be a List, but its element types are not checked here.
            0 -> updateLayout(arg as List<WeatherModule>, viewModel)
            1 -> {
                val changed = arg as Boolean
                val action = if (changed) WeatherActionName.BACK_WITH_CHANGES.value
                else WeatherActionName.BACK_WITH_OUT_CHANGES.value
                viewModel.analyticsManager.trackModuleAction(ActionModule.REORDER_FEED, action)
            }
            else -> viewModel.goTo(arg as SettingsMenuListItem?)
        }
    }
}
