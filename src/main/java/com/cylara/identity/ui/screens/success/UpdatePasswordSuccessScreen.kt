/*
 * Renders the page shown after a password update succeeds, filling the shared success layout with
 * the update-success strings. Its action button goes to a click handler built from the screen's
 * view model and navigation handler, and a page view is sent once the content enters composition.
 */
package com.cylara.identity.ui.screens.success

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.ui.screens.SuccessClickHandler
import com.cylara.identity.viewmodels.SuccessViewModel

class UpdatePasswordSuccessScreen : IdentityScreen(PageName.UPDATE_PASSWORD_SUCCESS) {
    private val showTopBar: Boolean = true
    
    /**
     * Backed by a constant, so this returns true on every call.
     */
    override fun shouldShowBackButton(): Boolean = showTopBar
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? = null
    
    @Composable
    override fun Content() {
        val translations = LocalStrings.current
        val updateTranslations = translations.updateSuccess
        val viewModel = rememberViewModel<SuccessViewModel>()
        val navigationHandler = rememberNavigationHandler()
        // Keyed on both dependencies, so recomposition reuses one handler and builds a new one
        // only when either instance changes.
        val clickHandler = remember(viewModel, navigationHandler) {
            SuccessClickHandler(viewModel, navigationHandler, 5)
        }

        BaseSuccessScreenContent(
            title = updateTranslations.title,
            subtitle = updateTranslations.subtitle,
            actionButtonText = updateTranslations.actionButton,
            onActionClick = clickHandler,
            content = {},
            modifier = Modifier.screenTestTag(viewModel)
        )

        // The Unit key makes this run once per entry into composition, not on each recomposition.
        LaunchedEffect(Unit) { viewModel.trackPageView() }
    }
}
