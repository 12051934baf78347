/*
 * Implements one function object whose body is picked by the kind code given at construction, so a
 * single class can stand in for several lambdas. invoke casts its argument to the type its branch
 * expects and returns Unit, except for the span branches, which return a grid span.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.i
import com.cylara.news.ui.weather.basicCardPlaceholder

/**
 * Shared lambda bodies selected by [kind]: semantics blocks, single-cell grid spans and the
 * staggered grid loading item.
 */
class ForecastSemanticsLambda(val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        // Kinds 0, 7, 15, 18, 20, 24 and 27 share one semantics body. Any kind not listed falls to
        // the else branch, which only casts, so an argument that is not a
        // SemanticsPropertyReceiver throws ClassCastException.
        when (kind) {
            0, 7, 15, 18, 20, 24, 27 -> (p1 as SemanticsPropertyReceiver).i()

            // Kinds 12 and 13 both return a span of one cell instead of Unit, so an item built
            // with either takes a single column. The scope is cast but never read.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val spanScope = p1 as LazyGridItemSpanScope
                return GridItemSpan(1)
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                val spanScope = p1 as LazyGridItemSpanScope
                return GridItemSpan(1)
            }

            // Kind 21 passes a block that emits basicCardPlaceholder to the staggered grid scope's
            // g call, then returns Unit.
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val grid = p1 as LazyStaggeredGridScope
                grid.g {
                    basicCardPlaceholder()
                }
            }

            else -> p1 as SemanticsPropertyReceiver
        }
        return Unit
    }
}
