/*
 * Draws the top bar's back control and defines what a tap on it does. NavBackButton reads whether
 * the navigator can go back and animates between an icon button and an empty slot. The button's
 * click is a NavBackAction built from the page name, the event service and the navigation handler.
 * A tap first records a back-button click for the page, then navigates back one screen.
 */
package com.cylara.identity.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cylara.identity.analytics.EventService
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.icons.navigation.BackButton
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings

/**
 * Back button that is shown, with an animated transition, while the navigator can go back.
 *
 * @param pageName The current screen page name, passed to the back action.
 * @param eventDispatcher Event dispatcher passed to the back action.
 */
@Composable
internal fun NavBackButton(
    pageName: PageName,
    eventDispatcher: EventService,
) {
    val navigationHandler = rememberNavigationHandler()
    val strings = LocalStrings.current
    // When this is false the animated slot keeps its 40 dp size but shows nothing, so the rest of
    // the bar does not shift as the button comes and goes.
    val isBackButtonVisible = navigationHandler.navigator.canPop
    AnimatedContent(
        targetState = isBackButtonVisible,
        modifier = Modifier
            .size(40.dp),
        transitionSpec = { backOrCloseButtonTransition() },
        contentAlignment = Alignment.Center,
    ) { enable ->
        if (enable) {
            IconButton(
                onClick = remember(eventDispatcher, pageName, navigationHandler) {
                    NavBackAction(
                        pageName,
                        eventDispatcher,
                        navigationHandler,
                    )
                },
                modifier = Modifier.testTag("NavigationAction/BackButton")
                    .semantics(
                        mergeDescendants = true,
                        properties = { role = Role.Button },
                    ),
            ) {
                IdentityLocalImage(
                    BackButton,
                    /* modifier = */ Modifier.size(24.dp),
                    /* contentDescription = */ strings.navigation.backButton,
                    tint = LocalContentColor.current,
                )
            }
        }
    }
}

/** The back or close button fades in and out over 100 ms. */
internal fun AnimatedContentTransitionScope<Boolean>.backOrCloseButtonTransition(): ContentTransform =
    fadeIn(tween(100)) togetherWith fadeOut(tween(100))

/** Logs the back-button click on the page, then goes back one screen. */
internal class NavBackAction(
    private val pageName: PageName,
    private val eventService: EventService,
    private val navigationHandler: NavigationHandler,
) : () -> Unit {
    // Implementing the function type lets an instance be passed straight to IconButton as its
    // onClick.
    override fun invoke() {
        // The page name is fixed when the action is built, so the event names the page on which
        // the button was shown.
        eventService.trackClick(ClickLocation.BACK_BUTTON, pageName)
        navigationHandler.navigateBack()
    }
}
