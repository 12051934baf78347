package com.cylara.identity.ui.screens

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

class CreateProfileFirstPartyScreen(
    val firstName: String?,
) : IdentityScreen(PageName.CREATE_PROFILE_FIRST_PARTY) {
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig = buildTopAppBarConfig()

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val navHandler = rememberNavigationHandler()

        // firstName goes to the view model as its creation parameter.
        val viewModel = rememberViewModel<CreateProfileFirstPartyViewModel> { parametersOf(firstName) }
        val authStateWrapper by viewModel.emailAuthCoordinator.state.collectAsStateWithLifecycle()
        // rememberUpdatedState keeps errorMessage tracking the latest Error state. Any other state
        // clears it to null.
        val errorMessage by rememberUpdatedState(
            when (val state = authStateWrapper) {
                is LoginUiState.Error -> getServerErrorMessage(strings, state.errorType)
                else -> null
            },
        )

        val isLoading =
            when (authStateWrapper) {
                is LoginUiState.Loading -> true
                else -> false
            }

        val shouldSetEmail = firstName == null

        CreateProfileFirstPartyContent(
            errorMessage,
            viewModel::logError,
            viewModel,
            viewModel,
            navHandler,
            isLoading,
            {
                // Clearing focus before validate ends editing of the focused field first.
                focusManager.clearFocus()
                viewModel.validate()
            },
            {
                // Hiding the keyboard can be a no-op, because the controller may be null.
                keyboardController?.hide()
                viewModel.createProfile(navHandler)
            },
            shouldSetEmail,
            Modifier.screenTestTag(viewModel),
        )

        // Set email from passed first name if provided
        LaunchedEffect(Unit) {
            // The first name is passed to setEmail, so a non-null value prefills the email field.
            // In that case shouldSetEmail is false.
            firstName?.let { viewModel.setEmail(it) }
        }

        // Keyed on Unit, so the page view is tracked once while this content stays in composition,
        // not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        LaunchedEffect(authStateWrapper.loginState) {
            handleLoginState(navHandler, authStateWrapper)
        }

        // Keyed on the whole state, so this reruns on every new state value, while the effect
        // above reruns only when loginState changes. The two can fire for the same update.
        LaunchedEffect(authStateWrapper) {
            handleLoginUiState(viewModel, strings, authStateWrapper)
        }
    }
}
