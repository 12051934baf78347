/*
 * Renders the e-mail and password login page and joins three sign-in paths into one screen state.
 * Content collects the view model's e-mail coordinator UI state, while the social and passkey
 * helpers each return their own progress state. All three feed a derived flag that disables the
 * submit and forgot-password buttons. A single errorMessage state is shared by every path: each
 * helper's clear callback nulls it and its show callback fills it. A LaunchedEffect passes each
 * new e-mail state to handleEmailAuthUiState, which either shows the server error or moves on to
 * the next login step.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.helpers.ErrorHandler
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.coordinators.auth.LoginState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.ext.isAlternativeAuthRequired
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.AlternativeAuthenticationButtons
import com.cylara.identity.ui.components.BottomSpacer
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.components.OrDividerWithModifier
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.DontHaveAProfile
import com.cylara.identity.ui.helpers.baseSocialAuthenticationHandler
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.helpers.passkeyAuthenticationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.content.LoginScreenContent
import com.cylara.identity.viewmodels.LoginViewModel

class LoginScreen : IdentityScreen(PageName.LOGIN) {
    @Composable
    override fun Content() {
        val translations = LocalStrings.current
        val viewModel = rememberViewModel<LoginViewModel>()
        val navigationHandler = rememberNavigationHandler()
        val errorHandler = rememberErrorHandler(viewModel, errorType = ErrorType.SIGN_IN)

        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so a
        // state emitted in the background is seen only once the screen is visible again.
        val emailAuthState = viewModel.emailAuthCoordinator.uiState.collectAsStateWithLifecycle()

        // Remembered so they survive recomposition; in this file they are written only by
        // handleEmailAuthUiState, which sets both to false after a logged-in result.
        val isPasskeyLoading = remember { mutableStateOf(false) }
        val isSocialLoading = remember { mutableStateOf(false) }
        // Null means no error is shown. Every auth path writes here, so the latest failure
        // replaces any earlier one and any clear callback hides it.
        val errorMessage = remember { mutableStateOf<String?>(null) }

        // The returned state is read as a Boolean below; on failure the error handler both reports
        // the error and supplies the text that is shown.
        val socialAuth =
            baseSocialAuthenticationHandler(
                viewModel,
                clearError = {
                    errorMessage.value = null
                },
                showError = { error, errorSystem ->
                    errorMessage.value = errorHandler.reportServerError(error, errorSystem = errorSystem)
                },
            )

        // Unlike the social path, the passkey message is shown exactly as given and then reported
        // separately.
        val passkeyState =
            passkeyAuthenticationHandler(
                pageName = pageName,
                model = viewModel,
                clearError = {
                    errorMessage.value = null
                },
                showError = { message ->
                    errorMessage.value = message
                    errorHandler.reportError(message)
                },
            )

        // Derived so that readers are invalidated only when the Loading test flips; going from
        // Error to Success keeps it false and triggers no recomposition of readers.
        val isButtonInProgress = remember { derivedStateOf { emailAuthState.value is LoginUiState.Loading } }

        // True while the email, social or passkey sign-in is running
        val isAnyAuthInProgress =
            remember {
                // Reads three State objects, so it recomputes when any one of them changes; for
                // example, e-mail Success, social false and passkey true still give true, which
                // keeps the buttons disabled.
                derivedStateOf {
                    isButtonInProgress.value || socialAuth.value || passkeyState.value
                }
            }

        // Only the e-mail path drives the submit spinner through isLoading, while a running
        // sign-in on any path disables submit.
        LoginScreenContent(
            title = translations.login.title,
            errorMessage = errorMessage.value,
            submitText = translations.login.submitButton,
            submitEnabled = !isAnyAuthInProgress.value,
            isLoading = isButtonInProgress.value,
            hasPasskeys = isPasskeyLoading.value,
            resetEmail = isSocialLoading.value,
            resetPassword = isSocialLoading.value,
            clearEmailError = { errorMessage.value = null },
            clearPasswordError = { errorMessage.value = null },
            onSubmit = LoginButtonAction(viewModel, 0),
            onError = { errorHandler.reportError(it) },
            content = {
                if (viewModel.isAlternativeAuthRequired) {
                    // The divider and the alternative buttons appear only when
                    // isAlternativeAuthRequired holds; the buttons receive the combined
                    // in-progress flag as isSelected.
                    OrDividerWithModifier(Modifier.padding(top = 20.dp))
                    AlternativeAuthenticationButtons(
                        viewModel = viewModel,
                        disableConfigSelectViewModel = viewModel,
                        isSelected = isAnyAuthInProgress.value,
                        modifier = Modifier.padding(top = 20.dp),
                    )
                }
                IdentityTertiaryButton(
                    text = translations.commonAuthentication.forgotPassword,
                    onClick = LoginNavigationAction(viewModel, navigationHandler, 0),
                    modifier =
                        Modifier
                            .padding(top = 12.dp)
                            .testTag("IdentityForgotPasswordButton"),
                    enabled = !isAnyAuthInProgress.value,
                )
                DontHaveAProfile(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                    onClick = LoginNavigationAction(viewModel, navigationHandler, 1),
                )
                BottomSpacer(Modifier.testTag("LoginScreen/Bottom"))
            },
            emailViewModel = viewModel,
            passwordViewModel = viewModel,
            viewModel = viewModel,
            modifier = Modifier.screenTestTag(viewModel),
        )

        // Keyed on the UI state value, so the effect restarts and handles each distinct state once
        // instead of on every recomposition; an equal value arriving again does not rerun it.
        LaunchedEffect(emailAuthState.value) {
            handleEmailAuthUiState(
                emailAuthState,
                errorHandler,
                errorMessage,
                isPasskeyLoading,
                isSocialLoading,
                navigationHandler,
            )
        }

        // With a Unit key, the page view is tracked once when the screen enters composition and
        // not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }
    }

    /**
     * The top bar config is built from this screen and a fixed argument; the translations
     * parameter is not used.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig =
        buildTopAppBarConfig(this, 7)
}

/**
 * A failed e-mail login shows the server message; one that reaches the logged-in state ends the
 * social and passkey spinners and moves on in the login flow.
 */
private fun handleEmailAuthUiState(
    emailAuthState: State<LoginUiState>,
    errorHandler: ErrorHandler,
    errorMessage: MutableState<String?>,
    isPasskeyLoading: MutableState<Boolean>,
    isSocialLoading: MutableState<Boolean>,
    navigationHandler: NavigationHandler,
) {
    // A Success whose loginState is not LoggedIn, and any Loading state, leave every state
    // unchanged.
    when (val uiState = emailAuthState.value) {
        is LoginUiState.Error -> errorMessage.value = errorHandler.reportServerError(uiState.errorType)
        is LoginUiState.Success -> if (uiState.loginState is LoginState.LoggedIn) {
            // The error and both loading flags are cleared before navigating, so no stale error
            // text or loading flag remains from this screen.
            errorMessage.value = null
            isPasskeyLoading.value = false
            isSocialLoading.value = false
            // The flow and sign-in type tell the navigation handler that this step finished as an
            // e-mail login.
            navigationHandler.navigateNext(PageName.LOGIN, AuthenticationFlow.LOGIN, SignInType.EMAIL)
        }
        is LoginUiState.Loading -> Unit
    }
}
