/*
 * Shows a passwordless email sign-in screen that can also offer social and passkey sign-in, all
 * driven by one LoginPasswordlessForkViewModel. The email state, email validity and the
 * in-progress flags from the social and passkey handlers combine into one loading flag that locks
 * the input while any flow runs. Failures from all three flows go into one local message string
 * shown as an inline banner, and each flow clears it on success. Two effects run alongside the
 * layout: one records the page view once, and the other turns each new email state into either the
 * banner text or a view-model step that may navigate.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.state.IdmError
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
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
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.components.OrDividerWithModifier
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.ValuePropsList
import com.cylara.identity.ui.components.input.EmailInputField
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.helpers.passkeyAuthenticationHandler
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.ui.helpers.socialAuthenticationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel

/**
 * Single Lane Authentication Screen
 *
 * Email authentication screen for the single-lane flow, with optional
 * social and passkey sign-in.
 */
class SingleLaneAuthenticationScreen : IdentityScreen(PageName.AUTHENTICATE_SINGLE_LANE) {

    /**
     * Builds the whole screen on each recomposition; the remembered lambdas and derived states
     * keep callbacks and flags stable between passes.
     */
    @Composable
    override fun Content() {
        val viewModel: LoginPasswordlessForkViewModel = rememberViewModel()
        val navHandler = rememberNavigationHandler()
        val errorHandler = rememberErrorHandler(viewModel = viewModel, errorType = ErrorType.SIGN_IN)
        val strings = LocalStrings.current
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        // Holds the one inline message shared by the email, social and passkey flows; null or an
        // empty string hides the banner.
        var singleLaneAuthError by remember { mutableStateOf<String?>(null) }
        // Becomes true once the email field reports its error callback, which switches the field's
        // error argument from null to an empty string.
        var showEmailError by remember { mutableStateOf(false) }

        // Collected from sharedErrorState and used directly as the Continue button's enabled flag.
        val isEmailValid by viewModel.sharedErrorState.collectAsStateWithLifecycle()
        val emailState by viewModel.emailState.collectAsStateWithLifecycle()

        // Social authentication handlers
        val onSocialAuthHandled = remember { { singleLaneAuthError = null } }
        // Keyed on errorHandler so the lambda is rebuilt with the current handler; the banner
        // shows whatever string reportServerError returns.
        val onSocialAuthError = remember(errorHandler) {
            { error: IdmServerErrorType, errorSystem: ErrorSystem ->
                singleLaneAuthError = errorHandler.reportServerError(error, errorSystem = errorSystem)
            }
        }

        // The returned state's value is read as an in-progress flag, both for the combined loading
        // flag and to block the What's included link.
        val socialAuthState = socialAuthenticationHandler(
            pageName,
            viewModel,
            onSocialAuthHandled,
            onSocialAuthError
        )

        // Passkey authentication handlers
        val onPasskeyHandled = remember { { singleLaneAuthError = null } }
        // Unlike the social path, the passkey error string is shown as is, without going through
        // errorHandler.
        val onPasskeyError = remember(errorHandler) {
            { error: String ->
                singleLaneAuthError = error
            }
        }

        // Gives the passkey in-progress flag, which feeds isAnyLoading the same way the social
        // flag does.
        val passkeyAuthState = passkeyAuthenticationHandler(
            pageName,
            viewModel,
            onPasskeyHandled,
            onPasskeyError
        )

        // Email submission in progress
        val isLoading by remember {
            // The delegated emailState is a Compose State, so derivedStateOf sees its changes even
            // though remember has no keys.
            derivedStateOf { emailState is com.cylara.identity.state.State.Loading }
        }

        // Any of email, social or passkey authentication in progress
        val isAnyLoading by remember {
            // For example, email idle but social sign-in running gives true, which disables the
            // email field and marks the alternative buttons as selected, while the Continue
            // spinner stays off because it follows isLoading only.
            derivedStateOf { isLoading || socialAuthState.value || passkeyAuthState.value }
        }

        // Continue button handler - passwordless flow
        val onContinue = remember(keyboardController, focusManager, viewModel) {
            // The same action serves the keyboard submit passed to EmailInputField and the
            // Continue button, so both start the submission the same way.
            PasswordlessContinueAction(keyboardController, focusManager, viewModel, 0)
        }

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .screenTestTag(viewModel),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = strings.singleLaneAuthentication.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = LocalContentColor.current,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )

            // What's included link
            IdentityTertiaryButton(
                text = strings.createProfileOptions.whatsIncludedLink,
                onClick = remember(socialAuthState, viewModel, navHandler) {
                    {
                        // Taps are ignored while social sign-in is running, so the user cannot
                        // navigate away mid-flow.
                        if (!socialAuthState.value) {
                            viewModel.onWhatsIncludedClicked(navHandler)
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("SingleLaneAuthenticationScreen/WhatsIncludedLink")
                    .align(Alignment.CenterHorizontally),
                fontSize = 16.sp
            )

            // Value Props List
            ValuePropsList(modifier = Modifier.padding(top = 8.dp))

            // Inline error message
            AnimatedContent( targetState = singleLaneAuthError) {
                // The banner appears only for non-empty text; AnimatedContent animates between the
                // message and no content when singleLaneAuthError changes.
                if (!it.isNullOrEmpty()) {
                    val bgColor = MaterialTheme.colorScheme.errorContainer
                    val textColor = MaterialTheme.colorScheme.onErrorContainer
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth()
                            .background(
                                shape = RoundedCornerShape(10.dp),
                                color = bgColor
                            )
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        color = textColor,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            //  Email Required Label
            RequiredLabel(true, Modifier.padding(top = 12.dp))

            // Email Input Field - passwordless only (no password field)
            EmailInputField(
                viewModel,
                false,
                !isAnyLoading,
                if (showEmailError) "" else null,
                onContinue,
                remember {
                    {
                        // Clearing the banner here means the field's own error state replaces any
                        // earlier server message instead of both showing at once.
                        showEmailError = true
                        singleLaneAuthError = null
                    }
                },
                remember(errorHandler) {
                    { _: String? ->
                        singleLaneAuthError = null
                    }
                },
            )

            // Continue Button
            IdentityPrimaryButton(
                text = strings.singleLaneAuthentication.submitButton,
                onClick = onContinue,
                loading = isLoading,
                enabled = isEmailValid,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .testTag("IdentitySubmitButton")
            )

            // Alternative authentication - only shown when alternative auth is required
            if (viewModel.isAlternativeAuthRequired) {
                // The divider and alternative buttons appear only when the view model's
                // isAlternativeAuthRequired is true.
                OrDividerWithModifier(
                    modifier = Modifier.padding(top = 20.dp)
                )

                // The same view model fills both parameters; isSelected gets isAnyLoading, so
                // these buttons reflect any sign-in in progress.
                AlternativeAuthenticationButtons(
                    viewModel = viewModel,
                    disableConfigSelectViewModel = viewModel,
                    isSelected = isAnyLoading,
                    modifier = Modifier.padding(top = 20.dp)
                )
            }

            // Bottom spacer
            BottomSpacer(
                modifier = Modifier
                    .testTag("SingleLaneAuthenticationScreen/Bottom")
            )
        }

        // Track screen enter once
        LaunchedEffect(Unit) { viewModel.trackPageView() }

        // React to changes of the email submission state
        LaunchedEffect(emailState) {
            (emailState as? com.cylara.identity.state.State.Error)?.let { errorState ->
                singleLaneAuthError = errorHandler.handleError(errorState.error ?: IdmError.UnknownError(null))
                // Returning here keeps an error state from reaching onEmailStateChanged; an Error
                // whose error is null is reported as UnknownError(null).
                return@LaunchedEffect
            }
            // Every non-error state, Loading included, goes to the view model together with the
            // navigation handler, which the view model can use to move on.
            viewModel.onEmailStateChanged(emailState, navHandler)
        }
    }

    /**
     * The top app bar comes from buildTopAppBarConfig, called with this screen and the constant 7.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig {
        return buildTopAppBarConfig(this, 7)
    }
}
