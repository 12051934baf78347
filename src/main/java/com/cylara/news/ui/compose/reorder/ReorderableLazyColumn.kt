/*
 * Lets the user reorder a list by dragging its rows. The caller's SnapshotStateList is changed in
 * place during the drag, so each swap recomposes the column at once. The dragged row is drawn
 * above the others and shifted by the finger's leftover offset. All rows' gesture handlers share
 * three remembered values, and rows are told apart by the key from keyProvider, which has to stay
 * the same for an item as it moves.
 */
package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/**
 * A lazy column whose rows are moved by a long press and drag: the dragged row swaps places with
 * its neighbour once it has passed half of that neighbour's height. [onItemsReordered] gets the
 * new order when the drag ends, if anything moved. With an [editMode] state, rows move only while
 * it is on.
 */
@Composable
fun <T : Any> ReorderableLazyColumn(
    items: SnapshotStateList<T>?,
    keyProvider: (Int, T) -> Any,
    onItemsReordered: (List<T>) -> Unit,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    modifier: Modifier = Modifier,
    editMode: MutableState<Boolean>? = null,
    content: @Composable (Int, T) -> Unit,
) {
    val listState = rememberLazyListState()
    // Key of the row being dragged, or null when no drag is active; only that row gets the raised
    // z-index and the translation.
    var draggedKey by remember { mutableStateOf<Any?>(null) }
    // How far, in pixels, the dragged row is drawn from its laid-out slot; it is reset to zero on
    // start, end and cancel.
    var offset by remember { mutableFloatStateOf(0f) }
    // Records whether any swap happened during this drag, so a long press without movement does
    // not report a new order.
    var moved by remember { mutableStateOf(false) }
    // With a null list the column is not drawn at all.
    val list = items ?: return

    LazyColumn(state = listState, modifier = modifier, verticalArrangement = verticalArrangement) {
        itemsIndexed(list, key = keyProvider) { index, item ->
            val key = keyProvider(index, item)
            val dragging = key == draggedKey
            Box(
                Modifier
                    .zIndex(if (dragging) 1f else 0f)
                    .graphicsLayer { translationY = if (dragging) offset else 0f }
                    .pointerInput(key, editMode?.value) {
                        // A null editMode leaves dragging on all the time; only an explicit false
                        // turns it off. Because its value is a pointerInput key, toggling it
                        // restarts the handler.
                        if (editMode?.value == false) return@pointerInput
                        detectDragGesturesAfterLongPress(
                            onDragStart = { draggedKey = key; offset = 0f; moved = false },
                            onDragEnd = {
                                draggedKey = null
                                offset = 0f
                                if (moved) onItemsReordered(list.toList())
                            },
                            onDragCancel = { draggedKey = null; offset = 0f },
                            onDrag = { change, drag ->
                                change.consume()
                                offset += drag.y
                                val from = list.indexOfFirst { keyProvider(list.indexOf(it), it) == key }
                                val rows = listState.layoutInfo.visibleItemsInfo
                                val current = rows.firstOrNull { it.index == from } ?: return@detectDragGesturesAfterLongPress
                                val to = if (offset > 0) from + 1 else from - 1
                                val neighbour = rows.firstOrNull { it.index == to } ?: return@detectDragGesturesAfterLongPress
                                if (kotlin.math.abs(offset) > neighbour.size / 2f) {
                                    // The swap happens once the offset passes half the neighbour's
                                    // height: with a 100-pixel neighbour, an offset of 60 moves
                                    // the row and 40 does not. If either row is scrolled out of
                                    // view, no swap happens on that event, but the offset keeps
                                    // growing.
                                    list.add(to, list.removeAt(from))
                                    // Subtracts the distance between the two slots so the row
                                    // stays under the finger. Example: row at 200, neighbour below
                                    // at 300, offset 60 becomes 60 - 100 = -40. Upward moves
                                    // subtract a negative distance, which raises the offset.
                                    offset -= (neighbour.offset - current.offset).toFloat()
                                    moved = true
                                }
                            },
                        )
                    }
            ) {
                content(index, item)
            }
        }
    }
}
