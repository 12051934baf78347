/*
 * Shows the signed-in profile's personal details and account information, and runs a profile
 * deletion that the user must confirm first. The screen keeps three pieces of state: whether the
 * confirm dialog is open, the last deletion error message, and the loading-dialog state.
 * Confirming closes the dialog and collects the view model's deletion flow, turning each emission
 * into a loading-dialog state. On success, dismissing the dialog closes the identity flow; on
 * error, the handled message appears in the account section. On first composition the screen logs
 * a page view and refreshes the profile.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.ui.providers.PlatformNavigation
import com.cylara.identity.state.IdmError
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.ui.components.IdentityLoadingDialog
import com.cylara.identity.ui.components.IdentityLoadingDialogState
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.TopAppBarTitle
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.ManageProfileViewModel
import kotlinx.coroutines.launch

/**
 * The page name passed to the base class is reused below as the top app bar's page name.
 */
class ManageProfileScreen : IdentityScreen(PageName.MANAGE_PROFILE) {

    @Composable
    override fun Content() {
        val translations = LocalStrings.current
        // This throws if no Voyager navigator is provided higher up the composition.
        val navigator = LocalNavigator.currentOrThrow
        val navigationHandler = rememberNavigationHandler()
        val viewModel = rememberViewModel<ManageProfileViewModel>()
        val coroutineScope = rememberCoroutineScope()
        val verticalScrollState = rememberScrollState()
        val errorHandler = rememberErrorHandler(viewModel = viewModel, errorType = ErrorType.MANAGE_PROFILE)
        // The lifecycle-aware collection stops while the screen is below the started state, so the
        // sections show the last collected state until it resumes.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // These values are held with remember rather than rememberSaveable, so a configuration
        // change resets them to hidden, no error and Idle.
        var deleteErrorMessage by remember { mutableStateOf<String?>(null) }
        var showDeleteDialog by remember { mutableStateOf(false) }
        var dialogState by remember { mutableStateOf<IdentityLoadingDialogState>(IdentityLoadingDialogState.Idle) }

        Column(
            modifier = Modifier
                .verticalScroll(verticalScrollState)
                .screenTestTag(viewModel),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            personalDetailsSection(
                state = state,
                onEditProfile = { viewModel.onManageClick(navigator) },
            )
            // The message is the handled error from the most recent failed deletion; pressing
            // delete again clears it before the dialog reopens.
            AccountInformationSection(
                state = state,
                message = deleteErrorMessage,
                onEditPassword = { viewModel.onLoginAgain(navigationHandler) },
                onDeleteProfile = {
                    viewModel.trackClickLocation(ClickLocation.DELETE_ACCOUNT_BUTTON)
                    deleteErrorMessage = null
                    showDeleteDialog = true
                },
            )
        }
        // Both dialog buttons set the flag back to false, so the dialog closes either way.
        if (showDeleteDialog) {
            DeleteProfileDialog(
                onConfirm = {
                    showDeleteDialog = false
                    viewModel.trackClickLocation(ClickLocation.DELETE_ACCOUNT_DIALOG_YES_BUTTON)
                    coroutineScope.launch {
                        // Mirrors each step of the deletion request in the loading dialog
                        viewModel.deleteProfile().collect { result ->
                            when (result) {
                                // Idle emissions leave the loading dialog in whatever state it
                                // already has.
                                State.Idle -> Unit
                                State.Loading -> dialogState = IdentityLoadingDialogState.Loading(
                                    message = translations.manageProfile.deletingProfileMessage
                                )
                                is State.Success -> dialogState = IdentityLoadingDialogState.Success(
                                    message = translations.manageProfile.profileDeletedMessage,
                                    onDismiss = {
                                        dialogState = IdentityLoadingDialogState.Idle
                                        navigationHandler.close(PlatformNavigation.CloseReason.AUTOMATIC)
                                    }
                                )
                                is State.Error -> {
                                    // A null error is replaced with IdmError.UnknownError(null),
                                    // so the handler always gets an error. The string it returns
                                    // becomes the inline message.
                                    deleteErrorMessage = errorHandler.handleError(result.error ?: IdmError.UnknownError(null), errorSystem = result.errorSystem)
                                    dialogState = IdentityLoadingDialogState.Error(
                                        message = translations.manageProfile.deletingProfileMessage,
                                        onDismiss = { dialogState = IdentityLoadingDialogState.Idle }
                                    )
                                }
                            }
                        }
                    }
                },
                onDismiss = {
                    viewModel.trackClickLocation(ClickLocation.DELETE_ACCOUNT_DIALOG_NO_BUTTON)
                    showDeleteDialog = false
                },
            )
        }
        // This dialog is always composed, and its content is driven entirely by dialogState, which
        // each dismiss callback sets back to Idle.
        IdentityLoadingDialog(state = dialogState)
        // The Unit key makes this run once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
            viewModel.refresh()
        }
    }

    /**
     * Builds a bar with the translated title, a close button and a divider.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig = TopAppBarConfig(
        pageName = pageName,
        title = TopAppBarTitle.Text(translations.manageProfile.title),
        showCloseButton = true,
        showDivider = true,
    )
}
