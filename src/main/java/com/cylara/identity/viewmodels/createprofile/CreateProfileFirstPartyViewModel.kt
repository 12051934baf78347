package com.cylara.identity.viewmodels.createprofile

import androidx.lifecycle.viewModelScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.ext.getOptIns
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.validator.DefaultPasswordValidator
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.viewmodels.DataInputViewModel
import com.cylara.identity.viewmodels.views.AuthenticationViewModel
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.identity.viewmodels.views.DefaultPasswordInputViewModel
import com.cylara.identity.viewmodels.views.EmailInputViewModel
import com.cylara.identity.viewmodels.views.PasswordInputViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class CreateProfileFirstPartyViewModel(
    name: PageName,
    private val emailAuthCoordinator: EmailAuthCoordinator,
    remoteConfigDataSource: RemoteConfigDataSource,
    validator: EmailValidator,
    authenticationCoordinator: UserAuthenticationCoordinator,
    analyticsDispatcher: AnalyticsDispatcher,
) : DataInputViewModel(
    name,
    remoteConfigDataSource,
    authenticationCoordinator,
    analyticsDispatcher
), EmailInputViewModel by DefaultEmailInputViewModel(validator, remoteConfigDataSource),
    PasswordInputViewModel by DefaultPasswordInputViewModel(DefaultPasswordValidator),
    AuthenticationViewModel<LoginUiState> {
    /**
     * Read once on first use; later changes to the remote value are not seen by this view model.
     */
    private val alternativeAuthFlag = lazy {
        remoteConfigDataSource.isCredentialProviderRegistrationEnabled
    }

    /**
     * Lazy so the flow is built only when register first reads it, after the delegates exist; it
     * starts at false until the email flow emits.
     */
    private val registrationEnabled = lazy {
        isEmailValid.map { isValid ->
            isValid && alternativeAuthFlag.value
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    init {
        // Attach order is base model, then email field, then the email model; onCleared detaches
        // them in the same order.
        onAttach(viewModelScope, this)
        attachEmail(viewModelScope)
        attachEmailModel(viewModelScope, this)
    }

    fun register() {
        viewModelScope.launch {
            // Registration is silently skipped when the email is invalid or credential-provider
            // registration is off, so a tap never fails loudly.
            if (registrationEnabled.value.value) {
                val params = analyticsDispatcher.getCurrentParams()
                // The analytics params are taken at tap time, so they reflect the page state when
                // the user submitted.
                emailAuthCoordinator.register(
                    mParticleParams = params,
                    email = email.value,
                    password = password.value,
                    registrationData = buildRegistrationData(),
                    callback = {
                        notifyEvent(RegistrationSuccessEvent)
                    },
                    isOptInSelected = isOptInSelected.value,
                    optIns = getOptIns()
                )
            }
        }
    }

    //region Base Class Override
    override fun onCleared() {
        // onCleared does not call super here, so every attach from init must be undone explicitly.
        onDetach()

        detachEmail()
        detachEmailModel()
    }
    //endregion
}
