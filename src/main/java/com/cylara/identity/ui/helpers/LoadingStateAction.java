/*
 * Packs several small state actions behind one Function0, picked by kind. Kind 0 reports whether
 * either held MutableState currently holds State.Loading. The other kinds reset the pair by
 * writing Boolean.FALSE to one state and null to the other.
 */
package com.cylara.identity.ui.helpers;

import androidx.compose.runtime.MutableState;

import com.cylara.identity.state.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingStateAction implements Function0 {
    /**
     * Chooses the branch in invoke: 0 is a query, 2 sets firstState to null, and 1 or any other
     * value sets secondState to null.
     */
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;

    public LoadingStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.secondState;
        MutableState mutableState2 = this.firstState;
        // Only kind 0 returns a Boolean; every other branch breaks out and returns Unit, so
        // callers must not assume one result type.
        switch (i) {
            case 0:
                // true while either of the two states is loading
                State state = (State) mutableState2.getValue();
                // When firstState already holds Loading, the result is true and secondState is
                // never read.
                if (!(state instanceof State.Loading)) {
                    if (!(((State) mutableState.getValue()) instanceof State.Loading)) {
                        z = false;
                    } else {
                        z = true;
                    }
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                Boolean falseValue = Boolean.FALSE;
                mutableState2.setValue(falseValue);
                mutableState.setValue(null);
                break;
            case 2:
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                Boolean resetValue = Boolean.FALSE;
                mutableState2.setValue(resetValue);
                mutableState.setValue(null);
                break;
        }
        return unit;
    }
}
