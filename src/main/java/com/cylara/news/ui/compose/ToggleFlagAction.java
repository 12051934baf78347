/*
 * Changes a boolean MutableState when invoked; kind decides whether it flips the value or forces
 * it to true.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 toggles a boolean state; any other kind sets it to true.
public final class ToggleFlagAction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The state comes first and the kind second.
     */
    public /* synthetic */ ToggleFlagAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                // Reads the current value and stores its negation; a null value fails when it is
                // unboxed.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
