package com.cylara.news.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot

/** A module of the forecast screen: its place in the module order and where it lies on screen (top to bottom edge). */
class ViewAttributes(val order: Int, val range: ClosedFloatingPointRange<Float>)

/** Keeps [tracker]'s entry for the module [name] at its current place on screen as it is laid out and scrolled. */
fun trackGlobalPosition(modifier: Modifier, name: String, order: Int, tracker: HashMap<String, ViewAttributes>): Modifier =
    modifier.onGloballyPositioned { coordinates ->
        val top = coordinates.positionInRoot().y
        tracker[name] = ViewAttributes(order, top..top + coordinates.size.height)
    }
