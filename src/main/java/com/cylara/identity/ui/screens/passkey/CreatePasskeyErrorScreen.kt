/*
 * Shows the error screen reached after passkey creation fails, picking a
 * previously-registered-device variant or a generic server-error variant by comparing the error
 * with PasskeyError.PasskeyAlreadyRegistered. The same comparison chooses the page name given to
 * IdentityScreen, the content drawn through PasskeyViewModel and the title string. The content
 * gets two remembered callbacks: one pops this screen off the navigator, the other asks the
 * navigation handler to move past the current page.
 */
package com.cylara.identity.ui.screens.passkey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.PasskeyError
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.viewmodels.base.PasskeyViewModel

/**
 * errorType is compared by equality, so any other value, null included, takes the generic branch.
 */
class CreatePasskeyErrorScreen(
    private val errorType: Any?,
    private val errorSystem: ErrorSystem
) : IdentityScreen(
    if (errorType == PasskeyError.PasskeyAlreadyRegistered) PageName.CREATE_PASSKEY_ERROR_PREVIOUSLY_REGISTERED_DEVICE else PageName.CREATE_PASSKEY_ERROR
) {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: PasskeyViewModel = rememberViewModel<PasskeyViewModel>()

        val handler = rememberNavigationHandler()

        val display: () -> Unit = remember(navigator) {
            { navigator.pop() }
        }

        val thunk: () -> Unit = remember(handler, this) {
            { handler.navigateNext(pageName, null, null) }
        }

        val title = if (errorType == PasskeyError.PasskeyAlreadyRegistered) {
            viewModel.previouslyRegisteredContent(
                returnToCreatePasskeyScreen = display,
                moveToNextScreen = thunk
            )

            LocalStrings.current.passkeyCreationError.credentialExists.title
        } else {
            viewModel.genericErrorContent(
                returnToCreatePasskeyScreen = display,
                moveToNextScreen = thunk
            )
            LocalStrings.current.passkeyCreationError.serverError.title
        }

        // Keyed on Unit, so the page view and the error log, described by the chosen title, run
        // once per entry into composition and not on recompositions.
        LaunchedEffect(key1 = Unit) {
            viewModel.trackPageView()
            viewModel.logErrorSimple(
                description = title,
                errorType = ErrorType.PASSKEY,
                errorSystem = errorSystem
            )
        }
    }
}
