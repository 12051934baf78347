/*
 * Shows a 40dp close icon button that fades in or out with `visible`. A tap first logs a
 * navigation analytics event for the page. It then runs the caller's `onClose` if one was given,
 * or else closes through the navigation handler with the close-button reason.
 * `NavCloseButtonForViewModel` passes in a view model's page name and the view model itself as the
 * dispatcher.
 */
package com.cylara.identity.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.icons.navigation.close
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.providers.PlatformNavigation
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel

@Composable
internal fun NavCloseButton(
    pageName: PageName,
    eventDispatcher: AnalyticsDispatcher,
    visible: Boolean = true,
    onClose: (() -> Unit)? = null,
) {
    val navigationHandler = rememberNavigationHandler()
    val strings = LocalStrings.current
    // The 40dp size sits on the AnimatedContent container, so the slot keeps its space while the
    // button is hidden. Both fades run together over 100 ms.
    AnimatedContent(
        targetState = visible,
        modifier = Modifier.size(40.dp),
        transitionSpec = {
            fadeIn(
                animationSpec = tween(
                    durationMillis = 100,
                ),
            ) togetherWith fadeOut(
                animationSpec = tween(
                    durationMillis = 100,
                ),
            )
        },
        contentAlignment = Alignment.Center,
    ) { animatedVisible ->
        if (animatedVisible) {
            // mergeDescendants folds the icon's content description into the button's single
            // accessibility node. The test tag lets UI tests find the button.
            IconButton(
                modifier = Modifier
                    .testTag("NavigationAction/CloseButton")
                    .semantics(mergeDescendants = true) {},
                onClick = {
                    eventDispatcher.trackNavigation("Close Button", pageName)
                    // A caller-supplied close action replaces the default navigation
                    if (onClose != null) onClose() else navigationHandler.close(PlatformNavigation.CloseReason.CLOSE_BUTTON)
                },
            ) {
                IdentityLocalImage(
                    imageVectorPainter = close,
                    modifier = Modifier
                        .size(24.dp),
                    contentDescription = strings.navigation.closeButton,
                    tint = LocalContentColor.current,
                )
            }
        }
    }
}

/**
 * No onClose is passed here, so taps from this wrapper always close through the navigation
 * handler.
 */
@Composable
internal fun NavCloseButtonForViewModel(viewModel: SimpleEventDispatcherViewModel, visible: Boolean = true) {
    NavCloseButton(
        pageName = viewModel.pageName,
        eventDispatcher = viewModel,
        visible = visible,
    )
}
