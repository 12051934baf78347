/*
 * Turns a snapshot list of drag items into lazy-list entries for a drag-and-drop list. The builder
 * is itself the LazyListScope callback, and each time it runs it reads the list's current size. It
 * then passes keying, content typing and item drawing to helper objects that share the same list
 * and drag state.
 */
package com.cylara.news.ui.compose.reorder

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

class ReorderableItemsBuilder(
    private val dragItems: SnapshotStateList<Any>,
    private val contentType: (index: Int, item: Any) -> Any?,
    private val dragState: DragDropListState,
    private val spacing: Float,
    private val itemOverlay: @Composable () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(builder: LazyListScope) {

        builder.items(
            count = dragItems.size,
            key = ItemsIndexedKey({ _: Int, item: Any -> item.hashCode() }, dragItems),
            contentType = ItemsIndexedContentType(dragItems, contentType),
            itemContent = ItemsIndexedContent(
                dragItems = dragItems,
                dragState = dragState,
                spacing = spacing,
                itemOverlay = itemOverlay
            )
        )
    }
}
