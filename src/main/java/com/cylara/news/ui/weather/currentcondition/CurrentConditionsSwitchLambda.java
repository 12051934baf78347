/*
 * Calls one of two composables for the same UI model, chosen by caseIndex. Case 0 calls
 * ConditionsContent. Any other value calls TabletConditionsContent. Both get the supplied composer
 * and updateChangedFlags(1), and invoke returns Unit.
 */
package com.cylara.news.ui.weather.currentcondition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CurrentConditionsSwitchLambda implements Function2 {
    public final CurrentConditionsUIModel uiModel;

    // Selects which composable is restarted.
    public final int caseIndex;

    /**
     * The flags argument is not stored; only the model and caseIndex survive construction.
     */
    public CurrentConditionsSwitchLambda(CurrentConditionsUIModel uiModel, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.uiModel = uiModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switchCondition = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both branches pass this starting value of 1 through updateChangedFlags, so the two calls
        // differ only in which composable they reach.
        int updatedFlags = 1;
        switch (switchCondition) {
            case 0: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(updatedFlags);
                CurrentConditionsKt.ConditionsContent(uiModel, composer, updatedFlags);
                return Unit.INSTANCE;
            } default: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(updatedFlags);
                CurrentConditionsKt.TabletConditionsContent(uiModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
