package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.AuthenticationState
import com.cylara.identity.coordinators.DeletionCoordinator
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.ext.getFieldValue
import com.cylara.identity.helpers.formatPhoneNumber
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.screens.UpdatePasswordWithPasswordScreen
import com.cylara.identity.ui.screens.UpdateProfileScreen
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing profile details.
 * - Collects and exposes profile UI state.
 * - Manages profile deletion and refresh logic.
 *
 * @param pageName The page name to be used set the analytics event dispatcher.
 * @property authenticationCoordinator Coordinates user authentication and profile management.
 * @property analytics Dispatches analytics events for profile-related actions.
 */
class ManageProfileViewModel internal constructor(
    pageName: PageName,
    private val authenticationCoordinator: UserAuthenticationCoordinator,
    private val deletionCoordinator: DeletionCoordinator,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    analytics: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(pageName, analytics) {
    /**
     * Construction fails with IllegalArgumentException when no profile is cached, so this screen
     * must only open after a profile exists.
     */
    private val profileState = MutableStateFlow<ProfileModel>(
        authenticationCoordinator.settings.getProfile()
            ?: throw IllegalArgumentException("Required value was null.")
    )
    /**
     * Lazy so field configurations are fetched once, on the first mapping of uiState.
     */
    private val fieldConfigurations by lazy {
        // Hidden and UNKNOWN fields are dropped, and the configured order is kept.
        remoteConfigDataSource.dataInputFields.filter {
            it.visible && it.field != FirstPartyDataInputField.UNKNOWN
        }
    }

    /**
     * Represents the UI state of the profile page.
     * - Holds the current profile model.
     * - Indicates if personal details should be shown.
     * - Contains a list of field and value pairs.
     * @property profile Current profile data.
     * @property shouldShowPersonalDetails Whether to show personal details section.
     * @property fieldsWithValue List of fields mapped to their values.
     */
    data class UIState(
        val profile: ProfileModel,
        val shouldShowPersonalDetails: Boolean,
        val fieldsWithValue: List<Pair<FirstPartyDataInputField, Any?>>
    )

    /**
     * Exposes the profile UI state as a StateFlow.
     * - Collects changes from profile state.
     * - Maps profile data to UI-friendly state.
     */
    val uiState = profileState.map { profile ->
        // 1. Build fieldsWithValue list
        val fieldsWithValue = fieldConfigurations.map { fieldConfig ->
            val rawValue = profile.getFieldValue(fieldConfig.field)
            // 2. Format Telephone Number if it exists
            val formattedValue = when {
                // Only a non-null telephone value is turned into a string and formatted; other
                // fields keep their raw value, null included.
                fieldConfig.field == FirstPartyDataInputField.TELEPHONE_NUMBER && rawValue != null -> formatPhoneNumber(rawValue.toString())

                else -> rawValue
            }
            // One pair per configured field, in configuration order, even when the value is null.
            fieldConfig.field to formattedValue
        }
        // 3. Show personal details only when enabled by remote config and there are fields to show
        val shouldShowPersonalDetails =
            remoteConfigDataSource.anyFirstPartyDataFieldRequired && fieldsWithValue.isNotEmpty()

        /**
         * Until the first mapping runs, the initial value shows the profile with personal details
         * hidden and no fields.
         */
        UIState(
            profile = profile,
            shouldShowPersonalDetails = shouldShowPersonalDetails,
            fieldsWithValue = fieldsWithValue
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        UIState(profileState.value, false, emptyList())
    )

    /**
     * Deletes the user's profile.
     * - Delegates to the deletion coordinator.
     */
    fun deleteProfile() = flow {
        // Cold flow: deletion runs once per collection, and the coordinator emits its progress
        // into this collector.
        deletionCoordinator.performDeleteProfile(this)
    }

    /** Opens the profile form from the personal details section. */
    fun onManageClick(navigator: Navigator) {
        trackClickLocation(ClickLocation.UPDATE_PROFILE_BUTTON)
        navigator.push(UpdateProfileScreen())
    }

    /** A new password is set by signing in with the current one on the update-password page. */
    fun onLoginAgain(navigationHandler: NavigationHandler) {
        trackClickLocation(ClickLocation.UPDATE_PASSWORD_BUTTON)
        navigationHandler.navigateToScreen(UpdatePasswordWithPasswordScreen())
    }

    /** The profile is fetched again; the one the server returns is what the screen shows. */
    fun refresh() {
        viewModelScope.launch {
            (authenticationCoordinator.fetchProfile(currentParams) as? AuthenticationState.Authenticated)?.let {
                profileState.value = it.profile
            }
        }
    }

}
