/*
 * Builds a no-argument callback whose effect depends on an integer mode fixed at construction.
 * Depending on the mode, invoke does one of these: flips a boolean state and reports the new
 * value, reports false after setting or handing off the state, reports false only while the state
 * is already false, or reports an empty string and then replaces a text-field state. The state
 * holder and callback belong to the creator, so every change made here is visible to them. Modes
 * 0, 2, 3 and 4 need a Boolean state and the other branch needs a TextFieldValue state, because
 * invoke casts without checking.
 */
package com.cylara.identity.ui.components.input;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import com.cylara.news.ui.locations.GpsPermissionStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click callback that updates a state holder and reports the result through the supplied
 * callback; {@code mode} selects the variant.
 */
public final class InputToggleCallback implements Function0 {

    /**
     * The state holder shared with the creator; modes 0, 2, 3 and 4 read or write it as a Boolean,
     * and the branch past mode 4 writes it as a TextFieldValue.
     */
    public final MutableState state;
    public final Function1 onChange;
    public final int mode;

    /**
     * The mode is taken as given, and any value outside 0 to 4 falls through to the text branch.
     */
    public InputToggleCallback(int mode, MutableState state, Function1 onChange) {
        this.mode = mode;
        this.onChange = onChange;
        this.state = state;
    }

    /** Reports {@code false} when the state is currently {@code false}. */
    public InputToggleCallback(MutableState state, Function1 onChange) {
        // Fixed to mode 4, so invoke only reports and never writes the state.
        this.mode = 4;
        this.state = state;
        this.onChange = onChange;
    }

    /**
     * Mode 0 example: with the state true, onChange receives false and then the state becomes
     * false, so the callback runs before the state changes. A null state value fails on unboxing
     * in modes 0 and 4.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // report the flipped value, then flip the state
                MutableState<Boolean> currentState = (MutableState<Boolean>) this.state;
                Boolean flipped = !currentState.getValue();
                this.onChange.invoke(flipped);
                currentState.setValue(!currentState.getValue());
                return Unit.INSTANCE;
            case 1:
                GpsPermissionStateKt.setBooleanState(state, false);
                Function1<Boolean, Unit> boolCallback = (Function1<Boolean, Unit>) onChange;
                boolCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // set state + call onChange
                MutableState<Boolean> boolState2 = (MutableState<Boolean>) state;
                boolState2.setValue(Boolean.FALSE);
                Function1<Boolean, Unit> boolCallback2 = (Function1<Boolean, Unit>) onChange;
                boolCallback2.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            // Behaves exactly like mode 2.
            case 3:
                // set state + call onChange
                MutableState<Boolean> boolState3 = (MutableState<Boolean>) state;
                boolState3.setValue(Boolean.FALSE);
                Function1<Boolean, Unit> boolCallback3 = (Function1<Boolean, Unit>) onChange;
                boolCallback3.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                if (!((Boolean) state.getValue())) {
                    onChange.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            // Only this branch checks onChange for null, and the empty string is reported before
            // the state is replaced.
            default:
                // clear the text field and report an empty string
                MutableState<TextFieldValue> textState = (MutableState<TextFieldValue>) state;
                Function1<String, Unit> textCallback = (Function1<String, Unit>) onChange;
                if (textCallback != null) {
                    textCallback.invoke("");
                }
                textState.setValue(new TextFieldValue(null, 0L, 7));
                return Unit.INSTANCE;
        }
    }
}
