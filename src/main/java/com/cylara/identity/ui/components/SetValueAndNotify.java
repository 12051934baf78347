/*
 * Receives a picked value from an input control and casts it by variant. It publishes the value
 * through the MutableStateFlow and only then signals onChanged, so the listener sees the new
 * value.
 */
package com.cylara.identity.ui.components;

import com.cylara.identity.model.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Stores the selected value in the flow and then runs the callback;
 * {@code variant} selects the value type (0: String, 1: Integer, else Gender).
 */
public final class SetValueAndNotify
implements Function1 {
    public final int variant;
    public final MutableStateFlow flow;
    public final Function0 onChanged;

    public SetValueAndNotify(MutableStateFlow flow, Function0 onChanged, int variant) {
        this.variant = variant;
        this.flow = flow;
        this.onChanged = onChanged;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.variant) {
            case 0: {
                String string = (String)object;
                // A null string is stored as an empty string, so in this variant the flow is never
                // given null.
                string = string == null ? "" : string;
                this.flow.setValue(string);
                // onChanged is called without a null check, so callers must supply one.
                this.onChanged.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // Unlike the string variant, a null Integer is stored as is.
                Integer integer = (Integer)object;
                this.flow.setValue(integer);
                this.onChanged.invoke();
                return Unit.INSTANCE;
            }
            default: {
                Gender gender = (Gender)object;
                this.flow.setValue(gender);
                this.onChanged.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
