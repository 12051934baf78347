/*
 * Serves as a two-argument Compose content function for the dashboard. Kind 0 draws the logo bar,
 * and any other kind draws the full dashboard screen, both from the same view model.
 */
package com.cylara.news.news.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardContentLambda implements Function2 {
    public final int kind;
    public final DashboardComposeViewModel $model;

    public DashboardContentLambda(DashboardComposeViewModel dashboardComposeViewModel, int changed, int kind) {
        this.kind = kind;
        this.$model = dashboardComposeViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int changedFlags;
        switch (this.kind) {
            // p1 must be a Composer and p2 an Integer, or the casts throw.
            case 0:
                Composer g = (Composer) p1;
                ((Integer) p2).intValue();
                // The changed flags come from the constant 1 passed through updateChangedFlags,
                // not from p2.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DashboardFragmentKtKt.DashboardLogoBar(this.$model, g, changedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0, not only 1, ends up here.
            default:
                Composer g2 = (Composer) p1;
                ((Integer) p2).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DashboardFragmentKtKt.DashboardScreen(this.$model, g2, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
