/*
 * Shows the form for choosing a new password from a reset link and sends it through
 * UpdatePasswordWithTokenViewModel. The view model's updateState flow drives three things: the
 * loading spinner, the error banner, and the move to the success screen. Its passwordValidation
 * flow drives both the password field and whether the submit button is enabled. Once composed, the
 * screen hands its token and code to the view model and records a page view. It only reads state
 * and forwards clicks, while the view model does the update itself.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.ui.screens.success.CreateNewPasswordSuccessScreen
import com.cylara.identity.state.State
import com.cylara.identity.state.IdmError
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.GPMUrlPathSetter
import com.cylara.identity.GPMHelper
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.LocalNavigator
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.ContactSupport
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.input.PasswordInputFieldWithValidation
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithTokenViewModel
import kotlinx.coroutines.flow.map

/**
 * The token and code come in through the constructor and stay fixed for this screen's lifetime.
 * PageName.CREATE_NEW_PASSWORD goes to the base class.
 */
class UpdatePasswordWithTokenScreen(val token: String, val code: String) : IdentityScreen(PageName.CREATE_NEW_PASSWORD) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {
        val viewModel = rememberViewModel<UpdatePasswordWithTokenViewModel>()
        val navigator = LocalNavigator.currentOrThrow
        // The handler is bound to this view model and tagged with ErrorSystem.IDM and
        // ErrorType.REGISTRATION. It turns errors into display text and also takes reported field
        // errors.
        val errorHandler = rememberErrorHandler(viewModel, errorSystem = ErrorSystem.IDM, errorType = ErrorType.REGISTRATION)
        val navigationHandler = rememberNavigationHandler()
        val strings = LocalStrings.current
        val focusManager = LocalFocusManager.current
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // updates arriving in the background are applied on return.
        val resultState = viewModel.updateState.collectAsStateWithLifecycle()
        val passwordValidation = viewModel.passwordValidation
        // Each validation result is reduced to its valid flag. The initial value of false keeps
        // the button disabled until the flow emits.
        val enabled = passwordValidation.map { it.valid }.collectAsStateWithLifecycle(initialValue = false)

        // derivedStateOf recomputes only when resultState changes, so the button sees a new value
        // only when loading actually flips.
        val isLoading = remember {
            derivedStateOf {
                resultState.value is State.Loading
            }
        }

        // The value is null for any state other than State.Error, which hides the banner.
        // Otherwise it is whatever text errorHandler.handleError returns for the error.
        val errorMessage = remember {
            derivedStateOf {
                (resultState.value as? State.Error<*>)?.error?.let { errorHandler.handleError(it as IdmError) }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .screenTestTag(
                    viewModel,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = strings.updatePasswordWithTokenScreen.title, modifier = Modifier.fillMaxSize().padding(top = 32.dp),
                fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp, textAlign = TextAlign.Center
            )
            // During the exit animation errorMessage is already null, so the empty-string fallback
            // lets the view keep composing while it fades out.
            AnimatedVisibility(visible = errorMessage.value != null) {
                IdentityErrorView(
                    errorMessage.value ?: "",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 12.dp)
                )
            }
            RequiredLabel(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.End),
                required = true,
            )
            // The field reads the same passwordValidation flow as enabled, so its checklist and
            // the button's state always agree. Its own errors go to reportError rather than to the
            // banner.
            PasswordInputFieldWithValidation(
                passwordValidationState = passwordValidation,
                showValidation = true,
                onError = { error ->
                    errorHandler.reportError(error)
                },
                onPasswordChanged = UpdatePasswordWithTokenCallback(viewModel, 0),
                label = strings.updatePasswordWithTokenScreen.newPasswordLabel,
                onVisibilityChange = UpdatePasswordWithTokenCallback(viewModel, 1),
                supportingText = "NewPassword",
                modifier = Modifier.padding(top = 16.dp),
            )

            // Focus is cleared and the click tracked before updatePassword runs. Only updateState
            // then drives the spinner, the banner and navigation.
            IdentityPrimaryButton(
                modifier = Modifier.fillMaxSize().padding(top = 12.dp).testTag("IdentitySubmitButton"),
                loading = isLoading.value,
                text = strings.updatePasswordWithTokenScreen.submitButton,
                enabled = enabled.value,
                onClick = {
                    focusManager.clearFocus()
                    viewModel.trackClickLocation(ClickLocation.CREATE_NEW_PASSWORD_CONTINUE_BUTTON)
                    viewModel.updatePassword()
                },
            )

            // The click is tracked before the URL is built by GPMHelper and opened through the
            // navigation handler.
            ContactSupport(
                modifier = Modifier.fillMaxSize().padding(top = 16.dp),
                onClick = {
                    viewModel.trackClickLocation(ClickLocation.CONTACT_SUPPORT_LINK)
                    navigationHandler.openUrl(GPMHelper.buildGpmUrl(GPMUrlPathSetter(3)))
                },
            )
            Spacer(Modifier.height(32.dp))
        }

        // Hand the token and code from the reset link to the view model once
        LaunchedEffect(Unit) {
            viewModel.token = token
            viewModel.identifier = code
            viewModel.trackPageView()
        }
        // Keyed on the state value, this effect restarts on every change. On Success, replace
        // swaps this screen for the success screen, so going back does not return to the form.
        LaunchedEffect(resultState.value) {
            if (resultState.value is State.Success<*>) {
                navigator.replace(CreateNewPasswordSuccessScreen())
            }
        }
    }

    /**
     * The top bar config comes from buildTopAppBarConfig applied to this screen.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig = buildTopAppBarConfig(this, 7)
}
