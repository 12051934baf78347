package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.repository.MiscRepository
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for handling the What's Included screen, which presents information about the
 * benefits or features available to the user.
 *
 * @property settingsHelper Provides access to shared app settings.
 * @property miscRepository Repository for fetching miscellaneous API data, such as brand logos.
 * @property analytics Sends analytics events related to this screen.
 * @property pageName Analytics identifier for this screen.
 */
class WhatsIncludedViewModel internal constructor(
    pageName: PageName,
    internal val settingsHelper: SharedSettingsHelper,
    private val miscRepository: MiscRepository,
    analytics: AnalyticsDispatcher,
) :
    SimpleEventDispatcherViewModel(pageName, analytics) {

    /**
     * Read once at construction; later settings changes are not reflected in settingsStateFlow.
     */
    private val settingsStateMutable = MutableStateFlow(settingsHelper.getBrandImages())
    val settingsStateFlow = settingsStateMutable.asStateFlow()

    /**
     * Retrieves the latest brand logos from [MiscRepository].
     */
    fun fetchBrandLogos() {
        // Loaded logos are not exposed by this ViewModel; the repository holds the result.
        viewModelScope.launch {
            miscRepository.loadBrandLogos()
        }
    }
}
