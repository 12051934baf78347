package com.cylara.identity.viewmodels.createprofile

import androidx.lifecycle.viewModelScope
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.ext.getOptIns
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.viewmodels.DataInputViewModel
import com.cylara.identity.viewmodels.views.AuthenticationViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class CreateProfileThirdPartyViewModel(
    name: PageName,
    private val thirdPartyAuthCoordinator: ThirdPartyAuthCoordinator,
    remoteConfigDataSource: RemoteConfigDataSource,
    authenticationCoordinator: UserAuthenticationCoordinator,
    analyticsDispatcher: AnalyticsDispatcher,
) : DataInputViewModel(
    name,
    remoteConfigDataSource,
    authenticationCoordinator,
    analyticsDispatcher
), AuthenticationViewModel<LoginUiState> {
    //region Initializers
    init {
        // Attached in init so the first-party data and link flows are live before
        // isSubmitButtonEnabled combines them.
        onAttach(viewModelScope, this)
    }
    //endregion

    //region Properties
    val authUiState = thirdPartyAuthCoordinator.uiState

    /**
     * Eagerly shared in viewModelScope so the value is current when a register call checks it; it
     * starts false until both sources emit.
     */
    val isSubmitButtonEnabled = combine(
        isFirstPartyDataValid,
        getLinksState()
    ) { isDataValid, areLinksAccepted ->
        isDataValid && areLinksAccepted
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    //endregion

    //region Public Methods
    fun registerGoogle(idToken: String) {
        // Submission is re-checked inside the coroutine, so a stale tap after the form became
        // invalid does nothing.
        viewModelScope.launch {
            if (isSubmitButtonEnabled.value) {
                // A missing Google client id is sent as an empty string rather than aborting the
                // call.
                thirdPartyAuthCoordinator.registerWithGoogle(
                    clientId = IdentityMobileConfig.authenticationConfig?.googleConfig?.serverClientId ?: "",
                    idToken = idToken,
                    mParticleParams = analyticsDispatcher.getCurrentParams(),
                    isOptInSelected = isOptInSelected.value,
                    registrationData = buildRegistrationData(),
                    optIns = getOptIns()
                )
            }
        }
    }

    /**
     * The nonce may be null and is passed through unchanged to the coordinator.
     */
    fun registerApple(idToken: String, rawNonce: String?) {
        viewModelScope.launch {
            if (isSubmitButtonEnabled.value) {
                thirdPartyAuthCoordinator.registerWithApple(
                    rawNonce = rawNonce,
                    idToken = idToken,
                    mParticleParams = analyticsDispatcher.getCurrentParams(),
                    registrationData = buildRegistrationData(),
                    isOptInSelected = isOptInSelected.value,
                    optIns = getOptIns()
                )
            }
        }
    }
    //endregion
}
