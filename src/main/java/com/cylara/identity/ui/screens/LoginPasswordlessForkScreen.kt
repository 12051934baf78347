/*
 * Runs the passwordless login screen: an email field that submits through the view model, and
 * social and passkey sign-in when the view model asks for alternative authentication. Content
 * collects two flows from the view model and merges the email, social and passkey progress flags
 * into one isLoading that disables the inputs. One local error key is shared by all sign-in paths
 * and shown through AnimatedContent. A LaunchedEffect keyed on the email result either turns an
 * error into that key or passes the state to onEmailStateChanged, which moves on to code entry
 * only on a success carrying OneTimeCodeAuthContext.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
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
import com.cylara.identity.ext.isAlternativeAuthRequired
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.AlternativeAuthenticationButtons
import com.cylara.identity.ui.components.BottomSpacer
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.OrDividerWithModifier
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.DontHaveAProfile
import com.cylara.identity.ui.components.input.EmailInputField
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.network.responses.OneTimeCodeAuthContext
import com.cylara.identity.ui.helpers.passkeyAuthenticationHandler
import com.cylara.identity.ui.helpers.socialAuthenticationHandler
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel

/**
 * Entry point for passwordless login.
 * Users enter their email address or use an alternative authentication method.
 */
class LoginPasswordlessForkScreen : IdentityScreen(
    pageName = PageName.PASSWORDLESS_LOGIN_FORK,
) {
    /**
     * The translations argument is not read here; the bar is built from this screen by
     * buildTopAppBarConfig.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig {
        return buildTopAppBarConfig(this, 7)
    }

    @Composable
    override fun Content() {
        val viewModel: LoginPasswordlessForkViewModel = rememberViewModel()
        val navigationHandler = rememberNavigationHandler()
        val errorHandler = rememberErrorHandler(viewModel = viewModel, errorType = ErrorType.SIGN_IN)
        val strings = LocalStrings.current
        val localFocusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // The single inline error slot written by the social, passkey, email-field and result
        // handlers; whichever sets it last decides what AnimatedContent shows, and null shows
        // nothing.
        var emailErrorKey by remember { mutableStateOf<String?>(null) }
        // Only ever reset to false in this function; while true, the email field gets an empty
        // string instead of null as its error argument.
        var isServerError by remember { mutableStateOf(false) }

        // uiState comes from sharedErrorState and feeds the submit button's enabled flag directly.
        val uiState by viewModel.sharedErrorState.collectAsStateWithLifecycle()
        val loginResult by viewModel.emailState.collectAsStateWithLifecycle()
        // Remembered so the social handler gets the same clearing lambda on every recomposition.
        val resetServerError: () -> Unit = remember {
            { emailErrorKey = null }
        }
        val socialAuthState = socialAuthenticationHandler(
            pageName = pageName,
            model = viewModel,
            clearError = resetServerError,
            showError = { error, errorSystem ->
                emailErrorKey = errorHandler.reportServerError(error, errorSystem = errorSystem)
            },
        )
        // A passkey failure clears the inline key and goes through reportError instead, so an
        // older message is not left on screen next to it.
        val passkeyAuthState = passkeyAuthenticationHandler(
            pageName = pageName,
            model = viewModel,
            clearError = remember { { emailErrorKey = null } },
            showError = { error ->
                emailErrorKey = null
                errorHandler.reportError(error)
            },
        )

        // True only while loginResult is State.Loading; the submit button's spinner reads this
        // alone, not the social or passkey flags.
        val emailValidationState by remember {
            derivedStateOf { loginResult is com.cylara.identity.state.State.Loading }
        }
        // True when any of the three flows is running. For example, with a passkey sign-in in
        // progress and the email result idle, this is true, so the field and alternative buttons
        // are disabled, but the submit button shows no spinner.
        val isLoading by remember {
            derivedStateOf {
                emailValidationState || socialAuthState.value || passkeyAuthState.value
            }
        }

        // Handler for continue button
        val onContinueClick: () -> Unit = remember(keyboardController, localFocusManager, viewModel) {
            // Rebuilt only when the keyboard controller, focus manager or view model changes, so
            // the field and button share one stable action.
            PasswordlessContinueAction(keyboardController, localFocusManager, viewModel, 0)
        }
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .screenTestTag(viewModel),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = strings.loginPasswordlessFork.title,
                modifier = Modifier.fillMaxWidth(),
                color = LocalContentColor.current,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )
            // Animates between error-key values, including the change to and from null.
            AnimatedContent(
                targetState = emailErrorKey,
            ) { errorType ->
                ComposableSingletonsLoginPasswordlessForkScreenKt1(this, errorType)
            }

            RequiredLabel(
                modifier = Modifier.padding(top = 12.dp),
                required = true,
            )

            // Email field
            EmailInputField(
                viewModel,
                false,
                !isLoading,
                if (isServerError) "" else null,
                onContinueClick,
                {
                    // Clears both error flags together, so the field's error argument and the
                    // message above the field drop at the same time.
                    isServerError = false
                    emailErrorKey = null
                },
                { error -> error?.let { errorHandler.reportError(it) } },
            )

            // Enablement follows the view model's shared state rather than isLoading, so a running
            // social or passkey flow does not disable this button.
            IdentityPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .testTag("IdentitySubmitButton"),
                text = strings.loginPasswordlessFork.submitButton,
                onClick = onContinueClick,
                enabled = uiState,
                loading = emailValidationState,
            )
            // Alternative authentication buttons
            if (viewModel.isAlternativeAuthRequired) {
                // The divider and the alternative buttons are drawn only when
                // isAlternativeAuthRequired is true.
                OrDividerWithModifier(modifier = Modifier.padding(top = 20.dp))

                AlternativeAuthenticationButtons(
                    viewModel,
                    viewModel,
                    !isLoading,
                    Modifier.padding(top = 20.dp),
                )
            }

            // Create account link
            DontHaveAProfile(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = { viewModel.onCreateProfileClick(navigationHandler) },
            )

            BottomSpacer(Modifier.testTag("LoginPasswordlessForkScreen/Bottom"))
        }

        /**
         * Track page name
         * will be triggered only when the page is initiated the first time.
         */
        LaunchedEffect(Unit) {
            // Keyed on Unit, so it runs once each time Content enters composition, not on
            // recomposition.
            viewModel.trackPageView()
        }

        // Restarts for each new loginResult. The error branch returns early, so
        // onEmailStateChanged only ever receives non-error states.
        LaunchedEffect(loginResult) {
            (loginResult as? State.Error<*>)?.let { errorState ->
                emailErrorKey = errorHandler.handleError(errorState.error as IdmError)
                return@LaunchedEffect
            }
            viewModel.onEmailStateChanged(loginResult, navigationHandler)
        }
    }
}

/** The create-account link: single-lane authentication when remote config turns it on, else the profile options. */
private fun LoginPasswordlessForkViewModel.onCreateProfileClick(navigationHandler: NavigationHandler) {
    // The click is tracked before navigating, on both routes.
    trackClickLocation(ClickLocation.CREATE_ACCOUNT_BUTTON)
    navigationHandler.navigateToScreen(
        if (navigationHandler.remoteConfigDataSource.isSingleLaneEnabled) SingleLaneAuthenticationScreen() else CreateProfileOptionsScreen(),
    )
}

/** A code sent to the address moves on to entering it; other states stay here. */
internal fun LoginPasswordlessForkViewModel.onEmailStateChanged(state: State<Any, IdmError>, navigationHandler: NavigationHandler) {
    // Any state other than a Success whose data is OneTimeCodeAuthContext returns here. For
    // example, Loading, or Success holding other data, leaves the screen as it is.
    val context = (state as? State.Success)?.data as? OneTimeCodeAuthContext ?: return
    // Sends the view model's current email value along with the context, and passes replaceCurrent
    // = false.
    navigationHandler.showOneTimeCode(email.value, context, replaceCurrent = false)
}

/** The what's-included link opens that screen. */
internal fun LoginPasswordlessForkViewModel.onWhatsIncludedClicked(navigationHandler: NavigationHandler) {
    // The click location is recorded before navigating.
    trackClickLocation(ClickLocation.WHATS_INCLUDED_LINK)
    navigationHandler.navigateToScreen(WhatsIncludedScreen())
}
