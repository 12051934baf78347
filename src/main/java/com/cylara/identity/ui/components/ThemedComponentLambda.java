/*
 * Captures a modifier plus changed and default masks so invoke can rerun one of three composables
 * with a Composer. Kind 0 reruns OrDividerWithModifier, kind 1 reruns BasicCard, and any other
 * kind reruns WeatherShimmer. Each receives its arguments in the order changed mask, defaults,
 * composer, modifier.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.compose.BasicCardKt;
import com.cylara.news.ui.weather.WeatherShimmerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedComponentLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    public final Modifier modifier;
    /**
     * Mask from the original call; invoke sets its lowest bit and passes it through
     * updateChangedFlags before use.
     */
    public final int changed;
    /**
     * Handed on unchanged as the second argument to whichever composable runs.
     */
    public final int defaults;

    public ThemedComponentLambda(Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OrDividerKt.OrDividerWithModifier(changedFlags, this.defaults, composer, this.modifier);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BasicCardKt.BasicCard(changedFlags, this.defaults, composer2, this.modifier);
                return Unit.INSTANCE;
            // Kinds 2 and above, and negative kinds, all fall here.
            default:
                Composer composer3 = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WeatherShimmerKt.WeatherShimmer(changedFlags, this.defaults, composer3, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
