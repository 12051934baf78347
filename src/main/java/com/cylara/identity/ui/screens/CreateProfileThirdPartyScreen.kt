/*
 * Shows the profile-creation step that follows a third-party sign-in. Content gets a view model
 * for the sign-in type, token and extra token data, and collects its UI state and submit-enabled
 * flows. It passes them, with callbacks, into CreateProfileThirdPartyContent. Submitting clears
 * focus and calls createAccount. Once the login state becomes LoggedIn, the screen moves on as a
 * registration flow, and string events are reported as IDM registration errors.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.mparticle.params.PageName
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.coordinators.auth.LoginState
import com.cylara.identity.i18n.Strings
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen for completing third-party profile creation.
 *
 * On screen entry, a page view is tracked.
 *
 * @param signInType The type of third-party sign-in
 * @param token The token from the third-party provider
 * @param tokenExtra Additional token data
 */
class CreateProfileThirdPartyScreen(
    private val signInType: SignInType,
    private val token: String,
    private val tokenExtra: String?,
) : IdentityScreen(pageName = signInType.asPageName) {

    @Composable
    override fun Content() {
        // The constructor values are handed to rememberViewModel, so the view model is tied to
        // this sign-in type, token and extra data.
        val viewModel: CreateProfileThirdPartyViewModel =
            rememberViewModel<CreateProfileThirdPartyViewModel>(signInType, token, tokenExtra)

        val navigationHandler = rememberNavigationHandler()
        val errorHandler = rememberErrorHandler(
            viewModel = viewModel,
            errorSystem = ErrorSystem.IDM,
            errorType = ErrorType.REGISTRATION,
        )
        val uiState by viewModel.authUiState.collectAsStateWithLifecycle()
        // The initial value false keeps the submit button disabled until the flow emits its first
        // value.
        val submitButtonEnabled by viewModel.isSubmitButtonEnabled.collectAsStateWithLifecycle(false)

        // The keyboard controller may be null, which is why onBack calls hide with a safe call
        // before navigating back.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // A null tokenExtra shows as an empty subtitle. The same view model fills both the data
        // and behaviour roles. onEvent forwards only String messages to the error handler and
        // ignores any other type.
        CreateProfileThirdPartyContent(
            type = signInType,
            subtitle = tokenExtra.orEmpty(),
            isEnabled = submitButtonEnabled,
            state = uiState,
            dataViewModel = viewModel,
            viewModel = viewModel,
            navigationHandler = navigationHandler,
            onEvent = { message -> (message as? String)?.let { errorHandler.reportError(it) } },
            onSubmit = {
                focusManager.clearFocus()
                viewModel.createAccount()
            },
            onBack = {
                keyboardController?.hide()
                navigationHandler.onBack()
            },
            modifier = Modifier.screenTestTag(viewModel),
        )

        // Track the page view on screen entry
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // Navigate to the next screen once logged in
        LaunchedEffect(uiState) {
            // This effect is keyed on uiState, so it re-runs on every state change. It navigates
            // only when the login state is LoggedIn and does nothing for any other state.
            if (uiState.loginState is LoginState.LoggedIn) {
                navigationHandler.navigateNext(
                    pageName = pageName,
                    authenticationFlow = AuthenticationFlow.REGISTRATION,
                    signInType = signInType,
                )
            }
        }
    }

    /**
     * The top bar is built from this screen instance alone; the Strings argument is not passed to
     * buildTopAppBarConfig.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig {
        return buildTopAppBarConfig(this, 7)
    }
}
