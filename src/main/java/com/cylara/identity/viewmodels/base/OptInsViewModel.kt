package com.cylara.identity.viewmodels.base

import kotlinx.coroutines.CoroutineScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.config.OptInsConfig
import kotlinx.coroutines.flow.StateFlow

/**
 * Internal helper that drives opt-ins and links for a given [PageName].
 *
 * Responsibilities:
 * - Observe user preferences regarding opt-ins and propagate user changes.
 * - Track analytics for toggles and links.
 */
interface OptInsViewModel {
    val optInStates: Map<String, Boolean>

    fun onOptInLinkClicked(link: OptInsConfig.Link)

    /**
     * Opt-ins and links shown on one page.
     */
    data class UIState(
        val optIns: List<OptInsConfig.OptIn>,
        val links: List<OptInsConfig.Link>,
    )

    fun setOptInChecked(
        optIn: OptInsConfig.OptIn,
        checked: Boolean,
    )

    val optInsFlow: StateFlow<Map<String, Boolean>>

    /**
     * Clears the attached scope and dispatcher; optInsUiState and linksState must already have
     * been read once before this.
     */
    fun onDetach()
    val optInsUiState: StateFlow<UIState>

    val linksState: StateFlow<List<OptInsConfig.Link>>

    /**
     * Must run before optInsUiState or linksState is first read, since those flows are built on
     * this scope.
     */
    fun onAttach(
        scope: CoroutineScope,
        analyticsDispatcher: AnalyticsDispatcher,
    )
}
