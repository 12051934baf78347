/*
 * Zero-argument function that passes the captured int to a one-argument callback when invoked. For
 * example, value 3 becomes callback.invoke(3). It then returns Unit.
 */
package com.cylara.news.ui.weather.tenday;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackThunk implements Function0 {
    public final Function1 callback;

    public final int value;

    public final int caseIndex;

    public IntCallbackThunk(int value, int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int switchCondition = this.caseIndex;
        int value = this.value;
        switch (switchCondition) {
            case 0: {
                // The int is boxed because Function1 takes an Object. Both branches box and
                // forward the same value, whatever caseIndex holds.
                Integer valueBoxed = Integer.valueOf(value);
                callback.invoke(valueBoxed);
                return Unit.INSTANCE;
            } default: {
                Integer valueBoxed = Integer.valueOf(value);
                callback.invoke(valueBoxed);
                return Unit.INSTANCE;
            }
        }
    }
}
