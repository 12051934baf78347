/*
 * Calls the ShimmerBasicCard composable again with the modifier, corner radius and content lambda
 * captured at construction. It uses the composer that Compose passes to invoke and returns Unit.
 */
package com.cylara.news.ui.weather;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherShimmerLambda implements Function2 {
    public final Modifier modifier;

    public final float cornerRadius;

    public final Function2 content;

    public final int changed;

    public final int flags;

    public WeatherShimmerLambda(Modifier modifier, float cornerRadius, Function2 content, int changed, int flags) {
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changed mask gets its lowest bit set; for example, changed 0 becomes 1 and
        // changed 6 becomes 7. Flags goes to ShimmerBasicCard unchanged, after the composer and
        // the rebuilt mask.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function2 content = this.content;
        int flags = this.flags;
        WeatherShimmerKt.ShimmerBasicCard(modifier, cornerRadius, content, composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
