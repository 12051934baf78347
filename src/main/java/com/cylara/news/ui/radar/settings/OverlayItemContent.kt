/*
 * Renders one overlay row as lazy grid item content: it is marked selected when selectedOverlays
 * holds its wsiOverlayName, and last when index equals overlays.lastIndex.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.cylara.news.Overlay

class OverlayItemContent(
    private val selectedOverlays: Set<String>,
    private val overlay: Overlay,
    private val index: Int,
    private val overlays: List<Overlay>,
    private val onSelect: (Overlay) -> Unit
) {
    @Composable
    fun LazyGridItemScope.Content() {
        val selected = selectedOverlays.contains(overlay.wsiOverlayName)
        OverlayRow(
            overlay = overlay,
            selected = selected,
            last = index == overlays.lastIndex,
            onSelect = onSelect,
        )
    }
}
