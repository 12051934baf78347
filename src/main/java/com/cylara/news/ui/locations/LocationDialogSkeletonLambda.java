/*
 * Restarts one of two two-colour skeletons for the location dialog. Variant 0 re-runs the alert
 * skeleton view and any other value the action buttons skeleton. Each receives the primary colour
 * first and the secondary colour second.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationDialogSkeletonLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final long primaryColor;
    public final long secondaryColor;

    /**
     * The constructor takes the two ints before the two colours. Swapping the changed and variant
     * arguments would pick the wrong skeleton.
     */
    public LocationDialogSkeletonLambda(int changed, int variant, long primaryColor, long secondaryColor) {
        this.variant = variant;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer cast and the changed null check happen inside each branch. They behave the
        // same whichever branch runs.
        switch (this.variant) {
            case 0:
                Composer alertComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int alertFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                long alertColor = this.primaryColor;
                LocationDialogSkeletonKt.AlertSkeletonView(alertColor, this.secondaryColor, alertComposer, alertFlags);
                return Unit.INSTANCE;
            // Every variant other than 0 runs the action buttons skeleton with the same colour
            // order.
            default:
                Composer buttonsComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int buttonsFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                long buttonsColor = this.primaryColor;
                LocationDialogSkeletonKt.ActionButtonsSkeleton(buttonsColor, this.secondaryColor, buttonsComposer, buttonsFlags);
                return Unit.INSTANCE;
        }
    }
}
