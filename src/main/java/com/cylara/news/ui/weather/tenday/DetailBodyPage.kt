/*
 * Draws one pager page from the day at that index; page must be below days.size or the lookup
 * throws.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal class DetailBodyPage(
    private val days: List<TenDayDetailsVM>
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        val vm = days[page]
        detailBodyContent(vm.tenDayVm, vm.conditions)
    }
}
