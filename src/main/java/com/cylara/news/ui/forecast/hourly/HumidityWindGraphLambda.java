/*
 * Restarts a graph item that reads two lists at one index. Variant 0 re-runs the feels-like item
 * and any other value the humidity item. The changed bits captured at creation are carried into
 * the restart with bit 0 added.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HumidityWindGraphLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final ArrayList firstItems;
    public final ArrayList secondItems;
    /**
     * Position handed to the item composable, which reads it together with both lists.
     */
    public final int index;
    public final int changed;

    public HumidityWindGraphLambda(ArrayList firstList, ArrayList secondList, int index, int changed, int variant) {
        this.variant = variant;
        this.firstItems = firstList;
        this.secondItems = secondList;
        this.index = index;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                // The stored flags are kept and bit 0 is added. For example, a captured 6 (binary
                // 110) becomes 6 | 1 = 7 before updateChangedFlags rewrites it for the new call.
                int feelsLikeFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrayList feelsLikeItems = this.firstItems;
                FeelsLikeGraphKt.FeelsLikeGraphItem(feelsLikeItems, this.secondItems, this.index, composer, feelsLikeFlags);
                return Unit.INSTANCE;
            // Every variant other than 0 re-runs the humidity item with the same list, list, index
            // order.
            default:
                int humidityFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrayList humidityItems = this.firstItems;
                HumidityGraphKt.HumidityGraphItem(humidityItems, this.secondItems, this.index, composer, humidityFlags);
                return Unit.INSTANCE;
        }
    }
}
