package com.cylara.identity.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.IdentityLoadingDialog
import com.cylara.identity.ui.components.IdentityLoadingDialogState
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel

/**
 * Screen for entering a one-time code in the passwordless sign-in flow.
 *
 * This screen:
 * - Displays one-time code entry UI
 * - Handles code submission
 * - Shows error feedback and loading states
 */
class OneTimeCodePasswordlessScreen(
    private val oneTimeCodeAuthId: String,
    private val email: String
) : IdentityScreen(PageName.ENTER_ONE_TIME_CODE_PASSWORDLESS) {

    /**
     * Top app bar configuration for this screen.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig {
        return defaultTopAppBarConfig()
    }

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        val viewModel = rememberViewModel<OneTimeCodeAuthViewModel>()
        val navigationHandler = rememberNavigationHandler()
        val errorHandler =
            rememberErrorHandler(viewModel, errorType = ErrorType.ONE_TIME_CODE)

        // Runs once per composition entry; the auth id and email are set before the form starts so
        // the view model has them when later calls use them.
        LaunchedEffect(Unit) {
            viewModel.configure(oneTimeCodeAuthId)
            viewModel.setEmail(email)
        }

        // Lifecycle-aware state collection - automatically handles app going to background/foreground
        val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
        val codePasswordFormState by viewModel.codePasswordFormState.collectAsStateWithLifecycle()
        val currentState by viewModel.loginUiState.collectAsStateWithLifecycle()

        val isCodePasswordValidating by remember {
            derivedStateOf { codePasswordFormState.email.isValidating }
        }

        val isFormValid by remember {
            derivedStateOf { currentState.isSuccess }
        }

        val isCodePasswordFormValid by remember {
            // Submission counts as valid only when the login state reports success and no
            // validation is in flight, so a stale success cannot enable the form while a new check
            // is running.
            derivedStateOf { isFormValid && !isCodePasswordValidating }
        }

        var showErrorMessage by remember { mutableStateOf(false) }

        var errorMessageKey by remember { mutableStateOf<String?>(null) }

        // Remembered once so the same lambda instance is passed to every callback and effect,
        // resetting both the key and the visibility flag together.
        val clearError = remember { { errorMessageKey = null; showErrorMessage = false } }

        var codePassword by remember { mutableStateOf("") }

        var hasSubmitted by remember { mutableStateOf(false) }

        val onCodeChanged = remember(viewModel) {
            { newValue: String ->
                codePassword = newValue
                // Any edit clears the submitted flag, which the content receives as isLinkExpired,
                // so the expired state disappears as soon as the user types.
                hasSubmitted = false
                viewModel.onCodeChanged(newValue)
            }
        }

        OneTimeCodePasswordlessScreenContent(
            email = email,
            errorMessageKey = errorMessageKey,
            defaultErrorMessage = strings.oneTimeCode.errorMessage,
            isLoading = isLoading,
            isFormValid = isFormValid,
            isCodePasswordFormValid = isCodePasswordFormValid,
            codePassword = codePassword,
            isLinkExpired = hasSubmitted,
            onResendCodeButtonClicked = {
                clearError()
                hasSubmitted = true
            },
            onCodeChanged = onCodeChanged,
            showErrorMessage = showErrorMessage,
            onSubmitButtonClicked = {
                clearError()
                viewModel.submitCode()
            },
            onCodeSubmitButtonClicked = {
                clearError()
                hasSubmitted = false
                onCodeChanged("")
                viewModel.resendCode()
            },
            viewModel = viewModel,
            screenTestTagHandler = Modifier.screenTestTag(viewModel),
            navigateToWebViewScreen = {
                viewModel.cancelAuth()
                navigationHandler.close(this@OneTimeCodePasswordlessScreen)
            },
            navigateToLoginScreen = {
                viewModel.cancelAuth()
                if (!isCodePasswordFormValid) {
                    // Login is opened only while the form is not valid; after a successful result
                    // the auth is cancelled but no navigation happens here.
                    navigationHandler.openLogin()
                }
            },
        )

        // The blocking loading dialog is shown only for code validation, separate from the
        // isLoading flag given to the content.
        if (isCodePasswordValidating) {
            IdentityLoadingDialog(
                state =
                    IdentityLoadingDialogState.Loading(
                        strings.loadingDialog
                            .message,
                    ),
                false,
            )
        }

        // Re-runs whenever the form state object changes, so each new validation result can update
        // the error key and visibility; the previous run is cancelled when a newer state arrives.
        LaunchedEffect(codePasswordFormState) {
            loginErrorEffect(
                errorHandler,
                codePasswordFormState,
                { errorMessageKey = it },
                { showErrorMessage = it },
            )
        }

        // Keyed on the login UI state so every state transition is handled once; it receives the
        // same onCodeChanged and clearError lambdas the UI uses, keeping state resets consistent
        // with user edits.
        LaunchedEffect(currentState) {
            loginStateEffect(
                errorHandler,
                onCodeChanged,
                navigationHandler,
                this@OneTimeCodePasswordlessScreen,
                clearError,
                currentState,
                { errorMessageKey = it },
                { hasSubmitted = it },
            )
        }

        // Declared after the state collectors and effects, so the form starts only once those
        // effects are registered.
        LaunchedEffect(Unit) {
            viewModel.startForm()
        }
    }
}
