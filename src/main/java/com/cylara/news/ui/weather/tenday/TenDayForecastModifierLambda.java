/*
 * Calls TenDayForecastScreen again with the captured modifier and weather view model. It uses the
 * supplied composer and a mask built from the constant 1, then returns Unit.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TenDayForecastModifierLambda implements Function2 {
    public final Modifier modifier;

    public final ComposeWeatherViewModel weatherViewModel;

    public final int caseIndex;

    /**
     * The flags argument is not kept; only the modifier, view model and caseIndex are stored.
     */
    public TenDayForecastModifierLambda(Modifier modifier, ComposeWeatherViewModel weatherViewModel, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.weatherViewModel = weatherViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switchCondition = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = 1;
        // Case 0 and the default branch make the same call with the same arguments, so caseIndex
        // does not change what is drawn. For example, 0 and 5 both reach
        // TenDayForecastScreen(modifier, weatherViewModel, composer, updateChangedFlags(1)).
        switch (switchCondition) {
            case 0: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(updatedFlags);
                ComposeWeatherViewModel weatherViewModel = this.weatherViewModel;
                TenDayForecastKt.TenDayForecastScreen(modifier, weatherViewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            } default: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(updatedFlags);
                ComposeWeatherViewModel weatherViewModel = this.weatherViewModel;
                TenDayForecastKt.TenDayForecastScreen(modifier, weatherViewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
