/*
 * Fills a lazy row with one entry per hourly model. preferredChoice 0 picks the ConditionItems
 * builders, 1 picks UvItems and any other value picks WindIndexed.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.lazy.LazyListScope
import com.cylara.news.ui.weather.hourly.HourlyUiModel

class HourlyLazyRowItems(val preferredChoice: Int, val items: ArrayList<HourlyUiModel>): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (preferredChoice) {
            0 -> {
                // With no key given, entries are keyed by their position in items.
                scope.items(items.size, null,
                 ConditionItems3(ConditionItems1, items), ConditionItems4(items))
            }
            1 -> {
                scope.items(items.size, null,
                  UvItems3(UvItems1, items), UvItems4(items))
            }
            else -> {
                scope.items(items.size, null,
                  WindIndexed2(items), WindIndexed3(items, items))
            }
        }
    }
}
