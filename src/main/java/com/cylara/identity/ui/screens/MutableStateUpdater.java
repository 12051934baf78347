/*
 * Groups small actions on one captured MutableState, chosen by variant: some reset the state and
 * return Unit, others read it and return a Boolean or Integer. The caller must pair each variant
 * with a state holding the type that branch casts to, or the cast fails when invoke runs.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.MutableState;

import com.cylara.identity.coordinators.auth.LoginUiState;
import com.cylara.identity.state.State;
import com.cylara.identity.ui.components.IdentityLoadingDialogState;
import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateUpdater implements Function0 {
    public final int variant;
    public final MutableState state;

    public MutableStateUpdater(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Result type depends on the branch: Unit for 0, 3, 4 and 8 to 16; Boolean for 1, 2 and 5
        // to 7; Integer for any other value.
        switch (this.variant) {
            case 0:
                // Resets a loading-dialog state to its Idle value.
                mutableState.setValue(IdentityLoadingDialogState.Idle.INSTANCE);
                return unit;
            case 1:
                // True only while the held value is a State.Loading; a null value gives false,
                // since instanceof is false for null.
                return Boolean.valueOf(((State) mutableState.getValue()) instanceof State.Loading);
            case 2:
                // Same check against LoginUiState.Loading, for a state holding a login UI state.
                return Boolean.valueOf(((LoginUiState) mutableState.getValue()) instanceof LoginUiState.Loading);
            case 3:
                // Clears the state to null, so readers of this state must accept null.
                mutableState.setValue(null);
                return unit;
            case 4:
                mutableState.setValue(null);
                return unit;
            case 5:
                return Boolean.valueOf(((State) mutableState.getValue()) instanceof State.Loading);
            case 6:
                return Boolean.valueOf(((State) mutableState.getValue()) instanceof State.Loading);
            case 7:
                return Boolean.valueOf(((State) mutableState.getValue()) instanceof State.Loading);
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                // Variant 9 is the only one that sets true; 8 and 10 to 16 all set false.
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                float f = TenDayDetailsKt.defaultCardHeight;
                // Returns the size of the held List as an Integer, so a three-item list gives 3; a
                // null value throws NullPointerException at size().
                return Integer.valueOf(((List) mutableState.getValue()).size());
        }
    }
}
