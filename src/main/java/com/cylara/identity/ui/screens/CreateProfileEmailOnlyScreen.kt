/*
 * Builds the email-only profile creation screen. Content() obtains the view model, navigation and
 * error handlers, collects the view state and the submit-enabled flag, and hands them with
 * callbacks to CreateProfileEmailOnlyContent. That function draws a scrolling column with logo,
 * title, subtitle, error banner, required fields, email input, opt-ins, submit button and login
 * link, and a row with a close button. Submitting clears focus and calls register(). The resulting
 * state drives the UI: Loading disables inputs and hides the keyboard, Error shows a generic
 * message and reports it, and Success pushes the success screen with the entered email.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.mparticle.params.ClickLocation
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.LocalNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.IdentityGradientSurface
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlyViewModel
import kotlinx.coroutines.flow.asStateFlow
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.cylara.identity.state.State
import com.cylara.identity.ui.components.AlreadyHaveAProfile
import com.cylara.identity.ui.components.ConfigOptIns
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityLocalImage
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.NavCloseButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.input.EmailInputField
import com.cylara.identity.ui.components.requiredFieldsForm
import com.cylara.identity.ui.config.SDKImages
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.providers.LocalTextOverrides
import com.cylara.identity.ui.screens.success.CreateProfileEmailOnlySuccessScreen
import com.cylara.identity.viewmodels.DataInputViewModel
import com.cylara.identity.viewmodels.base.OptInsViewModel

/**
 * One view model instance serves as data-input model, opt-ins model and event dispatcher for the
 * content below.
 */
class CreateProfileEmailOnlyScreen : IdentityScreen(PageName.CREATE_PROFILE_EMAIL_ONLY) {
    @Composable
    override fun Content() {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        val viewModel: CreateProfileEmailOnlyViewModel = rememberViewModel()
        
        val navigationHandler = rememberNavigationHandler()
        
        // Errors reported through this handler are tagged with the IDM error system and the
        // email-only registration error type.
        val errorHandler =
            rememberErrorHandler(
                viewModel = viewModel,
                errorSystem = ErrorSystem.IDM,
                errorType = ErrorType.REGISTRATION_EMAIL_ONLY,
            )

        val uiState by viewModel.state.collectAsStateWithLifecycle()
        // enabledLazy.value yields a flow that is collected here; its value only controls whether
        // the submit button is enabled.
        val lazy by viewModel.enabledLazy.value.collectAsStateWithLifecycle()
        IdentityGradientSurface {
            // Each callback is wrapped in remember keyed on what it captures, so the lambda stays
            // the same object across recompositions until one of those inputs changes. For
            // example, onValueChange forwards every message to errorHandler.reportError.
            CreateProfileEmailOnlyContent(
                enabled = lazy,
                viewState = uiState,
                dataInputViewModel = viewModel,
                optInsViewModel = viewModel,
                navigationHandler = navigationHandler,
                onValueChange = remember(errorHandler) { { message: String -> errorHandler.reportError(message) } },
                onSubmitPressed = remember(viewModel, focusManager) {
                    {
                        // Focus is cleared before submitting, so a focused field does not keep
                        // showing stale input.
                        focusManager.clearFocus()
                        // Runs after clearFocus, so any focused field is released before
                        // registration starts.
                        viewModel.register()
                    }
                },
                handleAlreadyHaveAProfileClick = remember(viewModel, keyboardController, navigationHandler) {
                    {
                        // The keyboard is hidden and the click is tracked before leaving for the
                        // login flow.
                        keyboardController?.hide()
                        viewModel.trackClickLocation(ClickLocation.CREATE_PROFILE_EMAIL_ONLY_LOGIN_BUTTON)
                        navigationHandler.openLogin()
                    }
                },
                modifier = Modifier.screenTestTag(viewModel),
                pageName = pageName,
                viewModel = viewModel,
            )

            // Keyed on Unit, so the page view is tracked once when this enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                viewModel.trackPageView()
            }
        }
    }

    /**
     * This screen asks for a back button.
     */
    override fun shouldShowBackButton(): Boolean = true

    /**
     * No top app bar configuration is returned; the content draws its own close button in a row.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? = null
}

@Composable
internal fun CreateProfileEmailOnlyContent(
    enabled: Boolean,
    viewState: State<*, *>,
    dataInputViewModel: DataInputViewModel,
    optInsViewModel: OptInsViewModel,
    navigationHandler: NavigationHandler,
    onValueChange: (newValue: String) -> Unit,
    onSubmitPressed: () -> Unit,
    handleAlreadyHaveAProfileClick: () -> Unit,
    modifier: Modifier,
    pageName: PageName,
    viewModel: CreateProfileEmailOnlyViewModel
) {

    // A single requester is handed to requiredFieldsForm and also attached to the email field, so
    // both refer to the same focus target.
    val firstFocusRequester = remember { FocusRequester() }

    val keyboardController = LocalSoftwareKeyboardController.current

    // currentOrThrow throws if no Voyager navigator is provided above this composable, so the
    // content must be hosted inside one.
    val navigator = LocalNavigator.currentOrThrow

    val strings = LocalStrings.current

    val overrides = LocalTextOverrides.current

    // Preparing the list of optins
    val optInsUiState by optInsViewModel.optInsUiState.collectAsStateWithLifecycle()
    // Kept as a State object rather than a delegate, so the opt-in lambdas below read the latest
    // map when they run, not a value captured during composition.
    val optInsState = optInsViewModel.optInsFlow.collectAsStateWithLifecycle()

    // Every Error state maps to the same generic unknownError text, whatever the error holds; any
    // other state gives null, which hides the banner. rememberUpdatedState lets the effect and the
    // visibility check read the current value.
    val errorString = rememberUpdatedState(if (viewState is State.Error<*>) strings.errors.unknownError else null)

    // Whether the "required" label is shown above the inputs
    val showRequiredLabel by remember {
        // For example, with no required input fields but one opt-in marked required, the label is
        // still shown. Because optInsUiState is read inside derivedStateOf, the result is
        // recomputed when the opt-ins change.
        derivedStateOf { dataInputViewModel.hasRequiredFields() || optInsUiState.optIns.any { it.required } }
    }

    val scrollState = rememberScrollState()

    // Rendering the base UI
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp)
            .then(modifier)
    ) {
        // The logo is centred, capped at 200 by 30 dp, tinted white and given no content
        // description. The title and subtitle below prefer text overrides and fall back to
        // localized strings when an override is null.
        IdentityLocalImage(
            imageUrl = SDKImages.resolveImageUrl("kmpsdk/assets/nbcu_logo.svg"),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 20.dp, vertical = 56.dp)
                .sizeIn(maxWidth = 200.dp, maxHeight = 30.dp),
            contentDescription = null,
            tint = Color.White,
        )

        // Screen Title
        Text(
            text = overrides.createProfileEmailOnlyTitle ?: strings.createProfileEmailOnly.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp),
            color = LocalContentColor.current,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        )

        // Screen Subtitle
        Text(
            text = overrides.createProfileEmailOnlySubtitle ?: strings.createProfileEmailOnly.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        AnimatedVisibility(visible = errorString.value != null) {
            // The empty-string fallback matters because the content is still composed during the
            // exit animation, after the value has already become null.
            IdentityErrorView(
                text = errorString.value ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            )
        }

        // While loading, the form fields and opt-ins are disabled and the button shows its loading
        // state.
        val isLoadingState = viewState is State.Loading

        // The label's visibility comes from showRequiredLabel, computed above.
        RequiredLabel(showRequiredLabel, Modifier.padding(top = 8.dp))

        // Only non-null error messages are passed on to onValueChange and thus to the error
        // handler.
        requiredFieldsForm(
            model = dataInputViewModel,
            enabled = !isLoadingState,
            onError = { message -> message?.let(onValueChange) },
            requester = firstFocusRequester
        )

        // The email field is marked last and uses no "next" action; its submit action calls the
        // same callback as the button.
        EmailInputField(
            model = viewModel,
            useNextAction = false,
            isLast = true,
            initialValue = null,
            onSubmit = onSubmitPressed,
            clearError = {},
            onError = { message -> message?.let(onValueChange) },
            modifier = Modifier
                .padding(vertical = 8.dp)
                .focusRequester(firstFocusRequester)
        )

        // onOptInChange reports whether an opt-in is checked by looking up its identifier. A
        // missing entry counts as unchecked, because null == true is false.
        ConfigOptIns(
            optIns = optInsUiState.optIns,
            links = optInsUiState.links,
            onOptInChange = { optIn -> optInsState.value[optIn.identifier] == true },
            onOptInUpdate = { optIn, checked -> optInsViewModel.setOptInChecked(optIn, checked) },
            onOptInLink = { link -> optInsViewModel.onOptInLinkClicked(link) },
            isEnabled = !isLoadingState,
            modifier = Modifier.padding(top = 12.dp)
        )

        // Whether the button is enabled comes from the view model's flow and not from the loading
        // state; isLoadingState only switches the button to its loading look.
        IdentityPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .testTag("CreateProfileEmailOnlyScreen/SubmitButton"),
            text = strings.createProfileEmailOnly.submitButton,
            onClick = onSubmitPressed,
            enabled = enabled,
            loading = isLoadingState
        )

        // Tapping this hides the keyboard, tracks the click and opens login, through the callback
        // built in Content().
        AlreadyHaveAProfile(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            onClick = handleAlreadyHaveAProfileClick
        )

        // A spacer of 32dp closes the scrolling column and carries a test tag for locating its
        // bottom.
        Spacer(modifier = Modifier.height(32.dp).testTag("CreateProfileThirdParty/Bottom"))
    }

    // This row is emitted after the column in the same parent and holds the close button aligned
    // to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.End
    ) {

        // Close events are sent through the view model, tagged with this screen's page name.
        NavCloseButton(
            pageName = pageName,
            eventDispatcher = viewModel
        )
    }

    // Keyed on the message, so an error is reported once for each change. For example, Error, then
    // Loading, then Error again goes through null and back, so the error is reported twice. Two
    // identical messages in a row without a change in between are reported once.
    LaunchedEffect(key1 = errorString.value) {
        errorString.value?.let(onValueChange)
    }

    // The effect restarts for each new view state. The email is read from the view model when
    // Success arrives and is passed to the success screen.
    LaunchedEffect(key1 = viewState) {
        when (viewState) {
            is State.Loading -> keyboardController?.hide()
            is State.Success<*> -> {
                navigator.push(
                    CreateProfileEmailOnlySuccessScreen(
                        email = viewModel.email.value
                    )
                )
            }
            else -> Unit
        }
    }
}
