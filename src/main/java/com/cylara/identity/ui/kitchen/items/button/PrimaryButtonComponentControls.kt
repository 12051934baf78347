/*
 * Assembles the primary button's control panel from eight states owned by the caller. Properties
 * gets text, enabled and loading; Theme gets gradient, both colors and pill shape; Feature Flags
 * gets the single flag. Each group object is created again on every recomposition, but it only
 * keeps references to these states, so no values are lost.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementSizing

internal class PrimaryButtonComponentControls(
    private val textState: MutableState<String>,
    private val enabledState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,

    private val gradientState: MutableState<Boolean>,
    private val colorState: MutableState<Color>,
    private val contentColorState: MutableState<Color>,
    private val pillState: MutableState<Boolean>,

    private val featureFlagState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
            // The order of the sections sets their order on screen. The sizing and padding
            // controls come last and get none of the eight states.
            KitchenSinkSection("Properties") {
                PrimaryButtonProperties(textState, enabledState, loadingState).invoke(this)
            }
            KitchenSinkSection("Theme") {
                PrimaryButtonTheme(gradientState, colorState, contentColorState, pillState).invoke(this)
            }
            KitchenSinkSection("Feature Flags") {
                PrimaryButtonFeatureFlags(featureFlagState).invoke(this)
            }

            KitchenSinkElementSizing()
            KitchenSinkElementPadding()
    }
}
