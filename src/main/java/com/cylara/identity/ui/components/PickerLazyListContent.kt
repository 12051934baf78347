package com.cylara.identity.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The list is padded with a spacer above and below the items. The spacers use distinct keys
 * derived from index, as Compose lazy lists need keys to be unique.
 */
internal fun PickerLazyListContent(
    index: Int,
    items: List<String>,
    padding: Float,
    scope: CoroutineScope,
    lazyListState: LazyListState,
    selectedItem: MutableState<String?>,
): LazyListScope.() -> Unit = {
    item(
        key = index,
    ) { Spacer(modifier = Modifier.height(padding.dp)) }

    itemsIndexed(items) { itemIndex, item ->
        Text(
            text = item,
            modifier = Modifier.clickable {
                // Selection is set right away, before the scroll animation starts.
                selectedItem.value = item
                // The leading spacer is item 0, so item itemIndex sits at list position itemIndex
                // + 1. For example, the first item is at position 1.
                scope.launch { lazyListState.animateScrollToItem(itemIndex + 1) }
            },
        )
    }

    item(
        key = "trailing_$index",
    ) { Spacer(modifier = Modifier.height(padding.dp)) }
}
