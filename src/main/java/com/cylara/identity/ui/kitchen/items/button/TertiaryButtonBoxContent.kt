/*
 * Fills the caller's box with a background layer that is black only while the optional
 * dark-background state is true, then draws a tertiary-style button at the top centre above it.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun BoxScope.TertiaryButtonBoxContent(
    hasDarkBackground: MutableState<Boolean>? = null
) {

    // A null state and false both leave the layer without a background; only an exact true adds
    // black.
    val hasDarkBackgroundValue = hasDarkBackground?.value

    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (hasDarkBackgroundValue == true) {
                    Modifier.background(Color.Black)
                } else {
                    Modifier
                }
            )
    )

    // Declared after the layer, so it is drawn on top of it in the same BoxScope.
    FGPButton(
        text = "Hey!",
        onClick = { },
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(SPACE_LARGER),
        buttonType = FGPButtonType.Tertiary
    )

}
