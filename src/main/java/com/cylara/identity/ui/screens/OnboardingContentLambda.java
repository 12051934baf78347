/*
 * Restart lambda with two shapes chosen by constructor: one re-runs sectionTitle with a label and
 * Modifier, the other re-runs OnboardingNavigation with two ints and two callbacks. The two Object
 * fields are shared between the shapes, so their real type depends on the variant, and invoke
 * casts them back to match.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.settings.WeatherOnboardingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingContentLambda implements Function2 {
    public final int variant;
    /**
     * A String label for variant 0; the first Function0 callback for variant 1.
     */
    public final Object label;
    /**
     * A Modifier for variant 0; the second Function0 callback for variant 1.
     */
    public final Object modifierOrCallback;
    /**
     * For variant 0, flags feeds updateChangedFlags and extraFlags becomes sectionTitle's last
     * argument; for variant 1 both are the first two arguments of OnboardingNavigation.
     */
    public final int flags;
    public final int extraFlags;

    public OnboardingContentLambda(String str, Modifier modifier, int i, int i2) {
        this.variant = 0;
        this.label = str;
        this.modifierOrCallback = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    public OnboardingContentLambda(int i, int i2, Function0 function0, Function0 function02, int i3) {
        this.variant = 1;
        this.flags = i;
        this.extraFlags = i2;
        this.label = function0;
        this.modifierOrCallback = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ManageProfileScreenKt.sectionTitle((String) this.label, (Modifier) this.modifierOrCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Variant 1's ints go in as real arguments, so the flag value is the constant
                // updateChangedFlags(1) instead of a captured one.
                WeatherOnboardingKt.OnboardingNavigation(this.flags, this.extraFlags, (Function0) this.label, (Function0) this.modifierOrCallback, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
