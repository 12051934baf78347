/*
 * Adds a modifier that, on each global positioning, passes the layout to a callback built from the
 * map, name, order and kind 0.
 */
package com.cylara.news.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

fun Modifier.trackGlobalPosition(
    name: String,
    order: Int,
    map: HashMap<String, ViewAttributes>,
) = this.then(
    Modifier.onGloballyPositioned(
        DragSliderCallback(
            target = map,
            argument = name,
            index = order,
            kind = 0
        )
    )
)
