/*
 * Restarts the graph item for a single hour's model. Variant 0 re-runs the conditions graph, and
 * every other value re-runs the UV index item, each with changed flags built from the constant 1.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.weather.hourly.HourlyUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GraphItemContentLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final HourlyUiModel model;

    public GraphItemContentLambda(HourlyUiModel hourlyUiModel, int changed, int variant) {
        this.variant = variant;
        this.model = hourlyUiModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument passed to invoke is only cast and null-checked. The recomposed item
        // receives fresh flags instead of that value.
        switch (variant) {
            case 0:
                int conditionsFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                HourlyUiModel conditionsModel = this.model;
                ConditionsGraphItemKt.ConditionsGraph(conditionsModel, composer, conditionsFlags);
                return Unit.INSTANCE;
            // Any variant other than 0, such as 1 or 5, draws the UV index item.
            default:
                int uvIndexFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                HourlyUiModel uvIndexModel = this.model;
                UvIndexGraphItemKt.UvIndexGraphItem(uvIndexModel, composer, uvIndexFlags);
                return Unit.INSTANCE;
        }
    }
}
