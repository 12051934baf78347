/*
 * Restarts either the wind graph item or a weather onboarding page, chosen by which constructor
 * built the instance. Both paths pass the captured index and list plus the stored changed bits
 * with bit 0 added.
 */
package com.cylara.news.ui.forecast.hourly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.ui.settings.WeatherOnboardingKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WindOnboardingLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final int index;
    public final List items;
    public final int changed;

    /**
     * Builds variant 1, the onboarding page. Any List is accepted here.
     */
    public WindOnboardingLambda(int index, int changed, List items) {
        this.variant = 1;
        this.index = index;
        this.items = items;
        this.changed = changed;
    }

    /**
     * Builds variant 0, the wind graph item. The list must be an ArrayList because invoke casts it
     * back to that type.
     */
    public WindOnboardingLambda(ArrayList items, int index, int changed) {
        this.variant = 0;
        this.items = items;
        this.index = index;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (variant) {
            case 0:
                // Only null-checks the boxed changed value. Its number is not used.
                changedValue.getClass();
                int windFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The cast cannot fail, because only the ArrayList constructor sets variant 0.
                WindGraphKt.WindGraphItem((ArrayList) this.items, this.index, composer, windFlags);
                return Unit.INSTANCE;
            default:
                // Unboxing throws if the changed argument is null, the same guard as getClass in
                // the other branch.
                changedValue.intValue();
                int onboardingFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WeatherOnboardingKt.OnboardingPage(this.index, this.items, composer, onboardingFlags);
                return Unit.INSTANCE;
        }
    }
}
