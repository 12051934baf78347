/*
 * Runs a callback tied to a Boolean MutableState, either clearing the flag before the callback or
 * letting the flag gate it. The two-argument constructor always builds variant 1, the gated form;
 * the three-argument one takes the variant from the caller, and any value other than 1 clears the
 * flag, then calls.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction implements Function0 {
    public final int variant;
    public final Function0 callback;
    public final MutableState flagState;

    public ToggleFlagAction(MutableState mutableState, Function0 function0) {
        this.variant = 1;
        this.flagState = mutableState;
        this.callback = function0;
    }

    public ToggleFlagAction(Function0 function0, MutableState mutableState, int i) {
        this.variant = i;
        this.callback = function0;
        this.flagState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Function0 function0 = this.callback;
        MutableState mutableState = this.flagState;
        switch (i) {
            case 0:
                // The flag is set to false before the callback runs, so the callback already sees
                // it cleared.
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                // Runs the callback only while the flag is unset.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
