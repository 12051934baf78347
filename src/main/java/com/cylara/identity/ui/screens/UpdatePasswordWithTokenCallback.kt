package com.cylara.identity.ui.screens

import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithTokenViewModel

/**
 * Callback for the update-password-with-token flow.
 *
 * Variant 0 forwards the typed password; any other variant receives the password visibility
 * toggle and tracks the matching show/hide click.
 */
class UpdatePasswordWithTokenCallback(
    val viewModel: UpdatePasswordWithTokenViewModel,
    val variant: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // The cast throws if this variant is handed anything but a String; callers must
                // match the variant to the value type.
                viewModel.onPasswordChanged(value as String)
            }
            else -> {
                // True tracks a show-password click, false a hide; a non-Boolean value throws
                // here.
                val location = if (value as Boolean) ClickLocation.SHOW_PASSWORD_BUTTON
                else ClickLocation.HIDE_PASSWORD_BUTTON
                viewModel.trackClickLocation(location)
            }
        }
    }
}
