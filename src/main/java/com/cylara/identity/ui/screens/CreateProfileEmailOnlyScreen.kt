package com.cylara.identity.ui.screens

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

class CreateProfileEmailOnlyScreen : IdentityScreen(PageName.CREATE_PROFILE_EMAIL_ONLY) {
    @Composable
    override fun Content() {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        val viewModel: CreateProfileEmailOnlyViewModel = rememberViewModel()
        
        val navigationHandler = rememberNavigationHandler()
        
        val errorHandler =
            rememberErrorHandler(
                analyticsTracker = viewModel,
                errorSystem = ErrorSystem.IDM,
                errorType = ErrorType.REGISTRATION_EMAIL_ONLY,
            )

        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // updates arriving in the background are not drawn until it resumes.
        val uiState by viewModel.registrationState.asStateFlow().collectAsStateWithLifecycle()
        val lazy by viewModel.enabledLazy.value.collectAsStateWithLifecycle()
        IdentityGradientSurface {
            CreateProfileEmailOnlyContent(
                state = lazy,
                uiState = uiState,
                viewModel,
                viewModel,
                navigationHandler,
                remember(errorHandler) { errorHandler::clearError },
                remember(viewModel, focusManager) {
                    {
                        // Focus is cleared before the data is reset, so a focused field does not
                        // keep showing stale input.
                        focusManager.clearFocus()
                        viewModel.clearData()
                    }
                },
                remember(viewModel, keyboardController, navigationHandler) {
                    {
                        // The keyboard is hidden before the action runs, in case it navigates
                        // away; the controller can be null when no software keyboard is available.
                        keyboardController?.hide()
                        viewModel.handleAction(navigationHandler)
                    }
                },
                modifier = Modifier.screenTestTag(viewModel),
                pageName = pageName,
                analyticsTracker = viewModel,
            )

            // Keyed on Unit, so the page view is tracked once each time this content enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.trackPageView()
            }
        }
    }

    override fun shouldShowBackButton(): Boolean = true

    /**
     * Null means no top app bar configuration is supplied for this screen.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? = null
}
