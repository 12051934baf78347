package com.cylara.identity.ui.screens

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
 * Screen for entering a password for an email already supplied; the email also keys the ViewModel
 * lookup and is passed to it as a parameter.
 */
class LoginWithPasswordScreen(
    val email: String
) : IdentityScreen(PageName.LOGIN_WITH_PASSWORD) {

    @Composable
    override fun Content() {
        val strings = LocalStrings.current

        // Get or create LoginViewModel instance with email parameter
        val viewModel: LoginViewModel = rememberViewModel(email) { parametersOf(email) }
        val navigationHandler = rememberNavigationHandler()
        // Errors are reported under the SIGN_IN error type for this screen.
        val errorHandler = rememberErrorHandler(viewModel, errorType = ErrorType.SIGN_IN)

        // Local state updated from login results
        val isPasswordVisible = remember { mutableStateOf(false) }
        // These flags are written by loginEffect from login results; remember keeps them across
        // recompositions but not when this screen leaves composition.
        val hasPasswordError = remember { mutableStateOf(false) }
        val passwordError = remember { mutableStateOf<String?>(null) }

        // Collect loading state from ViewModel
        val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

        // Collect login UI state from ViewModel
        val loginUiState = viewModel.coordinator.uiState.collectAsStateWithLifecycle()

        // Whether a login attempt is currently in progress
        val isLoginInProgress = remember { derivedStateOf { loginUiState.value is LoginUiState.Loading } }

        // Arguments are positional, so their order must match the LoginScreenContent parameter
        // list; the two isLoginInProgress values and the three viewModel values fill separate
        // parameters.
        LoginScreenContent(
            strings.loginWithPassword.title,
            passwordError.value,
            strings.loginWithPassword.subtitle,
            isLoading,
            isLoginInProgress.value,
            isLoginInProgress.value,
            isPasswordVisible.value,
            hasPasswordError.value,
            { isPasswordVisible.value = true },
            { isPasswordVisible.value = false },
            { viewModel.login() },
            errorHandler::show,
            {
                // Both navigation buttons stay disabled while a login attempt is Loading, so the
                // user cannot leave the screen mid-request.
                IdentitySecondaryButton(
                    text = strings.loginWithPassword.otherLoginOptions,
                    onClick = { viewModel.onOtherLoginOptions(navigationHandler) },
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .testTag("OtherLoginOptionsButton"),
                    enabled = !isLoginInProgress.value
                )
                IdentityTertiaryButton(
                    text = strings.forgotPassword.buttonText,
                    onClick = { viewModel.onForgotPasswordClick(navigationHandler) },
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .testTag("IdentityForgotPasswordButton"),
                    enabled = !isLoginInProgress.value
                )
            },
            viewModel,
            viewModel,
            viewModel,
            Modifier.screenTestTag(viewModel)
        )

        // Track page view
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // Handle UI state changes from ViewModel
        LaunchedEffect(loginUiState.value) {
            // Keyed on the current login state, so this effect restarts on every new state and
            // cancels any run still handling the previous one; the same state value twice in a row
            // does not rerun it.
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
        // Uses the default bar, so the translations argument is not read here.
        return buildTopAppBarConfig(this, 7)
    }
}
