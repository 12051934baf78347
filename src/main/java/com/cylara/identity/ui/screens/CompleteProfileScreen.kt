/*
 * Shows a profile-completion form by reusing the shared update-profile content with
 * complete-profile button and title text, then advances to the next page after a successful save.
 * The authentication flow passed in only selects the page name, which is used for navigation.
 * Submitting calls the view model's save, and the screen watches its save state. Form errors go to
 * an error handler tagged with the IDM system and the complete-profile type.
 */
package com.cylara.identity.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylara.identity.i18n.Strings
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.providers.LocalTextOverrides
import com.cylara.identity.ui.screens.content.UpdateProfileScreenContent
import com.cylara.identity.viewmodels.UpdateProfileViewModel

class CompleteProfileScreen(authFlow: AuthenticationFlow) : IdentityScreen(
    pageName = when (authFlow) {
        AuthenticationFlow.LOGIN -> PageName.COMPLETE_PROFILE_LOGIN
        AuthenticationFlow.REGISTRATION -> PageName.COMPLETE_PROFILE_CREATE
        AuthenticationFlow.NONE -> PageName.COMPLETE_PROFILE_ADHOC
    },
) {
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig = buildTopAppBarConfig(this, 7)

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        val textOverrides = LocalTextOverrides.current
        val keyboardController = LocalSoftwareKeyboardController.current
        val navigationHandler = rememberNavigationHandler()

        // View model resolved from the current Koin scope, parameterized with this screen
        val viewModel: UpdateProfileViewModel = rememberViewModel<UpdateProfileViewModel>()

        val errorHandler = rememberErrorHandler(
            viewModel = viewModel,
            errorSystem = ErrorSystem.IDM,
            errorType = ErrorType.COMPLETE_PROFILE,
        )

        val saveState by viewModel.saveStateFlow.collectAsStateWithLifecycle()

        UpdateProfileScreenContent(
            viewModel = viewModel,
            submitTitle = textOverrides.completeProfileSubmitButton ?: strings.completeProfile.submitButton,
            actionTitle = textOverrides.completeProfileScreenTitle ?: strings.completeProfile.title,
            errorListener = { message -> message?.let { errorHandler.reportError(it) } },
            submitClickListener = viewModel::save,
            altButtonClickListener = { navigationHandler.navigateNext(pageName, null, null) },
            testTag = "CompleteProfile/SubmitButton",
        )

        // Keyed on Unit, so the page view is tracked once when this enters composition and not on
        // each recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // This re-runs on every save state change. Only a Success state, whatever its payload,
        // hides the keyboard and navigates, and other states do nothing here.
        LaunchedEffect(saveState) {
            if (saveState is State.Success<*>) {
                keyboardController?.hide()
                navigationHandler.navigateNext(pageName, null, null)
            }
        }
    }
}
