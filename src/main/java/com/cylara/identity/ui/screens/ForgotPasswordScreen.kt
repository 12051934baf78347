/*
 * Renders a Compose screen where the user enters an email address to request a password reset,
 * driven by ForgotPasswordViewModel's state and validation flows. Content collects both flows. The
 * Continue button is enabled only while validation reports IsEmail, and both the button and the
 * field's submit action call sendResetPasswordEmail. A LaunchedEffect keyed on state turns an
 * Error state into a message shown in an animated banner, and turns a Success state into a push of
 * ForgotPasswordSuccessScreen carrying the view model's current email. Page views and click
 * locations are reported through the view model.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.state.IdmError
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.GPMUrlPathSetter
import com.cylara.identity.GPMHelper
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.LocalNavigator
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.ui.components.ContactSupport
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.input.EmailInputField
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.viewmodels.ForgotPasswordViewModel

/**
 * Forgot password screen that allows users to reset their password.
 *
 * This screen provides email input for password reset with:
 * - Error display for validation and submission errors
 * - Success navigation on completion
 * - Contact support link
 *
 * The screen observes the ViewModel's state and navigates to success screen
 * on successful password reset request, or displays error messages.
 */
class ForgotPasswordScreen : IdentityScreen(PageName.FORGOT_PASSWORD) {
    @Composable
    override fun Content() {
        val vm = rememberViewModel<ForgotPasswordViewModel>()
        val errorHandler =
            rememberErrorHandler(
                viewModel = vm,
                errorSystem = ErrorSystem.IDM,
                errorType = ErrorType.MANAGE_PROFILE,
            )
        val navigationHandler = rememberNavigationHandler()
        val navigator = LocalNavigator.currentOrThrow
        val keyboardController = LocalSoftwareKeyboardController.current
        val strings = LocalStrings.current
        val focusManager = LocalFocusManager.current
        // Text shown in the error banner, where null hides the banner. It is set from the state
        // effect below and cleared by the email field's clearError callback and by any non-error
        // state. Plain remember means the text is not restored after the activity is recreated.
        var error by remember { mutableStateOf<String?>(null) }

        // Both flows are collected with lifecycle awareness, so collection pauses while the screen
        // is below STARTED and resumes with the latest values.
        val state by vm.state.collectAsStateWithLifecycle()
        val emailInputState by vm.validationState.collectAsStateWithLifecycle()
        val hasStateErrorMessage = remember { derivedStateOf { state is State.Error<*> } }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .screenTestTag(vm),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val forgotPasswordStrings = strings.forgotPassword
            Text(
                text = forgotPasswordStrings.title,
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )
            Text(
                text = forgotPasswordStrings.subtitle,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

            // During the exit animation the content is still composed while error is already null,
            // so orEmpty supplies an empty string instead of crashing on a null.
            AnimatedVisibility(error != null) {
                IdentityErrorView(
                    text = error.orEmpty(),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                )
            }

            RequiredLabel(
                modifier = Modifier.padding(top = 16.dp).align(Alignment.End),
                required = true,
            )

            // The keyboard submit action sends the request directly and does not record a click
            // location, unlike the button. onError is a no-op, so field-level errors do not reach
            // the banner; only clearError touches it.
            EmailInputField(
                model = vm,
                useNextAction = false,
                isLast = true,
                initialValue = null,
                onSubmit = { vm.sendResetPasswordEmail() },
                clearError = { error = null },
                onError = {},
            )

            // onClick clears focus first so the keyboard is dismissed before the request starts.
            // It then records the click location and sends the reset email, in that order.
            IdentityPrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp).testTag("ForgotPasswordScreen/SubmitButton"),
                text = forgotPasswordStrings.continueButton,
                enabled = emailInputState is EmailValidationState.IsEmail,
                onClick = {
                    focusManager.clearFocus()
                    vm.trackClickLocation(ClickLocation.FORGOT_PASSWORD_CONTINUE_BUTTON)
                    vm.sendResetPasswordEmail()
                },
            )
            // Records the support-link click and then opens the URL that GPMHelper builds from the
            // given path setter.
            ContactSupport(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                onClick = {
                    vm.trackClickLocation(ClickLocation.CONTACT_SUPPORT_LINK)
                    navigationHandler.openUrl(GPMHelper.buildGpmUrl(GPMUrlPathSetter(3)))
                },
            )

            // Leaves 32dp of empty space after the last item so it does not sit flush against the
            // end of the scroll area.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // Keying on Unit runs this once when the screen enters composition, so recompositions do
        // not log extra page views.
        LaunchedEffect(Unit) {
            vm.trackPageView()
        }

        // Reruns whenever the collected state changes by equality. Copying it into a local val
        // lets the when branches smart-cast, which a delegated property does not allow. An Error
        // payload is passed to the error handler as an IdmError, and the handler's returned text
        // becomes the banner message.
        LaunchedEffect(state) {
            val currentState = state
            when (currentState) {
                is State.Error<*> -> error = errorHandler.handleError(currentState.error as IdmError)
                is State.Success<*> -> {
                    error = null
                    // The email is read at the moment of success, so the next screen receives the
                    // value currently held in the view model.
                    val userName = vm.email.value
                    navigator.push(ForgotPasswordSuccessScreen(userName))
                }
                else -> {
                    error = null
                }
            }
        }
    }

    /**
     * The translations argument is ignored here, and the top bar config comes from the shared
     * builder applied to this screen.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? = buildTopAppBarConfig(this, 7)
}
