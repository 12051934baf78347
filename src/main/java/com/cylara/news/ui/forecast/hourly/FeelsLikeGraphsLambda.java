/*
 * Restarts one of five hourly-forecast graph composables when Compose re-runs the scope that holds
 * it. Variant 0 draws the feels-like graph, 1 the condition graph, 2 the UV index graph, 3 the
 * humidity graph, and any other value the wind graph. Each restart passes the captured list state
 * and item list, the Composer handed to invoke, and changed flags built from the constant 1.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeelsLikeGraphsLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    /**
     * Scroll state passed unchanged to whichever graph runs, so every restart of that graph reads
     * the same instance.
     */
    public final LazyListState listState;
    public final ArrayList items;

    public FeelsLikeGraphsLambda(LazyListState lazyListState, ArrayList arrayList, int changed, int variant) {
        this.variant = variant;
        this.listState = lazyListState;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is only cast to Integer and checked for null, so a non-Integer or
        // null value throws here, and its value never reaches the graph call.
        switch (variant) {
            case 0:
                // updateChangedFlags(1) starts from bit 0 alone, the bit Compose reads as a forced
                // call, so the graph is run again instead of being skipped for unchanged
                // parameters.
                int feelsLikeFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                LazyListState feelsLikeState = this.listState;
                FeelsLikeGraphKt.FeelsLikeGraph(feelsLikeState, this.items, composer, feelsLikeFlags);
                return Unit.INSTANCE;
            case 1:
                int conditionFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                LazyListState conditionState = this.listState;
                FeelsLikeGraphKt.ConditionGraph(conditionState, this.items, composer, conditionFlags);
                return Unit.INSTANCE;
            case 2:
                int uvIndexFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                LazyListState uvIndexState = this.listState;
                FeelsLikeGraphKt.UvIndexGraph(uvIndexState, this.items, composer, uvIndexFlags);
                return Unit.INSTANCE;
            case 3:
                int humidityFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                LazyListState humidityState = this.listState;
                HumidityGraphKt.HumidityGraph(humidityState, this.items, composer, humidityFlags);
                return Unit.INSTANCE;
            // Every variant outside 0 to 3, including negative values, lands here and draws the
            // wind graph.
            default:
                int windFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                LazyListState windState = this.listState;
                WindGraphKt.WindGraph(windState, this.items, composer, windFlags);
                return Unit.INSTANCE;
        }
    }
}
