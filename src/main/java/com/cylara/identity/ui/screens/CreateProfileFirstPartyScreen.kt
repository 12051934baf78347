/*
 * Renders the first-party create-profile form and drives registration from its state. The screen
 * class collects the view model's email auth coordinator state and derives an error message and a
 * loading flag from it. It passes these, along with callbacks, into
 * CreateProfileFirstPartyContent. The same view model instance fills both view model parameters,
 * serving the fields and the opt-ins. While the state is Loading, the required fields, password
 * field, opt-ins and submit button are disabled. A LoggedIn login state navigates onward, and an
 * Error state is both reported and shown above the form.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.coordinators.auth.LoginState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.ext.getServerErrorMessage
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.ext.unescapeString
import com.cylara.identity.text.toAnnotatedString
import com.cylara.identity.ui.components.AlreadyHaveAProfile
import com.cylara.identity.ui.components.BottomSpacer
import com.cylara.identity.ui.components.ConfigOptIns
import com.cylara.identity.ui.components.requiredFieldsForm
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.input.EmailInputField
import com.cylara.identity.ui.components.input.CreateProfilePasswordInputField
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalTextOverrides

/**
 * A non-null firstName hides the email field and is written into the view model as the email
 * instead.
 */
class CreateProfileFirstPartyScreen(
    val firstName: String?,
) : IdentityScreen(PageName.CREATE_PROFILE_FIRST_PARTY) {
    /**
     * The translations argument is not used here; the config is built from this screen alone.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig = buildTopAppBarConfig(this, 7)

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val navHandler = rememberNavigationHandler()

        // firstName is handed to the view model lookup, so the view model can depend on it.
        val viewModel = rememberViewModel<CreateProfileFirstPartyViewModel>(firstName)
        // Every error reported through this handler is tagged as a registration error.
        val errorHandler = rememberErrorHandler(viewModel, errorType = ErrorType.REGISTRATION)
        val authStateWrapper by viewModel.emailAuthCoordinator.uiState.collectAsStateWithLifecycle()
        // The message is null for any state other than Error, which keeps the error view below
        // hidden.
        val errorMessage by rememberUpdatedState(
            when (val state = authStateWrapper) {
                is LoginUiState.Error -> strings.getServerErrorMessage(state.errorType)
                else -> null
            },
        )

        // Only Loading counts; its negation becomes the enabled flag, so inputs unlock again on
        // Error or success.
        val isLoading =
            when (authStateWrapper) {
                is LoginUiState.Loading -> true
                else -> false
            }

        // This is true only when firstName is null, so the email input is shown exactly when no
        // value will be pushed in by the effect below.
        val shouldSetEmail = firstName == null

        // Arguments are positional, so their order must match the parameters. errorMessage lands
        // in title and shouldSetEmail in showDialog. The error callback drops null messages.
        CreateProfileFirstPartyContent(
            errorMessage,
            { message -> message?.let { errorHandler.reportError(it) } },
            viewModel,
            viewModel,
            navHandler,
            !isLoading,
            {
                // Clearing focus before registering ends editing of the focused field first.
                focusManager.clearFocus()
                viewModel.register()
            },
            {
                // The keyboard is hidden before leaving, so it does not stay open over the login
                // screen.
                keyboardController?.hide()
                navHandler.openLogin()
            },
            shouldSetEmail,
            Modifier.screenTestTag(viewModel),
        )

        // Set email from passed first name if provided
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once each time the screen enters composition.
            firstName?.let { viewModel.setEmail(it) }
        }

        LaunchedEffect(Unit) {
            // Page views are tracked once per entry into composition, not on recomposition.
            viewModel.trackPageView()
        }

        // Keyed on loginState alone, this reruns only when that value changes. For example,
        // Loading turning into LoggedIn triggers a single navigation to the next registration
        // step.
        LaunchedEffect(authStateWrapper.loginState) {
            if (authStateWrapper.loginState is LoginState.LoggedIn) {
                navHandler.navigateNext(pageName, AuthenticationFlow.REGISTRATION, SignInType.EMAIL)
            }
        }

        // Keyed on the whole state, each new Error value is reported once. The same error also
        // reaches the form as the title message.
        LaunchedEffect(authStateWrapper) {
            (authStateWrapper as? LoginUiState.Error)?.let { errorHandler.reportServerError(it.errorType) }
        }
    }
}

/**
 * Lays out a scrolling column with the title, an animated error banner, the required fields and
 * the optional email field. Below those come the password field, the opt-ins, the submit button
 * and a link back to login.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun CreateProfileFirstPartyContent(
        title: String?,
        onError: (String?) -> Unit,
        firstViewModel: CreateProfileFirstPartyViewModel,
        secondViewModel: CreateProfileFirstPartyViewModel,
        navigation: NavigationHandler,
        enabled: Boolean,
        onNext: () -> Unit,
        onBack: () -> Unit,
        showDialog: Boolean,
        modifier: Modifier
) {
    val strings = LocalStrings.current
    val textOverrides = LocalTextOverrides.current

    // A text override wins over the localized submit label.
    val buttonText = textOverrides.createProfileFirstPartyButton ?:
        strings.createProfile.submitButton

    // The title comes from the unescaped alternativeAuthFlag value. When that is blank, it falls
    // back to the text override and then to the localized title. For example, a blank flag with no
    // override yields strings.createProfile.title. The chosen string is then converted to
    // annotated text.
    val createAndSignInTitleHtml = firstViewModel.alternativeAuthFlag.value.unescapeString().ifBlank {
            textOverrides.createProfileFirstPartyTitle ?:
            strings.createProfile.title }
    .toAnnotatedString()

    // Opt-in definitions, their checked map and the registration gate are collected as
    // lifecycle-aware state.
    val optInsUiState = secondViewModel.optInsUiState.collectAsStateWithLifecycle()
    val optInState = secondViewModel.optInsFlow.collectAsStateWithLifecycle()
    val registrationEnabled = firstViewModel.registrationEnabled.collectAsStateWithLifecycle()

    // Focus target after the birth date input: the email field when shown, otherwise the password field.
    val emailFocusRequester = remember { FocusRequester() }

    val scrollState = rememberScrollState()
    // The caller's modifier is applied after this column's own scroll and padding.
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 20.dp)
                    .then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Text(
                modifier = Modifier.fillMaxWidth().padding(top = 26.dp),
                text = createAndSignInTitleHtml,
                color = LocalContentColor.current,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
        )

        // The banner animates in and out as the message switches between null and non-null.
        AnimatedVisibility(visible =  title != null) {
            IdentityErrorView(title ?: "",
                    Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )
        }

        RequiredLabel(modifier = Modifier.padding(top = 8.dp), required = true)

        val defaultViewModifier = Modifier.padding(top = 12.dp)

        // The required fields get the shared focus requester, so focus can move on to the email or
        // password field.
        requiredFieldsForm(
            model = firstViewModel,
            enabled = enabled,
            onError = { onError(it) },
            requester = emailFocusRequester
        )

        // The email field appears only when no firstName was supplied.
        if (showDialog) {
            EmailInputField(
                model = firstViewModel,
                useNextAction = true,
                isLast = false,
                initialValue = null,
                onSubmit = onNext,
                clearError = {},
                onError = onError,
                modifier = defaultViewModifier
                    .focusRequester(emailFocusRequester)
            )
        }

        // The focus requester is attached to the password field only when the email field is
        // absent, so exactly one field owns it.
        CreateProfilePasswordInputField(
                model = firstViewModel,
                enabled = enabled,
                onSubmit = onNext,
                onError = { onError(it) },
                type = AutofillType.NewPassword,
                modifier = defaultViewModifier
                        .run {
                            if (!showDialog) {
                                focusRequester(emailFocusRequester)
                            } else this
                        }
        )

        ConfigOptIns(
                optIns = optInsUiState.value.optIns,
                links = optInsUiState.value.links,
                onOptInChange = { optIn -> optInState.value[optIn.identifier] == true },
                onOptInUpdate = { optIn, checked ->
                    secondViewModel.setOptInChecked(optIn, checked)
                },
                onOptInLink = { link ->
                    secondViewModel.onOptInLinkClicked(link)
                },
                isEnabled = enabled,
                modifier = defaultViewModifier
        )

        IdentityPrimaryButton(
                text = buttonText,
                enabled = registrationEnabled.value && enabled,
                onClick = onNext,
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp)
                        .testTag("CreateProfileFirstParty/SubmitButton")
        )

        AlreadyHaveAProfile(
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                onClick = onBack
        )
        // The bottom spacer closes the scrolling column and carries its own test tag.
        BottomSpacer(Modifier.testTag("CreateProfileFirstParty/Bottom"))
    }
}
