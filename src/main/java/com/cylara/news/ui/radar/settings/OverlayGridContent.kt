package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.cylara.news.Overlay
import com.cylara.news.OverlayCategory

/**
 * For every category that has overlays with a map layer, adds a title header spanning [columns],
 * one item per such overlay, and a separator spanning [columns] before the next category.
 */
fun LazyGridScope.OverlayGridContent(
  categories: List<OverlayCategory>?,
  columns: Int,
  selectedIds: Set<String>,
  onOverlayClick: (Overlay) -> Unit
) {
  // A null list adds no grid items at all.
  if (categories == null) {
    return
  }

  // A category whose overlays all lack a map layer gets no header and no separator.
  val visibleCategories = categories
    .filter { category -> category.overlay.any { it.mapLayer != null } }

  visibleCategories.forEachIndexed { index, category ->
    item(
      span = { GridItemSpan(columns) }
    ) {
      with(OverlayTitleItem(category.titleResId)) { Content() }
    }
    category.overlay
      .filter { it.mapLayer != null }
      .forEachIndexed { indexInCategory, overlay ->
        item(
          span = { GridItemSpan(1) }
        ) {
          // overlays receives the whole unfiltered overlay list, so it can be longer than the
          // count of items shown.
          with(OverlayItemContent(
            selectedOverlays = selectedIds,
            overlay = overlay,
            index = indexInCategory,
            overlays = category.overlay,
            onSelect = onOverlayClick
          )) { Content() }
        }
      }

    // Separators go only between categories: three visible categories add two spacers, none after
    // the last.
    if (index != visibleCategories.lastIndex) {
      item(
        span = { GridItemSpan(columns) }
      ) {
        OverlayPageItem()
      }
    }
  }
}
