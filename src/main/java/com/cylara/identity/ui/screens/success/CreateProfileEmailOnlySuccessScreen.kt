/*
 * Shows the success page after an email-only profile is created and turns its main button into a
 * one-time-code sign-in. The click only asks the view model for a code for this screen's email.
 * The view model's otpState flow then drives navigation from a LaunchedEffect, so the click
 * handler never navigates itself.
 */
package com.cylara.identity.ui.screens.success

import com.cylara.identity.network.responses.OneTimeCodeAuthContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.ui.providers.PlatformNavigation
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.providers.LocalTextOverrides
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlySuccessViewModel

class CreateProfileEmailOnlySuccessScreen(
    val email: String,
) : IdentityScreen(pageName = PageName.CREATE_PROFILE_EMAIL_ONLY_SUCCESS) {

    override fun shouldShowBackButton(): Boolean = hasTopBar
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? = null

    /**
     * Also passed to showOneTimeCode, so the code screen gets the same top-bar setting as this
     * one.
     */
    val hasTopBar = true

    @Composable
    override fun Content() {
        val viewModel = rememberViewModel<CreateProfileEmailOnlySuccessViewModel>()
        val navigationHandler = rememberNavigationHandler()

        val content = LocalStrings.current.createProfileEmailOnlySuccess
        val overrides = LocalTextOverrides.current
        val otpState by viewModel.otpState.collectAsStateWithLifecycle()

        // Override texts are used when non-null, else the localized strings; the primary button
        // label has no override.
        BaseSuccessScreenContent(
            title = overrides.createProfileEmailOnlySuccessTitle ?: content.title,
            subtitle = overrides.createProfileEmailOnlySuccessSubtitle ?: content.subtitle,
            actionButtonText = content.primaryButton,
            onActionClick = remember(viewModel, this) {
                {
                    // Keyed on this screen because the lambda captures its email, so a new screen
                    // instance rebuilds the handler.
                    viewModel.trackClickLocation(ClickLocation.CREATE_PROFILE_EMAIL_ONLY_SUCCESS_LOGIN_BUTTON)
                    // Only starts the request; the outcome arrives through otpState and is handled
                    // by the effect below.
                    viewModel.requestOneTimeCode(email)
                }
            },
            secondaryButtonText = content.secondaryButton,
            onSecondaryClick =
                remember(viewModel, navigationHandler) {
                    {
                        viewModel.trackClickLocation(ClickLocation.CREATE_PROFILE_EMAIL_ONLY_SUCCESS_MAYBE_LATER_BUTTON)
                        // Leaves the flow without signing in and reports CLOSE_BUTTON as the close
                        // reason.
                        navigationHandler.close(PlatformNavigation.CloseReason.CLOSE_BUTTON)
                    }
                },
            content = {},
            modifier = Modifier.screenTestTag(viewModel),
        )

        // Keyed on Unit, so the page view is tracked once when the screen enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // Restarts whenever otpState changes, so each new request outcome is acted on; states
        // other than success and error do nothing.
        LaunchedEffect(otpState) {
            when (val state = otpState) {
                is State.Success<*> -> {
                    // The success payload is cast to OneTimeCodeAuthContext, so the view model
                    // must emit that type here.
                    navigationHandler.showOneTimeCode(email, state.data as OneTimeCodeAuthContext, hasTopBar)
                }

                is State.Error<*> -> {
                    // A failed code request falls back to the regular login screen instead of
                    // showing an error here.
                    navigationHandler.openLogin()
                }

                else -> {}
            }
        }
    }
}
