/*
 * Restarts a composable that shows a list of locations and reports a chosen one through a
 * callback. Which constructor built the instance decides the target: variant 0 re-runs the
 * location page results and variant 1 the search results, both with the changed bits plus bit 0.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationSearchLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final List locations;
    public final Function1 callback;
    public final int changed;

    /**
     * List-first order selects variant 0, the location page results.
     */
    public LocationSearchLambda(List locations, Function1 callback, int changed) {
        this.variant = 0;
        this.locations = locations;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Callback-first order selects variant 1, the search results. Only the parameter order tells
     * the two constructors apart.
     */
    public LocationSearchLambda(Function1 callback, List locations, int changed) {
        this.variant = 1;
        this.callback = callback;
        this.locations = locations;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                // Both targets take the flags and composer first, then the list and callback. This
                // differs from the constructors' field order.
                LocationPageKt.LocationResults(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.locations, this.callback);
                return Unit.INSTANCE;
            default:
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = this.callback;
                LocationSearchKt.ShowSearchResult(flags, composer, this.locations, function1);
                return Unit.INSTANCE;
        }
    }
}
