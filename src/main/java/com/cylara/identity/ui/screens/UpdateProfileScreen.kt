/*
 * Shows the profile editing form, starts a save when the user submits, and returns to the previous
 * screen once the save succeeds. The form content receives the view model, a submit label from the
 * translations, and an error callback that forwards only non-null messages to the error handler.
 * Save progress comes from saveStateFlow, collected with lifecycle awareness, and a separate
 * effect reacts when that state becomes Success. A page view is tracked once, when the screen
 * first composes.
 */
package com.cylara.identity.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.TopAppBarTitle
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.content.UpdateProfileScreenContent
import com.cylara.identity.viewmodels.UpdateProfileViewModel

class UpdateProfileScreen : IdentityScreen(PageName.UPDATE_PROFILE) {

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val navigationHandler = rememberNavigationHandler()

        val viewModel = rememberViewModel<UpdateProfileViewModel>()
        // Errors sent through this handler are tagged with ErrorSystem.IDM and
        // ErrorType.COMPLETE_PROFILE.
        val handleError = rememberErrorHandler(viewModel, ErrorSystem.IDM, ErrorType.COMPLETE_PROFILE)

        // State-driven success handling
        val saveState by viewModel.saveStateFlow.collectAsStateWithLifecycle()

        // The null submitTitle and null altButtonClickListener are passed through unchanged, and
        // no alternate button handler is supplied.
        UpdateProfileScreenContent(
            viewModel = viewModel,
            submitTitle = null,
            actionTitle = strings.updateProfile.submitButton,
            errorListener = { message -> message?.let { handleError.reportError(it) } },
            submitClickListener = {
                focusManager.clearFocus()
                viewModel.save()
            },
            altButtonClickListener = null,
            testTag = "UpdateProfileScreen/SubmitButton",
        )

        // Keyed on Unit, so the page view is tracked once when Content enters composition, not
        // again on recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // Keyed on saveState, so this reruns each time the save state changes, and it acts only
        // when that state is Success. The keyboard is hidden before navigating back so it does not
        // stay open over the previous screen.
        LaunchedEffect(saveState) {
            if (saveState is State.Success<*>) {
                keyboardController?.hide()
                navigationHandler.navigateBack()
            }
        }
    }

    /**
     * The arguments are positional: the page name, a text title from the translations, and then
     * two booleans whose meaning TopAppBarConfig defines.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig = TopAppBarConfig(
        pageName,
        TopAppBarTitle.Text(
            translations.updateProfile.title
        ),
        false,
        true,
    )
}
