/*
 * Runs a supplied action and then updates one of two boolean states: it flips the first when
 * toggle is set and forces the second to true otherwise.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationActionLambda implements Function0 {
    public final Function0 action;
    public final boolean toggle;
    public final MutableState firstState;
    public final MutableState secondState;

    public LocationActionLambda(Function0 function0, boolean toggle, MutableState firstState, MutableState secondState) {
        this.action = function0;
        this.toggle = toggle;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The action runs before either state changes, so it still sees the values from before
        // this click.
        this.action.invoke();
        if (this.toggle) {
            MutableState mutableState = this.firstState;
            // Reads and inverts the current value, so true becomes false and false becomes true. A
            // null stored value would throw while unboxing.
            mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        } else {
            // Setting true each time means repeated calls leave the state at true rather than
            // flipping it.
            this.secondState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
