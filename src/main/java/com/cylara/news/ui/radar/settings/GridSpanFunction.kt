package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.lazy.grid.GridItemSpan

import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension

/**
 * Span callback for grid items. The captured span is the width in cells, and kind chooses what is
 * built.
 */
class GridSpanFunction(private val span: Int, private val kind: Int) : Function1<Any, Any?> {

    // The kind picks the behaviour; kinds 0 to 3 all give a span of the captured width.
    override fun invoke(it: Any): Any? {
        return when (kind) {
            0 -> GridItemSpan(span)
            1 -> GridItemSpan(span)
            2 -> GridItemSpan(span)
            3 -> GridItemSpan(span)
            4 -> (it as Frame).data.size > span
            else -> throw IndexOutOfBoundsException("Collection doesn't contain element at index $span.")
        }
    }
}
