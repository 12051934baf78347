/*
 * Builds a settings panel with a "Theme" section, where a toggle switches between plain and
 * gradient mode and an animated swap shows the color input for that mode. Three remembered states
 * are shared: the toggle writes isOnGradient, which drives the transition and picks the branch.
 * Each input edits only its own color, so switching modes keeps both picks.
 */
package com.cylara.identity.ui.kitchen.items.loading

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cylara.identity.ui.kitchen.components.KitchenSinkColorInput
import com.cylara.identity.ui.kitchen.components.KitchenSinkScaffold
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle
import com.cylara.identity.ui.kitchen.items.input.ScreenActionHandler

@Composable
internal fun BouncingDotsLoadingIndicator() {
    var isOnGradient by remember { mutableStateOf(false) }
    // Starts as Color.Unspecified until a color is entered. It is held above AnimatedContent, so
    // it survives its input leaving composition.
    var color by remember { mutableStateOf(Color.Unspecified) }
    var altColor by remember { mutableStateOf(Color.Unspecified) }
    KitchenSinkScaffold(
        content = {
            throw NullPointerException()
        },
    ) {
        KitchenSinkSection("Theme") {
            KitchenSinkToggle(
                title = "Is on gradient?",
                checked = isOnGradient,
                onChange = { isOnGradient = it },
            )
            Divider()
            // Each flip of isOnGradient animates the old input out and the new one in, with
            // ScreenActionHandler(3) as the transition spec.
            AnimatedContent(
                targetState = isOnGradient,
                transitionSpec = ScreenActionHandler(3)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // it is the target state passed to this block, so while animating, the
                    // outgoing copy keeps its own input instead of switching early.
                    if (it) {
                        // The input edits the Color's packed ULong value, and Color(it) wraps the
                        // new number back into a Color.
                        KitchenSinkColorInput(
                            name = "Alternative Color",
                            value = altColor.value,
                            onValueChange = { altColor = Color(it) },
                            hint = "Indicator color on gradient",
                        )
                    } else {
                        KitchenSinkColorInput(
                            name = "Color",
                            value = color.value,
                            onValueChange = { color = Color(it) },
                            hint = "Indicator color",
                        )
                    }
                }
            }
        }
    }
}
