/*
 * Handles a page selection in the ten-day view. It takes the chosen page index, passes it to the
 * shared selectedPage state, and then hands a block built from the pager state and that page to
 * BuildersKt.c within the captured coroutine scope. Last, it records the change through the
 * weather view model's analytics manager.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;

import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class TenDayPageChangeCallback implements Function1 {
    public final ContextScope coroutineScope;

    public final ComposeWeatherViewModel weatherViewModel;

    public final MutableIntState selectedPage;

    public final PagerState pagerState;

    public TenDayPageChangeCallback(ContextScope coroutineScope, ComposeWeatherViewModel weatherViewModel, MutableIntState selectedPage, PagerState pagerState) {
        this.coroutineScope = coroutineScope;
        this.weatherViewModel = weatherViewModel;
        this.selectedPage = selectedPage;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object pageArg) {
        // The argument must be a non-null Integer. A null gives a NullPointerException, and any
        // other type gives a ClassCastException, before any state is touched.
        int page = ((Integer) pageArg).intValue();
        float height = TenDayDetailsKt.defaultCardHeight;
        MutableIntState selectedPage = this.selectedPage;
        selectedPage.f(page);
        // The block is built from this instance's pagerState and the new page index. The trailing
        // null is passed as the block's third argument.
        TenDayDetailsKt$TenDayDetails$3$pageChangeFun$1$1$1 pageChangeBlock = new TenDayDetailsKt$TenDayDetails$3$pageChangeFun$1$1$1(this.pagerState, page, null);
        BuildersKt.c(this.coroutineScope, null, null, pageChangeBlock, 3);
        ComposeWeatherViewModel weatherViewModel = this.weatherViewModel;
        // Analytics is recorded after the page state and the block are handled, once for each
        // invoke.
        weatherViewModel.analyticsManager.trackTenDayPageChange();
        return Unit.INSTANCE;
    }
}
