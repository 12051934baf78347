/*
 * Holds one MutableState and a kind code that picks what invoke does to it. Most kinds write TRUE,
 * FALSE or null into the state and return Unit. Kinds 9 to 11 open or close it through
 * setExpanded. Kinds 5, 17, 21, 24 and 27 only read it and return a Boolean saying whether it is
 * in a loading state. Callers must pair each state with a kind whose expected value type matches,
 * and must treat the result as Unit or Boolean according to kind.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.MutableState;

import com.cylara.identity.coordinators.auth.LoginUiState;
import com.cylara.identity.state.State;
import com.cylara.identity.ui.kitchen.components.KitchenSinkOptionPickerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    // Selects what is done with the state when invoked
    public final int kind;
    /**
     * Writes here are seen by every reader of this MutableState, and Compose recomposes those
     * readers on change.
     */
    public final MutableState state;

    public StateResetAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Set only by kinds 24 and 27; every other kind returns without reading it.
        boolean loading = false;
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                // The cast throws ClassCastException if the state holds a value of another type; a
                // null value passes the cast, and instanceof gives false, so the result is FALSE.
                return Boolean.valueOf(((State) this.state.getValue()) instanceof State.Loading);
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                KitchenSinkOptionPickerKt.setExpanded(this.state, true);
                return Unit.INSTANCE;
            case 10:
                KitchenSinkOptionPickerKt.setExpanded(this.state, false);
                return Unit.INSTANCE;
            case 11:
                KitchenSinkOptionPickerKt.setExpanded(this.state, false);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                // Kinds 15, 18 to 20, 22 and 23 clear the state to null, so its readers must
                // accept null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                return Boolean.valueOf(((State) this.state.getValue()) instanceof State.Loading);
            case 18:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 21:
                return Boolean.valueOf(((State) this.state.getValue()) instanceof State.Loading);
            case 22:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                // Same check as kind 5, but against LoginUiState.Loading, a separate type from the
                // identity State.
                if (((LoginUiState) this.state.getValue()) instanceof LoginUiState.Loading) {
                    loading = true;
                }
                return Boolean.valueOf(loading);
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                if (((LoginUiState) this.state.getValue()) instanceof LoginUiState.Loading) {
                    loading = true;
                }
                return Boolean.valueOf(loading);
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any kind not listed, including negative kinds or kinds above 28, writes FALSE like
            // kind 28.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
