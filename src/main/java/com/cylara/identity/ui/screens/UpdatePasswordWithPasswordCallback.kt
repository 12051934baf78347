package com.cylara.identity.ui.screens

import com.cylara.identity.state.State
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithPasswordViewModel

/**
 * Text input callback for the update-password-with-password flow.
 *
 * Variant 0 resets the update state and validates the typed password against the profile;
 * any other variant forwards the text to the view model.
 */
class UpdatePasswordWithPasswordCallback(
    val viewModel: UpdatePasswordWithPasswordViewModel,
    val variant: Int,
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        when (variant) {
            0 -> {
                // Typing clears any earlier update result so a stale success or failure is not
                // shown against new input.
                viewModel.updateState.value = State.Idle
                // With no profile or no email, validation runs against an empty email rather than
                // being skipped.
                viewModel.onPasswordChanged(text)
            }
            else -> viewModel.onCurrentPasswordChanged(text)
        }
    }
}
