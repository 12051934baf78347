/*
 * Renders the password step of e-mail sign-in for one address and feeds a LoginViewModel obtained
 * for that address into the shared login content. The view model's coordinator publishes a
 * LoginUiState, which the screen collects with lifecycle awareness. Each new value restarts an
 * effect that passes it to loginEffect, which either writes the three local error and visibility
 * states or navigates onward. The content reads those local states back and disables submit and
 * both extra buttons while the state is Loading, so an attempt in progress blocks a second submit
 * or a route change.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.helpers.ErrorHandler
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.coordinators.auth.LoginState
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

import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.IdentitySecondaryButton
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.content.LoginScreenContent
import com.cylara.identity.viewmodels.LoginViewModel

import org.koin.core.parameter.parametersOf

/**
 * The email is fixed for the screen's lifetime and is the only argument given to rememberViewModel
 * when the view model is obtained.
 */
class LoginWithPasswordScreen(
    val email: String
) : IdentityScreen(PageName.LOGIN_WITH_PASSWORD) {

    @Composable
    override fun Content() {
        val strings = LocalStrings.current

        // Get or create LoginViewModel instance with email parameter
        val viewModel: LoginViewModel = rememberViewModel(email)
        val navigationHandler = rememberNavigationHandler()
        // Errors reported through this handler are tagged as sign-in errors, and loginEffect also
        // uses it to turn a server error type into the text shown under the password field.
        val errorHandler = rememberErrorHandler(viewModel, errorType = ErrorType.SIGN_IN)

        // Local state updated from login results
        val isPasswordVisible = remember { mutableStateOf(false) }
        // hasPasswordError and passwordError are set together on failure and cleared together,
        // both by loginEffect and by clearPasswordError, so the flag and the message stay in step.
        val hasPasswordError = remember { mutableStateOf(false) }
        val passwordError = remember { mutableStateOf<String?>(null) }

        // Collect login UI state from ViewModel
        val loginUiState = viewModel.emailAuthCoordinator.uiState.collectAsStateWithLifecycle()

        // Loading state from the login UI state
        val isLoading = loginUiState.value is LoginUiState.Loading

        // Whether a login attempt is currently in progress
        val isLoginInProgress = remember { derivedStateOf { loginUiState.value is LoginUiState.Loading } }

        // Every control that can start or leave the flow is gated by isLoginInProgress, a derived
        // state that notifies its readers only when the Loading check flips, not on every uiState
        // emission.
        LoginScreenContent(
            title = strings.loginWithPassword.title,
            errorMessage = passwordError.value,
            submitText = strings.loginWithPassword.submitButton,
            submitEnabled = !isLoginInProgress.value,
            isLoading = isLoading,
            hasPasskeys = isLoginInProgress.value,
            resetEmail = isPasswordVisible.value,
            resetPassword = hasPasswordError.value,
            clearEmailError = { isPasswordVisible.value = true },
            clearPasswordError = {
                isPasswordVisible.value = false
                passwordError.value = null
                hasPasswordError.value = false
            },
            onSubmit = LoginButtonAction(viewModel, 0),
            onError = { errorHandler.reportError(it) },
            content = {
                IdentitySecondaryButton(
                    text = strings.loginWithPassword.otherLoginOptions,
                    onClick = LoginNavigationAction(viewModel, navigationHandler, 2),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .testTag("OtherLoginOptionsButton"),
                    enabled = !isLoginInProgress.value
                )
                IdentityTertiaryButton(
                    text = strings.commonAuthentication.forgotPassword,
                    onClick = { navigationHandler.openForgotPassword() },
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .testTag("IdentityForgotPasswordButton"),
                    enabled = !isLoginInProgress.value
                )
            },
            emailViewModel = viewModel,
            passwordViewModel = viewModel,
            viewModel = viewModel,
            modifier = Modifier.screenTestTag(viewModel)
        )

        // Track page view
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once when the screen enters composition and is not repeated
            // on recomposition.
            viewModel.trackPageView()
        }

        // Handle UI state changes from ViewModel
        LaunchedEffect(loginUiState.value) {
            // Because the effect is keyed on the state value, a new value cancels any unfinished
            // run and starts a fresh one, while an equal value emitted again does not restart it.
            loginEffect(
                uiState = loginUiState.value,
                errorHandler = errorHandler,
                navigationHandler = navigationHandler,
                screen = this@LoginWithPasswordScreen,
                passwordError = passwordError,
                isPasswordVisible = isPasswordVisible,
                hasPasswordError = hasPasswordError
            )
        }
    }

    /**
     * Create TopAppBar configuration for this screen.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig {
        return buildTopAppBarConfig(this, 7)
    }
}

/**
 * A failed login shows the server message under the password field; a login that reaches the
 * logged-in state clears it and moves on in the e-mail login flow.
 */
private fun loginEffect(
    uiState: LoginUiState,
    errorHandler: ErrorHandler,
    navigationHandler: NavigationHandler,
    screen: IdentityScreen,
    passwordError: MutableState<String?>,
    isPasswordVisible: MutableState<Boolean>,
    hasPasswordError: MutableState<Boolean>,
) {
    // Loading leaves local state untouched, so a message from an earlier failed attempt stays
    // visible until a new result or clearPasswordError replaces it. A Success whose loginState is
    // not LoggedIn also changes nothing, and the screen stays where it is.
    when (uiState) {
        is LoginUiState.Error -> {
            passwordError.value = errorHandler.reportServerError(uiState.errorType)
            // The flag is raised whatever text the handler returned.
            hasPasswordError.value = true
        }
        is LoginUiState.Success -> if (uiState.loginState is LoginState.LoggedIn) {
            passwordError.value = null
            hasPasswordError.value = false
            // Password visibility is reset together with the error before the screen is left.
            isPasswordVisible.value = false
            // The destination comes from navigateNext, given the page being left, the LOGIN flow
            // and the e-mail sign-in type, not from this screen.
            navigationHandler.navigateNext(screen.pageName, AuthenticationFlow.LOGIN, SignInType.EMAIL)
        }
        is LoginUiState.Loading -> Unit
    }
}
