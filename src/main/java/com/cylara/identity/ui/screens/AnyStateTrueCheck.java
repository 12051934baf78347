/*
 * Combines three Compose states that each hold a Boolean into one check that is true when at least
 * one of them is true. Every branch of the variant switch computes the same OR, so the result
 * depends only on the states' current values.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class AnyStateTrueCheck implements Function0 {
    public final int variant;
    public final State firstState;
    public final State secondState;
    public final State thirdState;

    public AnyStateTrueCheck(State state, State state2, State state3, int i) {
        this.variant = i;
        this.firstState = state;
        this.secondState = state2;
        this.thirdState = state3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Evaluation short-circuits left to right, so once a state reads true the later
                // states are not read; a null in any state that is read fails the unboxing.
                return Boolean.valueOf(((Boolean) this.firstState.getValue()).booleanValue() || ((Boolean) this.secondState.getValue()).booleanValue() || ((Boolean) this.thirdState.getValue()).booleanValue());
            case 1:
                return Boolean.valueOf(((Boolean) this.firstState.getValue()).booleanValue() || ((Boolean) this.secondState.getValue()).booleanValue() || ((Boolean) this.thirdState.getValue()).booleanValue());
            default:
                return Boolean.valueOf(((Boolean) this.firstState.getValue()).booleanValue() || ((Boolean) this.secondState.getValue()).booleanValue() || ((Boolean) this.thirdState.getValue()).booleanValue());
        }
    }
}
