package com.cylara.identity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.viewmodels.WhatsIncludedViewModel

/**
 * Screen showing what's included, inside a vertically scrollable box.
 */
internal class WhatsIncludedScreen : IdentityScreen(PageName.WHATS_INCLUDED) {

    @Composable
    override fun Content() {
        val viewModel = rememberViewModel<WhatsIncludedViewModel>()

        // The padding comes before verticalScroll, so it stays fixed around the scrolling area
        // instead of scrolling along with the content.
        Box(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            WhatsIncludedScreenContent(viewModel)
        }

        // The Unit key runs tracking and the logo fetch once when Content enters composition, not
        // on every recomposition. Tracking is called first, so the page view is recorded before
        // the fetch begins.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
            viewModel.fetchBrandLogos()
        }
    }

    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig = buildTopAppBarConfig(
        pageName = pageName,
        hasBackButton = true,
    )
}
