/*
 * Draws the navigator's current screen inside a slide transition, on a full-size surface padded by
 * the scaffold's insets and the keyboard.
 */
package com.cylara.identity.ui.helpers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition

internal class NavigatorPaddingContent(private val navigator: Navigator) {
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        SlideTransition(navigator) {
            // Scaffold padding is applied first, then fillMaxSize, then imePadding, so the content
            // also moves clear of the on-screen keyboard.
            Surface(modifier = Modifier.padding(paddings).fillMaxSize().imePadding()) {
                it.Content()
            }
        }
    }
}
