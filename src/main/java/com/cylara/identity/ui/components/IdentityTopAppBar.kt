/*
 * Builds the identity screens' top bar: it picks a centered bar for a text title and a
 * start-aligned bar otherwise, and fills both with the same title, back-button and close-button
 * slots, with an optional divider underneath. The close button and a local dialog flag share
 * state. Tapping close sets the flag, the flag shows the drop-out dialog, and dismissing or
 * confirming clears it. The config's page name is passed to every child that takes one, including
 * the back-press handler, the dialog and both buttons.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cylara.identity.analytics.EventService
import com.cylara.identity.ui.providers.LocalImageOverrides

/**
 * Top app bar for identity screens.
 *
 * Shows the title from [config], a navigation icon, a close button that opens the
 * drop-out dialog, and an optional divider below the bar.
 *
 * @param config Title, page name and visibility flags of the bar.
 * @param service Event dispatcher passed to the navigation buttons.
 * @param modifier Modifier for the app bar.
 * @param rootModifier Modifier for the column holding the bar and the divider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun IdentityTopAppBar(
    config: TopAppBarConfig,
    service: EventService = EventService,
    modifier: Modifier = Modifier,
    rootModifier: Modifier = modifier,
) {
    val images = LocalImageOverrides.current
    val showTitle = config.title
    val showDivider = config.showDivider
    // Only the close button's visibility follows this flag; the back button decides its own
    // visibility from the navigator.
    val showNavButtons = config.showCloseButton
    // A Text title is uppercased before display, so "Sign in" appears as "SIGN IN"; a BrandLogo
    // draws the overridden brand image capped at 200 by 30 dp, and Empty leaves the slot blank.
    val titleContent: @Composable () -> Unit = {
        Crossfade(targetState = showTitle) { localTitle ->
            when (val value = showTitle) {
                is TopAppBarTitle.Text -> Text(
                    text = value.text.uppercase(),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                )

                is TopAppBarTitle.BrandLogo ->
                    IdentityLocalImage(
                        images.brandImage,
                        Modifier.sizeIn(maxWidth = 200.dp, maxHeight = 30.dp),
                    )

                is TopAppBarTitle.Empty -> Unit
            }
        }
    }
    AndroidDropoutBackPressHandler(config.pageName)
    // Whether the drop-out dialog is shown.
    var showDropoutDialog by remember { mutableStateOf(false) }
    // Both callbacks only clear the flag here, so the dialog closes either way; the flag is held
    // with remember and starts as false again if this bar leaves the composition and returns.
    if (showDropoutDialog) {
        IdentityDropoutDialog(
            pageName = config.pageName,
            onDismiss = { showDropoutDialog = false },
            onConfirm = { showDropoutDialog = false },
        )
    }
    val navIconContent: @Composable () -> Unit = {
        NavBackButton(
            pageName = config.pageName,
            eventDispatcher = service,
        )
    }
    val actionIconsContent: @Composable RowScope.() -> Unit = {
        NavCloseButton(
            pageName = config.pageName,
            eventDispatcher = service,
            visible = showNavButtons,
            // Tapping close opens the drop-out dialog.
            onClose = { showDropoutDialog = true },
        )
    }
    // The column fills the width before rootModifier is applied, and because rootModifier defaults
    // to modifier, a caller who passes only modifier gets it on both the column and the bar.
    Column(modifier = Modifier.fillMaxWidth().then(rootModifier)) {
        // Only a Text title gets the centered bar; BrandLogo and Empty fall through to the
        // standard bar, whose title sits at the start.
        when (showTitle) {
            is TopAppBarTitle.Text -> {
                CenterAlignedTopAppBar(
                    title = titleContent,
                    modifier = modifier,
                    navigationIcon = navIconContent,
                    actions = actionIconsContent,
                )
            }

            else -> {
                TopAppBar(
                    title = titleContent,
                    modifier = modifier,
                    navigationIcon = navIconContent,
                    actions = actionIconsContent,
                )
            }
        }
        // Compared with true so that only an explicit true draws the divider.
        if (showDivider == true) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
        }
    }
}
