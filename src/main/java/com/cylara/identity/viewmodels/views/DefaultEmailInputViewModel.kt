/*
 * Holds the email text and its validation state for an input field. setEmail writes the text, and
 * once onAttachEmail has run, each change resets the state to Empty or Loading and then runs
 * validateEmail. A remote config flag, read once on first use, chooses between the validator's
 * local classification and its full validate call. validationStateMap reduces the state to whether
 * it is IsEmail.
 */
package com.cylara.identity.viewmodels.views

import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.network.responses.IdmServerError
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.validator.EmailValidationResult
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.validator.EmailValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DefaultEmailInputViewModel internal constructor(
    private val validator: EmailValidator,
    private val remoteConfigDataSource: RemoteConfigDataSource,
) : EmailInputViewModel {
    private val emailInput = MutableStateFlow("")
    override val email: StateFlow<String> = emailInput.asStateFlow()
    override val validationState = MutableStateFlow<EmailValidationState>(EmailValidationState.Empty)
    /**
     * True only for IsEmail; Empty, Loading and Error all map to false.
     */
    internal val validationStateMap = validationState.map { it is EmailValidationState.IsEmail }
    /**
     * The flag is read by blocking on first access, then cached for this object's lifetime, so
     * later config changes are not seen here.
     */
    private val emailValidationEnabled = lazy {
        runBlocking {
            remoteConfigDataSource.isZeroBounceEnabled
        }
    }

    /**
     * Any text change sets Empty or Loading, so a prior IsEmail or Error never outlives the text
     * it was computed for; the text is then validated (a newer edit cancels a validation still
     * running for the older text).
     */
    fun onAttachEmail(scope: CoroutineScope) {
        scope.launch {
            // Every edit resets the state until the email is validated again
            emailInput.collectLatest { email ->
                validationState.value = if (email.isBlank()) {
                    EmailValidationState.Empty
                } else {
                    EmailValidationState.Loading
                }
                validateEmail()
            }
        }
    }

    suspend fun validateEmail() {
        // Blank input returns without touching the state, so the Empty set by the collector stays;
        // for example "   " leaves Empty.
        val email = emailInput.value.takeUnless { it.isBlank() } ?: return

        if (!emailValidationEnabled.value) {
            // With the flag off, the local classification becomes the state directly and validate
            // is never called.
            validationState.value = validator.classifyEmail(email)
            return
        }

        // A validator Error becomes a generic Error with no detail, Invalid carries its status
        // into InvalidEmail, and any other result counts as a valid email.
        validationState.value = when (val result = validator.validate(email)) {
            is EmailValidationResult.Error -> EmailValidationState.Error(IdmServerErrorType.Other(null))

            is EmailValidationResult.Invalid -> {
                val errorType = IdmServerErrorType.InvalidEmail(result.status)
                // The error object is built but not passed on
                IdmServerError(
                    serverErrorType = errorType,
                    serverName = "Zero Bounce validation failed",
                    errorCode = "403",
                    errorSource = "none",
                    errorDescription = "Zero Bounce validation failed",
                )
                EmailValidationState.Error(errorType)
            }

            else -> EmailValidationState.IsEmail
        }
    }

    override fun setEmail(email: String) {
        emailInput.value = email
    }
}
