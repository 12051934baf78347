package com.cylara.identity.viewmodels.createprofile

import androidx.lifecycle.viewModelScope
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.viewmodels.DataInputViewModel
import com.cylara.identity.viewmodels.base.OptInsViewModel
import com.cylara.identity.viewmodels.views.AuthenticationViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class CreateProfileThirdPartyViewModel(
    pageName: PageName,
    private val coordinator: ThirdPartyAuthCoordinator,
    remoteConfigDataSource: RemoteConfigDataSource,
    authenticationCoordinator: UserAuthenticationCoordinator,
    analytics: AnalyticsDispatcher,
) : DataInputViewModel(
    pageName,
    remoteConfigDataSource,
    authenticationCoordinator,
    analytics
), AuthenticationViewModel<LoginUiState> {
    //region Initializers
    init {
        // Attached in init so the first-party data and link flows are live before
        // isSubmitButtonEnabled combines them.
        onAttach(viewModelScope, this)
    }
    //endregion

    //region Properties
    val authUiState = coordinator.uiState

    /**
     * Valid first-party data and accepted required opt-ins; eagerly shared in viewModelScope so the
     * value is current when a register call checks it, and false until both sources emit.
     */
    val isSubmitButtonEnabled: StateFlow<Boolean> = lazyFirstPartyFields.value

    // The provider, its token and extra the screen was opened with (bindProvider)
    private var provider: SignInType? = null
    private var providerToken: String = ""
    private var providerExtra: String? = null
    //endregion

    //region Public Methods
    /** Binds the provider's credentials the screen was opened with; the address it gave fills the email. */
    fun bindProvider(signInType: SignInType, token: String, tokenExtra: String?) {
        provider = signInType
        providerToken = token
        providerExtra = tokenExtra
        tokenExtra?.let { emailFlow.value = it }
    }

    /** Creates the account with the bound provider's token; other sign-in types do nothing. */
    fun createAccount() {
        trackClickLocation(ClickLocation.CREATE_PROFILE_THIRD_PARTY_BUTTON)
        when (provider) {
            SignInType.APPLE -> registerApple(providerToken, providerExtra)
            SignInType.GOOGLE -> registerGoogle(providerToken)
            else -> Unit
        }
    }

    /** Whether the form asks for anything: a required opt-in, or first-party data remote config requires. */
    fun canContinue(optInsState: OptInsViewModel.UIState): Boolean =
        optInsState.optIns.any { it.required } || remoteConfigDataSource.anyFirstPartyDataFieldRequired

    fun registerGoogle(idToken: String) {
        // Submission is re-checked inside the coroutine, so a stale tap after the form became
        // invalid does nothing.
        viewModelScope.launch {
            if (isSubmitButtonEnabled.value) {
                // The account's email is the one the form holds.
                coordinator.registerWithGoogle(
                    eventParams = currentParams,
                    firstPartyRegistrationData = firstPartyRegistrationData,
                    token = idToken,
                    email = emailFlow.value,
                    topicPreferencesList = ArrayList(optInStates.filterValues { it }.keys),
                    manualOptIn = optInStates.values.any { it },
                )
            }
        }
    }

    /**
     * The nonce may be null; the service checks the token without it.
     */
    fun registerApple(idToken: String, rawNonce: String?) {
        viewModelScope.launch {
            if (isSubmitButtonEnabled.value) {
                coordinator.registerWithApple(
                    eventParams = currentParams,
                    firstPartyRegistrationData = firstPartyRegistrationData,
                    token = idToken,
                    email = emailFlow.value,
                    topicPreferencesList = ArrayList(optInStates.filterValues { it }.keys),
                    manualOptIn = optInStates.values.any { it },
                )
            }
        }
    }
    //endregion
}
