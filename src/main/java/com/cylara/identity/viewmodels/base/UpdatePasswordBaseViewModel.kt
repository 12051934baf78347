/*
 * Base for screens that set a new password, holding two state flows the screen observes: the typed
 * password's validation result and the update's progress. onPasswordChanged revalidates against
 * the stored profile email and resets progress to Idle. updatePassword runs the subclass's
 * performUpdatePassword in viewModelScope and maps its result to Success or Error.
 */
package com.cylara.identity.viewmodels.base

import androidx.lifecycle.viewModelScope
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.state.State
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.toIdmError
import com.cylara.identity.validator.DefaultPasswordValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class UpdatePasswordBaseViewModel internal constructor(
    name: PageName,
    private val settingsHelper: SharedSettingsHelper,
    dispatcher: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(
    name, dispatcher
) {
    private val passwordValidator = DefaultPasswordValidator

    val updateState = MutableStateFlow<State<*, IdmError>>(State.Idle)
    /**
     * Seeded by validating an empty password against an empty email, so the flow has a value
     * before any typing.
     */
    val passwordValidation = MutableStateFlow(passwordValidator.validate("", ""))

    fun onPasswordChanged(password: String) {
        // Any edit clears an earlier Success or Error.
        updateState.value = State.Idle
        // With no stored profile, the password is checked against an empty email.
        val email = settingsHelper.getProfile()?.email ?: ""
        passwordValidation.value = passwordValidator.validate(password, email)
    }

    fun updatePassword() {
        viewModelScope.launch {
            updateState.value = State.Loading
            val result = performUpdatePassword()
            updateState.value = if (result is NetworkResult.Success) State.Success(result.data) else State.Error(result.toIdmError())
        }
    }

    abstract suspend fun performUpdatePassword(): NetworkResult<*>
}
