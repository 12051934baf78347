/*
 * Draws LayerTitle for the given index as the content of a lazy grid item.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class OverlayTitleItem(private val index: Int) {

    @Composable
    fun LazyGridItemScope.Content() {
        LayerTitle(index)
    }
}
