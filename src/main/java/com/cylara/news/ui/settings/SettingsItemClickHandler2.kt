/*
 * Routes a settings menu selection: a null item while a redirect is pending calls onBack, and
 * anything else goes to goTo, after first marking onboarding completed for the weather-onboarding
 * detail.
 */
package com.cylara.news.ui.settings

import androidx.compose.runtime.MutableState
import com.cylara.news.weather.navigation.WeatherSettingsDetail

class SettingsItemClickHandler2(
    val viewModel: SettingsViewModel,
    val onBack: Function0<Unit>,
    val onboardingCompleted: MutableState<Boolean?>
) : (SettingsMenuListItem?) -> Unit {
    override fun invoke(item: SettingsMenuListItem?) {
        if (viewModel.pendingRedirect && item == null) {
            onBack()
        } else {
            if (item?.detail == WeatherSettingsDetail.WeatherOnboarding) {
                // The state value must be non-null here, or the !! throws.
                if (!onboardingCompleted.value!!) {
                    viewModel.onboardingCompleted()
                }
            }
            viewModel.goTo(item)
        }
    }
}
