/*
 * Calls the ShimmerIndicator composable again with the isLoading value and the two masks captured
 * at construction, whenever Compose invokes it with a composer.
 */
package com.cylara.news.ui.weather;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherShimmerFlagsLambda implements Function2 {
    public final boolean isLoading;

    public final int changed;

    public final int flags;

    public WeatherShimmerFlagsLambda(int changed, int flags, boolean isLoading) {
        this.isLoading = isLoading;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored changed mask before updateChangedFlags; for example,
        // changed 4 becomes 5. The second mask, flags, is passed on untouched.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int flags = this.flags;
        WeatherShimmerKt.ShimmerIndicator(isLoading, composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
