package com.cylara.news.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot

/** Where a module of the forecast screen lies on screen (top to bottom edge) and its place in the module order. */
class ViewAttributes(val range: ClosedFloatingPointRange<Float>, val order: Int)

/** Keeps [tracker]'s entry for the module [name] at its current place on screen as it is laid out and scrolled. */
fun trackGlobalPosition(modifier: Modifier, name: String, order: Int, tracker: HashMap<String, ViewAttributes>): Modifier =
    modifier.onGloballyPositioned { coordinates ->
        val top = coordinates.positionInRoot().y
        /**
         * Root-relative pixels: a top of 120 and a height of 300 give 120..420. The entry is
         * overwritten on every layout pass and never removed.
         */
        tracker[name] = ViewAttributes(top..top + coordinates.size.height, order)
    }
