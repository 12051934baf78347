/*
 * Holds every argument of one AlternativeAuthButton call, so that invoke, given a Composer, can
 * run that composable again with the same label, description, enabled, loading and selected flags,
 * modifier and click handler. The captured changed mask is reused on each run. Whatever value kind
 * holds, invoke makes the same call.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlternativeAuthButtonsLambda implements Function2 {
    public final int kind;
    public final String label;
    public final String description;
    public final boolean enabled;
    public final boolean loading;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Mask from the original call; invoke sets its lowest bit and passes it through
     * updateChangedFlags before handing it on.
     */
    public final int changed;

    public AlternativeAuthButtonsLambda(String label, String description, boolean enabled, boolean loading, boolean selected, Modifier modifier, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.description = description;
        this.enabled = enabled;
        this.loading = loading;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AlternativeAuthenticationButtonsKt.AlternativeAuthButton(this.label, this.description, this.enabled, this.loading, this.selected, this.modifier, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AlternativeAuthenticationButtonsKt.AlternativeAuthButton(this.label, this.description, this.enabled, this.loading, this.selected, this.modifier, this.onClick, composer2, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
