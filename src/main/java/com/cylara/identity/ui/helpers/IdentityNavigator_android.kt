/*
 * Android Compose helpers for the identity UI: system back handling, an SDK navigation callback
 * routed through the current Voyager navigator, and status bar styling based on the top screen.
 * bindNavigatorEffect needs an enclosing Navigator, while updateStatusBar tolerates its absence.
 */
package com.cylara.identity.ui.helpers

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.ui.screens.IdentityScreen

/**
 * While enabled is true, the system back press calls onBackPressed instead of the default
 * handling.
 */
@Composable
public fun handleBackPress(
    enabled: Boolean,
    onBackPressed: () -> Unit
) {
    BackHandler(enabled = enabled, onBack = onBackPressed)
}


@Composable
public fun bindNavigatorEffect() {
    val navigator = LocalNavigator.currentOrThrow

    // Keyed on Unit, so the callback is registered once per entry into composition and keeps the
    // navigator captured then; onDispose leaves it registered.
    DisposableEffect(Unit) {
        val lambdaImpl = SharedIdentitySDK.getLambdasInterface()
        lambdaImpl.setCustomNavigationLambda { navType, extras ->
            when (navType) {
                is NativeNavigationType.Screen -> {
                    navigateToScreen(
                        screen = navType.screen,
                        isRoot = navType.isRoot,
                        parameters = navType.parameters,
                        navigator = navigator,
                        extras = extras
                    )
                }

                is NativeNavigationType.Flow -> {
                    // Flow requests are not navigated here and just report true; Screen requests
                    // return navigateToScreen's result.
                    return@setCustomNavigationLambda true
                }
            }
        }
        onDispose { }
    }
}

@Composable
public fun updateStatusBar() {
    // Throws ClassCastException if the context is not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    val navigator = LocalNavigator.current
    
    val curScreen = navigator?.lastItemOrNull
    val shouldShowBackButton = navigator != null && curScreen is IdentityScreen && curScreen.shouldShowBackButton()
    
    val lightTheme = rememberUpdatedState(shouldShowBackButton)
    
    // Reapplies edge-to-edge when the flag changes; while a back button shows, detectDarkMode
    // reports dark, giving light status bar icons.
    LaunchedEffect(lightTheme.value) {
        activity.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
                detectDarkMode = { lightTheme.value }
            )
        )
    }
}
