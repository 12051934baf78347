/*
 * Collects a one-time code for passwordless e-mail sign-in and reacts to the results of submitting
 * it or asking for a new one. Content() configures the view model with the auth id and e-mail
 * passed in, then collects its loading, form and login-state flows. It also keeps the screen-local
 * state: the typed code, the error text, the error flag and the submitted flag. It hands all of
 * this to OneTimeCodePasswordlessScreenContent, which lays out the form and picks a numeric code
 * field or a plain text field from remote config. Two effects feed results back: loginErrorEffect
 * runs on each new form state and shows a failed code request, and loginStateEffect runs on each
 * login state and either empties the field after a refused code or moves on after login.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.helpers.ErrorHandler
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.coordinators.auth.LoginState
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.ui.providers.PlatformNavigation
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
import com.cylara.identity.viewmodels.emailonly.CodePasswordFormState
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.helpers.maskEmail
import com.cylara.identity.ui.components.ConfigOptIns
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.IdentitySecondaryButton
import com.cylara.identity.ui.components.IdentitySuccessView
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.components.OrDividerWithModifier
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.ui.components.OtcInputField
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.input.TextDataInputFieldString
import com.cylara.identity.ui.modifier.testTag
import org.koin.compose.koinInject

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
        return buildTopAppBarConfig(this, 7)
    }

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        // The same view model instance is passed into the content composable, which also reads
        // opt-in state and sends opt-in changes through it.
        val viewModel = rememberViewModel<OneTimeCodeAuthViewModel>()
        val navigationHandler = rememberNavigationHandler()
        // Both effects below use this handler to turn an error into the message text shown above
        // the field.
        val errorHandler =
            rememberErrorHandler(viewModel, errorType = ErrorType.ONE_TIME_CODE)

        // Keyed on Unit, so it runs once each time Content enters composition. It is declared
        // before the effect that calls startForm.
        LaunchedEffect(Unit) {
            viewModel.configure(oneTimeCodeAuthId)
            viewModel.setEmail(email)
        }

        // Lifecycle-aware state collection - automatically handles app going to background/foreground
        val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
        // Form state drives both the sending-code dialog and loginErrorEffect.
        val codePasswordFormState by viewModel.codePasswordFormState.collectAsStateWithLifecycle()
        // Login state drives whether submit is enabled and loginStateEffect.
        val currentState by viewModel.loginUiState.collectAsStateWithLifecycle()

        // The delegated property reads the collected State, so this derived value updates with
        // each new form state even though remember has no keys.
        val isCodePasswordValidating by remember {
            derivedStateOf { codePasswordFormState.email.isValidating }
        }

        // No sign-in in flight: the last one ended, also when its code was refused (Error keeps
        // NeedsLogin, and the fresh auth id the coordinator stored is for the next attempt).
        val isFormValid by remember {
            derivedStateOf { currentState !is LoginUiState.Loading }
        }

        val isCodePasswordFormValid by remember {
            // Submission counts as valid only when no sign-in and no code request is in flight, so
            // the form cannot be submitted while a new code is being sent.
            derivedStateOf { isFormValid && !isCodePasswordValidating }
        }

        // Flag set only by loginErrorEffect and reset by clearError.
        var showErrorMessage by remember { mutableStateOf(false) }

        // Text shown in the error view; null hides the view.
        var errorMessageKey by remember { mutableStateOf<String?>(null) }

        // Remembered once, so every caller gets the same lambda. It runs on submit, on resend,
        // when the code field gains focus and after a successful login.
        val clearError = remember { { errorMessageKey = null; showErrorMessage = false } }

        // The typed code is held here and also forwarded to the view model on every change.
        var codePassword by remember { mutableStateOf("") }

        // Set true only by the resend action and reset by any code edit or a refused code. It both
        // shows the "code sent" banner and clears focus.
        var hasSubmitted by remember { mutableStateOf(false) }

        // Each edit stores the text, hides the "code sent" banner and forwards the value to the
        // view model. Resend and a refused code reuse it with "" to empty the field.
        val onCodeChanged = remember(viewModel) {
            { newValue: String ->
                codePassword = newValue
                hasSubmitted = false
                viewModel.onCodeChanged(newValue)
            }
        }

        // In onResendCode, hasSubmitted is set to true after onCodeChanged("") runs. Setting it
        // before would be undone, because onCodeChanged resets it to false.
        OneTimeCodePasswordlessScreenContent(
            email = email,
            errorMessage = errorMessageKey,
            submitText = strings.login.submitButton,
            submitEnabled = isCodePasswordFormValid,
            isLoading = isLoading,
            requestFocus = hasSubmitted,
            otcCode = codePassword,
            otcError = showErrorMessage,
            onOtcInputFieldFocus = clearError,
            onCodeChanged = onCodeChanged,
            showSuccess = hasSubmitted,
            onSubmit = {
                clearError()
                viewModel.submitOneTimeCode()
            },
            onResendCode = {
                clearError()
                onCodeChanged("")
                viewModel.resendCode()
                hasSubmitted = true
            },
            viewModel = viewModel,
            modifier = Modifier.screenTestTag(viewModel),
            onHavingTrouble = {
                viewModel.cancelAuth()
                navigationHandler.close(PlatformNavigation.CloseReason.CLOSE_BUTTON)
            },
            onLoginWithPassword = {
                viewModel.trackClickLocation(ClickLocation.PASSWORDLESS_LOGIN_WITH_PASSWORD_BUTTON)
                navigationHandler.navigateToScreen(LoginWithPasswordScreen(email))
            },
        )

        // Blocking dialog shown only while a new code is being requested.
        if (isCodePasswordValidating) {
            IdentityLoadingDialog(
                state =
                    IdentityLoadingDialogState.Loading(
                        strings.oneTimeCodePasswordless
                            .sendingCode,
                    ),
                false,
            )
        }

        // Reruns each time a form state unequal to the last one is emitted.
        LaunchedEffect(codePasswordFormState) {
            loginErrorEffect(
                errorHandler,
                codePasswordFormState,
                { errorMessageKey = it },
                { showErrorMessage = it },
            )
        }

        // Reruns on each new login state. The screen is passed so navigation can use its page
        // name.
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

        // Starts the form once, after the other effects of the first composition have been
        // declared.
        LaunchedEffect(Unit) {
            viewModel.startForm()
        }
    }
}

/**
 * OTC Passwordless Entry Screen
 *
 * Contents:
 * - Title
 * - Email display with masking
 * - OTC input field
 * - Submit button
 * - Resend code button
 * - "Or" divider
 * - Login with password button
 * - Having trouble with email button
 */
@Composable
fun OneTimeCodePasswordlessScreenContent(
    email: String,
    errorMessage: String?,
    submitText: String,
    submitEnabled: Boolean,
    isLoading: Boolean,
    requestFocus: Boolean,
    otcCode: String,
    otcError: Boolean,
    onOtcInputFieldFocus: () -> Unit,
    onCodeChanged: (String) -> Unit,
    showSuccess: Boolean,
    onSubmit: () -> Unit,
    onResendCode: () -> Unit,
    onLoginWithPassword: () -> Unit,
    onHavingTrouble: () -> Unit,
    viewModel: OneTimeCodeAuthViewModel,
    modifier: Modifier,
) {
    val strings = LocalStrings.current.oneTimeCodePasswordless
    val focusManager = LocalFocusManager.current
    val navigationHandler = rememberNavigationHandler()

    // This is an alias of the same view model, not a separate instance.
    val optInViewModel = viewModel
    val optInsUiState by optInViewModel.optInsUiState.collectAsStateWithLifecycle()
    // Kept as a State object rather than a delegate, so the opt-in checkbox lambda reads the
    // current map each time it is called.
    val optInsState = optInViewModel.optInsFlow.collectAsStateWithLifecycle()

    // The caller's modifier is applied after this column's own scroll and padding.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = 20.dp,
                    vertical = 12.dp,
                )
                .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title
        Text(
            text = strings.title,
            modifier = Modifier.fillMaxWidth(),
            color = LocalContentColor.current,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        )

        // Description
        Text(
            text = strings.emailConfirmationLabel,
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        // Masked email
        Text(
            text = maskEmail(email),
            modifier = Modifier.padding(top = 12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
        )

        // Spam instruction
        Text(
            text = strings.emailCheckSpamLabel,
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        // Bound to hasSubmitted, so the banner appears after a resend and disappears on the next
        // edit.
        if (showSuccess) {
            IdentitySuccessView(
                text = strings.codeSendSuccessfully,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            )
        }

        // Error message
        if (errorMessage != null) {
            // Any non-null text shows here, whether it comes from a failed code request or a
            // refused code.
            IdentityErrorView(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            )
        }

        Spacer(Modifier.height(16.dp))

        // OTC input field
        val remoteConfig: RemoteConfigDataSource = koinInject()
        // Remote config decides between the segmented numeric field and a plain text field.
        val useNumericKeyboard = remoteConfig.isOtcNumericInputEnabled
        // Auto-submit needs the config flag and an empty opt-in list. For example, with the flag
        // on and one opt-in shown, it is off and the submit button stays visible.
        val autoSubmissionEnabled =
            remoteConfig.isOtcAutoSubmissionEnabled && optInsUiState.optIns.isEmpty()
        // The required marker shows when any opt-in is required or when the plain text field is in
        // use.
        RequiredLabel(required = optInsUiState.optIns.any { it.required } || !useNumericKeyboard)
        if (useNumericKeyboard) {
            // Remembered without keys, so it always calls the onOtcInputFieldFocus given at first
            // composition.
            val onInputFocus = remember { { onOtcInputFieldFocus() } }
            // Focus is inverted from requestFocus, and input is disabled while loading. When
            // auto-submit is on, completing the code calls onSubmit directly, which clears the
            // error and submits.
            OtcInputField(
                modifier = Modifier.padding(top = 4.dp),
                code = otcCode,
                isFocused = !requestFocus,
                enabled = !isLoading,
                onFocusGain = onInputFocus,
                onCodeChanged = { value, isComplete ->
                    onCodeChanged(value)
                    // Submit automatically once the full code is entered
                    if (autoSubmissionEnabled && isComplete) onSubmit()
                },
            )
        } else {
            // Shows a number-password keyboard with a Done key. No keyboard action is attached, so
            // Done does not submit.
            val keyboardOptions =
                KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.NumberPassword,
                )

            // The plain field gets no validation state, so it shows no error styling of its own.
            TextDataInputFieldString(
                label = strings.fieldHint,
                value = otcCode,
                onChange = { onCodeChanged(it) },
                required = true,
                placeholder = null,
                tag = "OtcInputField",
                validationState = null,
                keyboardOptions = keyboardOptions,
                modifier =
                    Modifier.fillMaxWidth(),
            )
        }
        Spacer(Modifier.height(8.dp))

        // An opt-in whose identifier is missing from the map reads as unchecked. Toggles and link
        // taps go to the view model.
        ConfigOptIns(
            optIns = optInsUiState.optIns,
            links = optInsUiState.links,
            onOptInChange = { optIn -> optInsState.value[optIn.identifier] == true },
            onOptInUpdate = { optIn, checked -> viewModel.setOptInChecked(optIn, checked) },
            onOptInLink = { link -> viewModel.onOptInLinkClicked(link) },
            isEnabled = !isLoading,
            modifier = Modifier.padding(top = 16.dp),
        )

        // Submit button
        if (!useNumericKeyboard || !autoSubmissionEnabled) {
            // The button is hidden only when the numeric field auto-submits. Otherwise it is
            // enabled per submitEnabled and shows a spinner while loading.
            IdentityPrimaryButton(
                text = submitText,
                onClick = onSubmit,
                enabled = submitEnabled,
                loading = isLoading,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("IdentitySubmitButton"),
            )
        }

        // Resend code button
        IdentityTertiaryButton(
            text = strings.resendCodeButton,
            onClick = onResendCode,
            modifier =
                Modifier
                    .padding(top = 10.dp)
                    .testTag("OneTimeCodePasswordless/ResendCodeButton"),
            fontSize = 14.sp,
        )

        // "Or" divider
        OrDividerWithModifier(modifier = Modifier.padding(top = 10.dp))

        // Login with password button
        IdentitySecondaryButton(
            text = strings.loginWithPasswordButton,
            onClick = onLoginWithPassword,
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .testTag("OneTimeCodePasswordless/LoginWithPasswordButton"),
            enabled = !isLoading,
        )

        // Having trouble with email button
        IdentityTertiaryButton(
            text = strings.havingTroubleButton,
            onClick = onHavingTrouble,
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .testTag("OneTimeCodePasswordless/HavingTroubleLink"),
            fontSize = 14.sp,
        )

        Spacer(modifier = Modifier.height(32.dp).testTag("OneTimeCodePasswordless/Bottom"))
    }

    // Keyed on the flag's value. It clears focus, closing the keyboard, only when the flag turns
    // true after a resend.
    LaunchedEffect(requestFocus) {
        if (requestFocus) focusManager.clearFocus()
    }
}

/**
 * A rejected code empties the field and shows the server message; a login that reaches the
 * logged-in state clears the error and moves on in the e-mail-only flow.
 */
private fun loginStateEffect(
    errorHandler: ErrorHandler,
    onCodeChanged: (String) -> Unit,
    navigationHandler: NavigationHandler,
    screen: IdentityScreen,
    clearError: () -> Unit,
    state: LoginUiState,
    setErrorMessage: (String?) -> Unit,
    setSubmitted: (Boolean) -> Unit,
) {
    // An Error resets the submitted flag twice, once inside onCodeChanged("") and once directly. A
    // Success whose login state is not LoggedIn changes nothing.
    when (state) {
        is LoginUiState.Error -> {
            onCodeChanged("")
            setSubmitted(false)
            // The returned server message replaces whatever error was shown before.
            setErrorMessage(errorHandler.reportServerError(state.errorType))
        }
        is LoginUiState.Success -> if (state.loginState is LoginState.LoggedIn) {
            clearError()
            // Navigation moves on from this page in the login flow as an e-mail-only sign-in.
            navigationHandler.navigateNext(screen.pageName, AuthenticationFlow.LOGIN, SignInType.EMAIL_ONLY)
        }
        is LoginUiState.Loading -> Unit
    }
}

/**
 * A code that could not be sent shows the reason and marks the code field; other form states
 * leave the shown error as it is.
 */
private fun loginErrorEffect(
    errorHandler: ErrorHandler,
    formState: CodePasswordFormState,
    setErrorMessage: (String?) -> Unit,
    setShowError: (Boolean) -> Unit,
) {
    // Form states without a request error return here, so the current message and flag stay as
    // they are.
    val error = formState.requestError ?: return
    setErrorMessage(errorHandler.handleError(error))
    // Marks the code field as being in error alongside the message text.
    setShowError(true)
}
