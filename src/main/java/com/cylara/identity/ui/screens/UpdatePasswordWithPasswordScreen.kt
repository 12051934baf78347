/*
 * Shows a form for changing a password: the user enters the current password and a new one, then
 * submits. Two flows from the view model are collected here: the update state and a flag for
 * whether the button is enabled. The update state decides whether the submit button is shown and
 * which error banner appears. Each field passes its validation flow and a change callback back to
 * the view model. When the update state becomes a success, the screen is replaced by the success
 * screen, so it does not stay on the back stack.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.ui.screens.success.UpdatePasswordSuccessScreen
import com.cylara.identity.ui.components.input.PasswordInputFieldWithValidation
import com.cylara.identity.state.State
import com.cylara.identity.state.IdmError
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.LocalNavigator
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.input.CreateProfilePasswordInputField
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithPasswordViewModel

class UpdatePasswordWithPasswordScreen : IdentityScreen(PageName.UPDATE_PASSWORD) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {
        val viewModel = rememberViewModel<UpdatePasswordWithPasswordViewModel>()
        // currentOrThrow throws if this screen is composed outside a Voyager Navigator, so the
        // screen must always be hosted by one.
        val navigator = LocalNavigator.currentOrThrow
        // The same handler does two jobs: it turns update failures into banner text, and it
        // reports errors raised by the input fields, all tagged with the IDM system and the
        // manage-profile type.
        val errorHandler = rememberErrorHandler(
            viewModel,
            errorSystem = ErrorSystem.IDM,
            errorType = ErrorType.MANAGE_PROFILE
        )
        val navigationHandler = rememberNavigationHandler()
        val stringStore = LocalStrings.current
        val password = stringStore.updatePasswordWithPassword
        val focusManager = LocalFocusManager.current
        // Collection runs only while the lifecycle is at least STARTED, so state changes that
        // happen in the background show up when the screen returns.
        val updateState by viewModel.updateState.collectAsStateWithLifecycle()
        val buttonState by viewModel.buttonState.collectAsStateWithLifecycle()
        // The button is shown only in the Idle or Error state and hidden in every other state.
        // This stops a second submit while an update is still underway, and it brings the button
        // back after a failure so the user can retry.
        val showButton by remember { derivedStateOf { updateState is State.Idle || updateState is State.Error<*> } }
        // remember has no keys, but derivedStateOf re-reads updateState's snapshot state, so the
        // text updates by itself. For example, Idle gives null and hides the banner, while
        // Error(e) gives handleError(e).
        val errorMessage by remember {
            derivedStateOf {
                (updateState as? State.Error<*>)
                    ?.error
                    ?.let { errorHandler.handleError(it as IdmError) }
            }
        }

        // Reports show/hide password clicks for analytics
        fun onPasswordVisibilityChange(isVisible: Boolean) {
            viewModel.trackClickLocation(
                if (isVisible) ClickLocation.SHOW_PASSWORD_BUTTON else ClickLocation.HIDE_PASSWORD_BUTTON
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .screenTestTag(viewModel),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                text = password.title,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )
            // orEmpty keeps the text non-null while the exit animation still draws the banner
            // after the message has turned null.
            AnimatedVisibility(visible = errorMessage != null) {
                IdentityErrorView(
                    text = errorMessage.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                )
            }
            RequiredLabel(
                true,
                Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.End),
            )
            // This is the current-password field, so validation feedback is hidden. Its change
            // callback is built with 1 and the new-password field's with 0, which keeps the two
            // inputs apart in the view model.
            PasswordInputFieldWithValidation(
                label = password.currentPasswordLabel,
                passwordValidationState = viewModel.passwordStateFlow,
                showValidation = false,
                onError = { errorHandler.reportError(it) },
                onVisibilityChange = ::onPasswordVisibilityChange,
                onPasswordChanged = UpdatePasswordWithPasswordCallback(viewModel, 1),
                supportingText = "PreviousPassword",
            )
            // Validation is shown for the new password. The NewPassword autofill hint lets
            // autofill services offer to create or save a password instead of filling in the
            // stored one.
            PasswordInputFieldWithValidation(
                label = password.newPasswordLabel,
                passwordValidationState = viewModel.passwordValidation,
                showValidation = true,
                onError = { errorHandler.reportError(it) },
                onVisibilityChange = ::onPasswordVisibilityChange,
                onPasswordChanged = UpdatePasswordWithPasswordCallback(viewModel, 0),
                type = AutofillType.NewPassword,
                supportingText = "NewPassword",
                modifier = Modifier.padding(top = 16.dp),
            )
            // Clearing focus first closes the keyboard. The click is tracked before updatePassword
            // starts the request.
            if (showButton) IdentityPrimaryButton(
                text = password.submitButton,
                onClick = {
                    focusManager.clearFocus()
                    viewModel.trackClickLocation(ClickLocation.UPDATE_PASSWORD_BUTTON)
                    viewModel.updatePassword()
                },
                enabled = buttonState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .testTag("IdentitySubmitButton")
            )

            Spacer(modifier = Modifier.height(32.dp))
        }

        // Keyed on Unit, this runs once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // This reruns on each change of updateState. replace swaps this screen out rather than
        // pushing, so back navigation from the success screen skips this form.
        LaunchedEffect(updateState) {
            if (updateState is State.Success<*>) {
                navigator.replace(UpdatePasswordSuccessScreen())
            }
        }
    }

    /**
     * The top bar setup is delegated to buildTopAppBarConfig with this screen and 7. The
     * translations argument is not passed on.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig =
        buildTopAppBarConfig(this, 7)
}
