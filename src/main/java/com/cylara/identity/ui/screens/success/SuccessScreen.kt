/*
 * Shows the generic success page with a main action, an optional banner from the view model's link
 * configuration, and a link. The action and link clicks both go through SuccessClickHandler with
 * different selector values. The banner click tracks the link and opens the configured URL itself,
 * and a page view is tracked once on entry.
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
import com.cylara.identity.ui.providers.LocalTextOverrides
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.ui.screens.SuccessClickHandler
import com.cylara.identity.viewmodels.SuccessViewModel

class SuccessScreen : IdentityScreen(pageName = PageName.SUCCESS) {
    override fun shouldShowBackButton(): Boolean = hasTopBar
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? = null

    val hasTopBar = true

    @Composable
    override fun Content() {
        val viewModel = rememberViewModel<SuccessViewModel>()
        val navigationHandler = rememberNavigationHandler()

        val content = LocalStrings.current.successStrings
        val overrides = LocalTextOverrides.current
        // Read during composition; the banner lambda below is keyed on this value, so it never
        // keeps an outdated configuration.
        val linkConfiguration = viewModel.linkConfiguration.value

        // The title and action label use the override text when it is non-null, else the localized
        // strings.
        BaseSuccessScreenContent(
            title = overrides.successTitle ?: content.title,
            actionButtonText = overrides.exploreButtonText ?: content.actionButton,
            // The last argument selects which action the shared handler runs.
            onActionClick =
                remember(viewModel, navigationHandler) { SuccessClickHandler(viewModel, navigationHandler, 4) },
            linkConfiguration = linkConfiguration,
            onBannerButtonClick =
                remember(linkConfiguration, viewModel, navigationHandler) {
                    {
                        // With no configuration the click does nothing. A null link text is
                        // tracked as an empty string, and a null URL skips opening but is still
                        // tracked.
                        linkConfiguration?.let { config ->
                            viewModel.trackNavigation(config.linkText.orEmpty(), pageName)
                            config.linkUrl?.let { navigationHandler.openUrl(it) }
                        }
                    }
                },
            linkText = overrides.whatsIncludedLink ?: content.whatsIncludedLink,
            onLinkClick =
                remember(viewModel, navigationHandler) { SuccessClickHandler(viewModel, navigationHandler, 3) },
            content = {},
            modifier = Modifier.screenTestTag(viewModel),
        )

        // Keyed on Unit so the page view is logged once per entry into composition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }
    }
}
