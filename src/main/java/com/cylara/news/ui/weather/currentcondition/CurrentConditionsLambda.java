/*
 * Calls the CurrentTemperature composable again with the captured UI model and padding. The call
 * uses the supplied composer, and invoke returns Unit.
 */
package com.cylara.news.ui.weather.currentcondition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CurrentConditionsLambda implements Function2 {
    public final CurrentConditionsUIModel uiModel;

    public final float padding;

    public final int changed;

    public final int flags;

    public CurrentConditionsLambda(CurrentConditionsUIModel uiModel, float padding, int changed, int flags) {
        this.uiModel = uiModel;
        this.padding = padding;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the stored changed mask is used, with its lowest bit set (for example, 2 becomes
        // 3). The changedArg value is not used. Flags is passed through as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        float padding = this.padding;
        int flags = this.flags;
        CurrentConditionsKt.CurrentTemperature(uiModel, padding, composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
