/*
 * Sets up the navigation shell for identity screens. A Voyager Navigator starts on the given
 * screens inside lifecycle support, and one snackbar state is shared by every screen. On each
 * navigation, the top screen decides the top bar, and the frame composable draws the bar, the
 * snackbar host and the sliding screen content. InitialIdentityNavigator first turns an
 * InitialComposeScreen into a screen, using remote config from the current Koin scope.
 */
package com.cylara.identity.ui.helpers

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.jetpack.ProvideNavigatorLifecycleKMPSupport
import cafe.adriel.voyager.navigator.Navigator
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.ui.InitialComposeScreen
import com.cylara.identity.ui.components.IdentityTopAppBar
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.providers.LocalSnackbarHost
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.ui.toIdentityScreen
import org.koin.compose.currentKoinScope

/**
 * Variant of [IdentityNavigator] that accepts an [InitialComposeScreen] instead of
 * a constructed [Screen] instance.
 */
@Composable
fun InitialIdentityNavigator(
    initialComposeScreen: InitialComposeScreen,
) {
    val scope = currentKoinScope()
    // Create once per scope so the config is not recreated on every recomposition.
    val remoteConfig = remember(scope) { scope.get<RemoteConfigDataSource>() }
    IdentityNavigator(
        initialComposeScreen.toIdentityScreen(remoteConfig),
    )
}

@Composable
fun IdentityNavigator(
    vararg initialScreen: Screen,
) {
    ProvideNavigatorLifecycleKMPSupport {
        val strings = LocalStrings.current
        // Remembered outside the Navigator, so the same snackbar state lasts across screen
        // changes.
        val snackbarHostState = remember { SnackbarHostState() }
        Navigator(screens = initialScreen.toList()) { navigator ->
            val newScreen = navigator.lastItem

            // Only an IdentityScreen supplies a top bar, and any other screen gives null, so no
            // bar is drawn. rememberUpdatedState keeps one State whose value is refreshed on each
            // recomposition.
            val topAppBarConfig = rememberUpdatedState(
                if (newScreen is IdentityScreen) {
                    newScreen.createTopAppBarConfig(strings)
                } else {
                    null
                }
            )

            updateStatusBar()
            bindNavigatorEffect()

            // Lets screens reach the shared snackbar state and show messages in the scaffold's
            // host.
            CompositionLocalProvider(
                LocalSnackbarHost provides snackbarHostState,
            ) {
                IdentityNavigatorContent(
                    topAppBarConfig = topAppBarConfig,
                    snackbarHostState = snackbarHostState,
                    navigator = navigator,
                )
            }
        }
    }
}

/**
 * The frame of every identity screen: the top bar of the screen on top, the shared snackbar host
 * and the screen itself inside the scaffold's padding.
 */
@Composable
internal fun IdentityNavigatorContent(
    topAppBarConfig: State<TopAppBarConfig?>,
    snackbarHostState: SnackbarHostState,
    navigator: Navigator,
) {
    // Keyed on navigator, so one content holder is made per navigator rather than on every
    // recomposition.
    val content = remember(navigator) { NavigatorPaddingContent(navigator) }
    Scaffold(
        topBar = { topAppBarConfig.value?.let { IdentityTopAppBar(it) } },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { paddings -> content(paddings) }
}
