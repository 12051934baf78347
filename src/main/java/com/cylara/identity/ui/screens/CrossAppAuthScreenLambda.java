/*
 * Restart lambda that re-runs the CrossAppBrandLogo composable with the two show flags, profile,
 * two click callbacks and modifier captured at creation. Compose calls invoke with a Composer and
 * an int; the int is read but not used, and the captured changed flags are passed on instead.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.identity.crossapp.CrossAuthProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CrossAppAuthScreenLambda implements Function2 {
    public final boolean showPrimary;
    public final boolean showSecondary;
    public final CrossAuthProfile crossAuthProfile;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Modifier modifier;
    /**
     * Changed flags from the original call, reused on every restart instead of the int Compose
     * passes to invoke.
     */
    public final int changedFlags;

    public CrossAppAuthScreenLambda(boolean z, boolean z2, CrossAuthProfile crossAuthProfile, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.showPrimary = z;
        this.showSecondary = z2;
        this.crossAuthProfile = crossAuthProfile;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing in 1 sets the lowest changed bit before updateChangedFlags adjusts the value, so
        // the restarted call is treated as a forced recomposition rather than skipped.
        CrossAppAuthScreenKt.CrossAppBrandLogo(this.showPrimary, this.showSecondary, this.crossAuthProfile, this.onPrimaryClick, this.onSecondaryClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
