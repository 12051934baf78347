/*
 * Holds every argument of one OtcInputField call, including the code length, the action callback
 * and the value callback, so invoke can run that field again with the Composer it receives.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OtcInputFieldLambda implements Function2 {
    public final Modifier modifier;
    public final String value;
    public final boolean enabled;
    public final boolean isError;
    public final int length;
    public final TextStyle textStyle;
    public final Function0 onAction;
    public final Function2 onValueChange;
    /**
     * Mask from the original call; invoke sets its lowest bit and normalizes it with
     * updateChangedFlags, reusing the caller's change information on every rerun.
     */
    public final int changed;

    public OtcInputFieldLambda(Modifier modifier, String value, boolean enabled, boolean isError, int length, TextStyle textStyle, Function0 onAction, Function2 onValueChange, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.isError = isError;
        this.length = length;
        this.textStyle = textStyle;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments go through in the same order the constructor took them, so the two signatures
        // must stay aligned if OtcInputField changes.
        OtcInputFieldKt.OtcInputField(this.modifier, this.value, this.enabled, this.isError, this.length, this.textStyle, this.onAction, this.onValueChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
