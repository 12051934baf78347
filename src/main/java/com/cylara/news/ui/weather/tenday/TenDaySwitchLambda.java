/*
 * Calls one of two composables for the same ten-day view model, chosen by caseIndex. Case 0 calls
 * TenDayDetailsKt.fullForecast. Any other value calls TenDayForecastKt.DayTemperatures. Invoke
 * returns Unit.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TenDaySwitchLambda implements Function2 {
    public final TenDayVM viewModel;

    // Selects which composable is restarted.
    public final int caseIndex;

    public TenDaySwitchLambda(TenDayVM viewModel, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switchCondition = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = 1;
        // The flags constructor argument is not stored. Both branches therefore pass
        // updateChangedFlags(1), built from this starting value.
        switch (switchCondition) {
            case 0: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(updatedFlags);
                TenDayDetailsKt.fullForecast(viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            } default: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(updatedFlags);
                TenDayForecastKt.DayTemperatures(viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
