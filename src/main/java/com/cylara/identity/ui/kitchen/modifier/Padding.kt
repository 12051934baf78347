/*
 * Turns the kitchen sink padding settings into Compose padding, and returns the modifier unchanged
 * when padding is disabled.
 */
package com.cylara.identity.ui.kitchen.modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkPaddingValues

internal fun Modifier.applyPadding(values: KitchenSinkPaddingValues): Modifier {
    return if (values.paddingEnabled){
        // A horizontal value of 0 selects the four directional values and ignores vertical. For
        // example, horizontal 0, vertical 8 and start 4 give start 4, with top and bottom taken
        // from their own fields.
        if (values.paddingHorizontal == 0){
            padding(start = values.paddingStart.dp,
                top = values.paddingTop.dp,
                bottom = values.paddingBottom.dp,
                end = values.paddingEnd.dp)
        }else{
            padding(horizontal = values.paddingHorizontal.dp,
                vertical = values.paddingVertical.dp)
        }
    }else{this}
}
