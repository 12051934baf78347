package com.cylara.identity.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.crossapp.CrossAppDataSource
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.repository.CrossAppConfigRepository
import com.cylara.identity.ui.InitialComposeScreen
import com.cylara.identity.ui.components.TopAppBarConfig
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.content.LoadingScreenContent
import com.cylara.identity.ui.toIdentityScreen
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * Initial loading screen displayed while the cross-app configuration is fetched
 * and cross-app credentials are looked up.
 *
 * Navigation flow:
 * 1. If cross-app credentials are found, navigate to [CrossAppAuthScreen].
 * 2. Otherwise, navigate to the initial app screen using the target screen provided in [initialScreen].
 *
 * This screen is non-interactive and does not show a top app bar.
 *
 * @param initialScreen The target [InitialComposeScreen] that determines which screen
 *                      to show after loading if no cross-app credentials are found.
 */
internal class LoadingScreen(val initialScreen: InitialComposeScreen) : IdentityScreen(
    PageName.UNKNOWN
) {

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        val navigator = LocalNavigator.currentOrThrow
        val remoteConfigDataSource: RemoteConfigDataSource = koinInject()
        val crossAppDataSource: CrossAppDataSource = koinInject()
        val crossAppConfigRepository: CrossAppConfigRepository = koinInject()

        LoadingScreenContent(strings.loading)

        // Runs once per composition entry; config fetch and credential lookup run in sequence, so
        // the config is loaded before credentials are read.
        LaunchedEffect(Unit) {
            val startTime = TimeSource.Monotonic.markNow()

            crossAppConfigRepository.fetchCrossAppConfig()

            val cookies = crossAppDataSource.getCredentials()

            // Keeps the loading screen visible for at least one second;
            // time already spent above counts toward that minimum.
            val elapsed = startTime.elapsedNow()
            // With 300 ms already spent the wait is 700 ms; past one second it clamps to zero
            // instead of going negative.
            val remainingUiWindow = (UI_WINDOW_MS - elapsed.inWholeMilliseconds).coerceIn(0, UI_WINDOW_MS)
            delay(remainingUiWindow)

            // Any non-empty credential set goes to cross-app auth, carrying initialScreen so that
            // flow can continue to it afterwards.
            if (cookies.isNotEmpty()) {
                val authScreen = CrossAppAuthScreen(
                    items = cookies,
                    initialScreen = initialScreen
                )
                navigator.replace(authScreen)
            } else {
                // Clears the session flag before falling back to the normal start screen when no
                // cross-app credentials exist.
                SharedIdentitySDK.clearSessionFlag()
                val screenToNavigate = initialScreen.toIdentityScreen(
                    remoteConfigs = remoteConfigDataSource
                )
                navigator.replace(screenToNavigate)
            }
        }
    }

    /**
     * Returns null so no top app bar is shown while loading.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? {
        return null
    }

    private companion object {
        val UI_WINDOW_MS = 1.seconds.inWholeMilliseconds
    }
}
