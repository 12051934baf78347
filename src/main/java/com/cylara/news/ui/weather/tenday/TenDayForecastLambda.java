/*
 * Calls the TenDayRow composable again with the captured ten-day view model, the top and bottom
 * padding, and the click callback. It uses the supplied composer and returns Unit.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TenDayForecastLambda implements Function2 {
    public final TenDayVM viewModel;

    public final float topPadding;

    public final float bottomPadding;

    public final Function0 onClick;

    /**
     * The changed argument is not stored.
     */
    public TenDayForecastLambda(TenDayVM viewModel, float topPadding, float bottomPadding, Function0 onClick, int changed) {
        this.viewModel = viewModel;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask comes from the constant 1, so TenDayRow gets the same flags on every call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        float bottomPadding = this.bottomPadding;
        Function0 onClick = this.onClick;
        TenDayForecastKt.TenDayRow(viewModel, topPadding, bottomPadding, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
