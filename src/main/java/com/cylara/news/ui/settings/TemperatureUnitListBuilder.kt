package com.cylara.news.ui.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Mode 0: bumps the counter in [first] when the argument is true, otherwise sets the state in [second].
 * Mode 1: fills a lazy column with one item per entry of the list in [first].
 */
class TemperatureUnitListBuilder(
    val mode: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            // Any argument other than a Boolean throws a ClassCastException, and so does a null
            // one.
            0 -> if (arg as Boolean) {
                val counter = first as MutableIntState
                // The counter only grows, so each true argument produces a new value that
                // observers can react to.
                counter.intValue = counter.intValue + 1
            } else {
                (second as MutableState<Boolean>).value = true
            }
            else -> {
                val scope = arg as LazyListScope
                val contentType = TemperatureUnitKeyLambda
                val units = first as List<*>
                // The size is read once here, so the column has exactly one item per entry in the
                // list at this moment.
                val size = units.size
                val indexContentType = TemperatureUnitItemLambda(contentType, units)
                // The same list is passed twice, once as the data source and once for the item
                // content.
                val itemContent = TemperatureUnitItemContent(units, second as Function1<*, *>, units)
                // A null key means items are identified by their position, so reordering the list
                // does not keep their state.
                scope.items(size, null, indexContentType, ComposableLambdaImpl(true, -632812321, itemContent))
            }
        }
    }
}
