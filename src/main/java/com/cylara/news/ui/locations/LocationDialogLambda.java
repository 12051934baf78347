/*
 * Restarts one of two skeleton placeholders for the location dialog with a captured colour.
 * Variant 0 re-runs the alert item skeleton and any other value the weather card skeleton.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationDialogLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    /**
     * Colour as a primitive long, passed unchanged to whichever skeleton runs.
     */
    public final long color;

    public LocationDialogLambda(long color, int changed, int variant) {
        this.variant = variant;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Both branches discard the incoming changed value and build flags from the constant 1.
        switch (variant) {
            case 0:
                int alertFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                long alertColor = this.color;
                LocationDialogSkeletonKt.AlertItemSkeleton(alertColor, composer, alertFlags);
                return Unit.INSTANCE;
            // Any variant other than 0 draws the weather card skeleton.
            default:
                int weatherFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                long weatherColor = this.color;
                LocationDialogSkeletonKt.WeatherCardSkeleton(weatherColor, composer, weatherFlags);
                return Unit.INSTANCE;
        }
    }
}
