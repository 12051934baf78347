/*
 * Shows the confirmation screen after a new password is set. It takes its title, subtitle and
 * button text from the updateSuccess strings. The button's click goes through a
 * SuccessClickHandler built from the view model and navigation handler. A page view is tracked
 * once when the screen first enters composition.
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

class CreateNewPasswordSuccessScreen : IdentityScreen(
    pageName = PageName.CREATE_NEW_PASSWORD_SUCCESS
) {
    override fun shouldShowBackButton(): Boolean = true

    /**
     * This screen shows no top app bar.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? = null

    @Composable
    override fun Content() {
        val successViewModel: com.cylara.identity.viewmodels.SuccessViewModel = rememberViewModel()
        val navHandler = rememberNavigationHandler()
        val strings = LocalStrings.current
        val updateSuccessStrings = strings.updateSuccess

        // Click handler for success button
        val handleSuccessClick: () -> Unit = remember(successViewModel, navHandler) {
            // Keyed on the view model and navigation handler, so recompositions reuse one handler
            // and a new one is built only when either changes.
            SuccessClickHandler(successViewModel, navHandler, 2)
        }

        // The content slot is empty, so this screen supplies only the title, subtitle and action
        // button.
        BaseSuccessScreenContent(
            title = updateSuccessStrings.title,
            subtitle = updateSuccessStrings.subtitle,
            actionButtonText = updateSuccessStrings.actionButton,
            onActionClick = handleSuccessClick,
            content = {},
            modifier = Modifier.screenTestTag(successViewModel)
        )

        // The Unit key runs this once per entry into composition, so recompositions do not track
        // more page views.
        LaunchedEffect(Unit) {
            successViewModel.trackPageView()
        }
    }
}
