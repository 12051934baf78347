/*
 * Applies the chosen size settings to a modifier in dp, and returns it unchanged when no fixed
 * flag is set.
 */
package com.cylara.identity.ui.kitchen.modifier

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkSizeValues

internal fun Modifier.applySize(sizeValues: KitchenSinkSizeValues): Modifier {
    return when {
        // Order matters: fixed size wins over the axis flags, and when both the width and height
        // flags are set, only the width branch runs.
        sizeValues.hasFixedSize -> {
            size(
                width = sizeValues.widthSize.value.dp,
                height = sizeValues.heightSize.value.dp
            )
        }

        sizeValues.hasFixedWidth -> {
            width(sizeValues.widthSize.value.dp)
        }

        sizeValues.hasFixedHeight -> {
            height(sizeValues.heightSize.value.dp)
        }

        else -> {
            this
        }
    }
}
