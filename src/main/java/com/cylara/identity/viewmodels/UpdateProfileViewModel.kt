package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.ext.hasAllRequiredFields
import com.cylara.identity.ext.isCompleteProfilePage
import com.cylara.identity.model.FlowCompletionStatus
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.Profile
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.state.toIdmError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing the profile update screen.
 * - Inherits validation and completeness tracking from DataInputViewModel.
 * - Maintains UI state for profile saving operations.
 *
 * @param pageName the page name of the screen to be used for analytics
 * @param authenticationCoordinator handles profile caching and updates
 * @property idmRepository Repository for interacting with the identity management backend.
 * @property settingsHelper Utility for accessing and updating shared app settings.
 * @property remoteConfigDataSource Remote config source for accessing remote flags and configurations.
 * @property analytics Dispatcher for sending analytics events specific to profile actions.
 */
class UpdateProfileViewModel internal constructor(
    pageName: PageName,
    private val authenticationCoordinator: UserAuthenticationCoordinator,
    private val idmRepository: IdmRepository,
    settingsHelper: SharedSettingsHelper,
    remoteConfigDataSource: RemoteConfigDataSource,
    analytics: AnalyticsDispatcher,
) : DataInputViewModel(pageName, remoteConfigDataSource, authenticationCoordinator, analytics) {

    /**
     * Starts Idle; save moves it through Loading to the result.
     */
    private val saveState = MutableStateFlow<State<*, IdmError>>(State.Idle)

    /**
     * Expose the current state of profile save operation.
     */
    val saveStateFlow = saveState.asStateFlow()

    /** A part of the profile this page shows, and whether it has to be filled in and checked. */
    class ProfileField(val needsFieldValidation: Boolean)

    /** The name and the other personal details of the form; checked when the page requires them. */
    val displayName = ProfileField(firstNameValidationLazy.value)

    /** The email is the account's sign-in address: shown here, never edited. */
    val isEmailReadOnly = true

    /** The email needs checking only when the stored profile has none. */
    val email = ProfileField(profileModel?.email.isNullOrBlank())

    /**
     * Ordering: onAttach runs before profileModel is read so the shared state is wired first.
     */
    init {
        // This initialization ensures that the shared ViewModel reference is passed.
        onAttach(viewModelScope, this)
        // This check determines if any fields based on Remote Configs are required
        val shouldShowBanner = pageName.isCompleteProfilePage &&
                remoteConfigDataSource.anyFirstPartyDataFieldRequired
        // This is to track if there are any fields that are required and complete based on RemoteConfigs
        if (shouldShowBanner) {
            // With no profile, no completion status is written at all, rather than a not-completed
            // status.
            profileModel?.let { profile ->
                val isCompleted = profile.hasAllRequiredFields(remoteConfigDataSource.dataInputFields)
                // The status is computed once at creation; later edits do not update it here.
                settingsHelper.setCompleteProfileCompletionStatus(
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
        val profile = profileModel ?: return
        viewModelScope.launch {
            saveState.value = State.Loading
            val data = firstPartyRegistrationData
            // The form's values replace the profile's; the phone number is sent unformatted.
            val updated = Profile(
                _id = profile._id, _rev = profile._rev, userName = profile.userName, mail = profile.mail,
                gender = data.gender?.genderSerialName, birthYear = data.birthYear, birthMonth = data.birthMonth,
                birthDay = data.birthDay, episodeCount = profile.episodeCount, givenName = data.firstName,
                sn = data.lastName, telephoneNumber = data.telephoneNumber, postalAddress = profile.postalAddress,
                address2 = profile.address2, city = profile.city, serviceZip = data.zipCode,
                stateProvince = data.state, emailVerified = profile.emailVerified,
                appleId = profile.appleId, facebookId = profile.facebookId, googleId = profile.googleId,
                episodeArray = profile.episodeArray,
            )
            val result = idmRepository.updateProfile(updated, currentParams, optInStates["sms_consent"])
            saveState.value = if (result is NetworkResult.Success) {
                authenticationCoordinator.setAuthenticated(updated)
                State.Success(updated)
            } else {
                State.Error(result.toIdmError())
            }
        }
    }
}
