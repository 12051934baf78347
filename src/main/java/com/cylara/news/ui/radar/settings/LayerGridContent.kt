/*
 * Builds the content of a lazy layer-settings grid. Each category that has at least one layer with
 * a map layer gets a title spanning all columns, then one item per such layer, and then an empty
 * full-width spacer. A null category list adds no items, so the grid stays empty.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope

import com.cylara.news.Layer
import com.cylara.news.LayerCategory
import com.cylara.news.ui.forecast.ForecastSemanticsLambda

class LayerGridContent(
    private val layerCategories: List<LayerCategory>?,
    private val spanCount: Int,
    private val title: String,
    private val subtitle: String,
    private val onLayerSelected: (Layer) -> Unit
) : Function1<LazyGridScope, Unit> {

    /**
     * GridSpanFunction is a plain Function1, so it must be cast to the span lambda type; the cast
     * only works because the type parameters are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyListScope: LazyGridScope) {
        // Stops here when there are no categories, so no items are added.
        val layerCategories = layerCategories ?: return

        // A category is kept only if some layer has a non-null wsiMapLayer, so a category is never
        // shown as a bare title.
        layerCategories.filter { category ->
            category.layers.find { it.wsiMapLayer != null } != null
        }.forEachIndexed { index, category ->
            lazyListScope.item(
                span = GridSpanFunction(spanCount, 0) as (LazyGridItemSpanScope.() -> GridItemSpan)
            ) {
                LayerTitle(category.titleResId)
            }
            // LayerItemContent receives the category's full layer list, while index2 counts only
            // the layers the filter keeps.
            val layers = category.layers
            layers.filter { layer ->
                layer.wsiMapLayer != null
            }.forEachIndexed { index2, layer ->
                lazyListScope.item(
                    span = ForecastSemanticsLambda(12)
                ) {
                    LayerItemContent(
                        layer,
                        title,
                        subtitle,
                        index2,
                        layers,
                        onLayerSelected
                    )
                }
            }
            // Kind 1 gives GridItemSpan(spanCount), an empty full-width gap; index counts filtered
            // categories but is compared with the unfiltered list's lastIndex.
            if (index != layerCategories.lastIndex) {
                lazyListScope.item(
                    span = GridSpanFunction(spanCount, 1) as (LazyGridItemSpanScope.() -> GridItemSpan)
                ) {
                }
            }
        }
    }
}
