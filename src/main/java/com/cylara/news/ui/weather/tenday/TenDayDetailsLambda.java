/*
 * Calls the TenDayDetailsKt.detailHeader composable again with the captured index, day list, pager
 * state and two callbacks. The callbacks are onRefresh, with no arguments, and onPageSelected,
 * with one argument. Invoke then returns Unit.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TenDayDetailsLambda implements Function2 {
    public final int index;

    public final List days;

    public final PagerState pagerState;

    public final Function0 onRefresh;

    public final Function1 onPageSelected;

    public final int changed;

    public final int flags;

    public TenDayDetailsLambda(int index, List days, PagerState pagerState, Function0 onRefresh, Function1 onPageSelected, int changed, int flags) {
        this.index = index;
        this.days = days;
        this.pagerState = pagerState;
        this.onRefresh = onRefresh;
        this.onPageSelected = onPageSelected;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changed mask gets its lowest bit set; for example, changed 8 becomes 9. The
        // changedArg value is ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PagerState pagerState = this.pagerState;
        Function1 onPageSelected = this.onPageSelected;
        int flags = this.flags;
        // Flags goes last and unchanged, after the composer and the rebuilt mask.
        TenDayDetailsKt.detailHeader(index, days, pagerState, onRefresh, onPageSelected, composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
