/*
 * Updates the password by checking the current password next to the new one, which the inherited
 * passwordValidation holds. Text typed into the current-password field goes through
 * onCurrentPasswordChanged into passwordState. buttonState combines that result with
 * passwordValidation. performUpdatePassword reads the latest value of both when it sends the
 * request.
 */
package com.cylara.identity.viewmodels.updatepassword

import androidx.lifecycle.viewModelScope
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.validator.DefaultPasswordValidator
import com.cylara.identity.validator.PasswordValidator
import com.cylara.identity.viewmodels.base.UpdatePasswordBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UpdatePasswordWithPasswordViewModel internal constructor(
    name: PageName,
    private val settings: SharedSettingsHelper,
    private val validator: PasswordValidator,
    private val repository: IdmRepository,
    dispatcher: AnalyticsDispatcher,
) : UpdatePasswordBaseViewModel(name, settings, dispatcher) {

    /**
     * Starts as the result for an empty password, so buttonState begins false whatever the
     * validator says about it.
     */
    private val passwordState = MutableStateFlow(
        DefaultPasswordValidator.validate("", ""),
    )
    val passwordStateFlow = passwordState.asStateFlow()

    /**
     * True only when both passwords are non-blank and valid; a valid new password with a blank
     * current one gives false. Eager sharing keeps the value up to date even with no collector.
     */
    val buttonState: StateFlow<Boolean> = combine(
        passwordValidation.map { !it.password.isBlank() && it.isValid() },
        passwordStateFlow.map { !it.password.isBlank() && it.isValid() },
        { newPasswordValid, currentPasswordValid -> newPasswordValid && currentPasswordValid },
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The current password as typed, checked against the same rules as a new one. */
    fun onCurrentPasswordChanged(password: String) {
        // The stored profile's email, or null when there is no profile, goes to the validator
        // along with the typed text.
        passwordState.value = validator.validate(password, settings.getProfile()?.email)
    }

    override suspend fun performUpdatePassword(): NetworkResult<*> {
        val password = passwordState.value.password
        val matchPassword = passwordValidation.value.password
        // The current password is the first argument and the new password the second; swapping the
        // two would send each value in the other's role.
        val response = repository.updatePassword(password, matchPassword)
        return response
    }
}
