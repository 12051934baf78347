/*
 * Holds the password text and its validation result, which depends on both the password and the
 * email of a linked EmailInputViewModel. setPassword validates against the email currently known,
 * and onAttachPassword links the email model and re-validates on every email emission.
 */
package com.cylara.identity.viewmodels.views

import com.cylara.identity.validator.PasswordValidationState
import com.cylara.identity.validator.PasswordValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DefaultPasswordInputViewModel(
    private val passwordValidator: PasswordValidator,
) : PasswordInputViewModel {

    private val passwordState = MutableStateFlow("")
    /**
     * Null until onAttachPassword runs; before that, setPassword validates against an empty email.
     */
    private var emailModel: EmailInputViewModel? = null

    val password: StateFlow<String> = passwordState

    /**
     * Starts from validating an empty password with an empty email, so a state exists before any
     * input.
     */
    private val validationState = MutableStateFlow(passwordValidator.validate("", ""))
    override val passwordValidationState: StateFlow<PasswordValidationState> = validationState
    private val validationStateMap = passwordValidationState.map { it.isValid }

    override fun setPassword(password: String) {
        passwordState.value = password
        val email = emailModel?.email?.value ?: ""
        validationState.value = passwordValidator.validate(passwordState.value, email)
    }

    /**
     * Each email change re-validates the current password, because validation depends on the
     * email too.
     */
    fun onAttachPassword(scope: CoroutineScope, model: EmailInputViewModel) {
        emailModel = model
        scope.launch {
            // A StateFlow emits its current value first, so attaching re-validates at once with
            // the current email.
            model.email.collect { email ->
                validationState.value = passwordValidator.validate(passwordState.value, email)
            }
        }
    }
}
