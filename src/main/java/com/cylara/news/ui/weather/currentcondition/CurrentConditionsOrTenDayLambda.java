/*
 * Calls one of two composables with the same location and description strings, chosen by
 * caseIndex. Case 0 calls ConditionIcon. Any other value, such as 1 or -1, calls
 * TenDayDetailsKt.labeledText. Both calls pass the composer and a mask built inside invoke, and
 * both return Unit.
 */
package com.cylara.news.ui.weather.currentcondition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CurrentConditionsOrTenDayLambda implements Function2 {
    public final String location;

    public final String description;

    // Selects which composable is restarted.
    public final int caseIndex;

    /**
     * The flags parameter is accepted but not kept, so the masks used in invoke come only from
     * constants.
     */
    public CurrentConditionsOrTenDayLambda(String location, String description, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.location = location;
        this.description = description;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switchCondition = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = 1;
        switch (switchCondition) {
            case 0: {
                // This branch uses the constant 7 rather than the 1 used by the other branch.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                CurrentConditionsKt.ConditionIcon(location, description, composer, updatedFlags);
                return Unit.INSTANCE;
            } default: {
                // Here updatedFlags still holds its starting value of 1, so labeledText always
                // gets updateChangedFlags(1).
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(updatedFlags);
                TenDayDetailsKt.labeledText(location, description, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
