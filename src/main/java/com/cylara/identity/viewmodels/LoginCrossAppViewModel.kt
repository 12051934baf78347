package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.coordinators.auth.CrossAppCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.repository.MiscRepository
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the Cross App Login Page.
 * - Holds and maintains relevant state for the cross app page
 * - Logs the user in with a token
 *
 * @param coordinator is used to log the user in with a token
 * @param settingsHelper is used to query the current app settings
 * @param miscRepository is used to fetch brand logos
 * @param analytics is used for sending analytics for the cross app login screens
 */
class LoginCrossAppViewModel internal constructor(
    pageName: PageName,
    internal val coordinator: CrossAppCoordinator,
    private val settingsHelper: SharedSettingsHelper,
    private val miscRepository: MiscRepository,
    analytics: AnalyticsDispatcher
) : SimpleEventDispatcherViewModel(pageName, analytics) {
    /**
     * Starts empty, so isTokenValid reads false until a non-empty token is set.
     */
    val tokenState = MutableStateFlow("")
    val token = tokenState.asStateFlow()
    /**
     * Settings are read once at construction; later changes in settingsHelper are not seen by this
     * flow.
     */
    private val settingsState = MutableStateFlow(settingsHelper.getBrandImages())
    val settings = settingsState.asStateFlow()

    /**
     * Derived value that could be useful for any UI controls that needs active state when valid token is present
     */
    val isTokenValid = tokenState
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Runs in viewModelScope, so the load is cancelled if the ViewModel is cleared first.
     */
    fun fetchBrandLogos() {
        viewModelScope.launch {
            miscRepository.loadBrandLogos()
        }
    }

    /**
     * The token is passed through as given; an empty token is not rejected here, only reflected by
     * isTokenValid.
     */
    fun login(token: String) {
        viewModelScope.launch {
            coordinator.login(token, currentParams)
        }
    }
}
