package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.ext.ProfileExtensions
import com.cylara.identity.ext.isCompleteProfilePage
import com.cylara.identity.model.FlowCompletionStatus
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.state.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing the profile update screen.
 * - Inherits validation and completeness tracking from DataInputViewModel.
 * - Maintains UI state for profile saving operations.
 *
 * @param pageName the page name of the screen to be used for analytics
 * @param userAuthCoordinator handles profile caching and updates
 * @property idmRepository Repository for interacting with the identity management backend.
 * @property settingsHelper Utility for accessing and updating shared app settings.
 * @property remoteConfigSource Remote config source for accessing remote flags and configurations.
 * @property analyticsDispatcher Dispatcher for sending analytics events specific to profile actions.
 */
class UpdateProfileViewModel(
    pageName: PageName,
    userAuthCoordinator: UserAuthenticationCoordinator,
    private val idmRepository: IdmRepository,
    settingsHelper: SharedSettingsHelper,
    remoteConfigSource: RemoteConfigDataSource,
    analyticsDispatcher: AnalyticsDispatcher,
) : DataInputViewModel(pageName, remoteConfigSource, userAuthCoordinator, analyticsDispatcher) {

    /**
     * Starts Idle; no code here moves it to another state.
     */
    private val saveState = MutableStateFlow<State>(State.Idle)

    /**
     * Expose the current state of profile save operation.
     */
    val saveStateFlow = saveState.asStateFlow()

    /**
     * Ordering: onAttach runs before profileModel is read so the shared state is wired first.
     */
    init {
        // This initialization ensures that the shared ViewModel reference is passed.
        onAttach(viewModelScope, this)
        // This check determines if any fields based on Remote Configs are required
        val shouldShowBanner = pageName.isCompleteProfilePage() &&
                remoteConfigSource.hasRequiredDataField()
        // This is to track if there are any fields that are required and complete based on RemoteConfigs
        if (shouldShowBanner) {
            // With no profile, no completion status is written at all, rather than a not-completed
            // status.
            profileModel?.let { profile ->
                val isCompleted = ProfileExtensions.hasAllRequiredFields(
                    profile,
                    remoteConfigSource.getDataInputFields()
                )
                // The status is computed once at creation; later edits do not update it here.
                settingsHelper.flowCompletionStatus(
                    FlowCompletionStatus.statusFrom(isCompleted)
                )
            }
        }
    }

    /**
     * Saves the current profile data to the backend.
     */
    fun save() {
        // Runs in viewModelScope, so a save still running when the screen is cleared is cancelled.
        viewModelScope.launch {
            userAuthCoordinator.saveProfile()
        }
    }
}
