/*
 * Zero-argument function that runs the wrapped callback once and returns Unit.
 */
package com.cylara.news.ui.weather.tenday;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackThunk implements Function0 {
    public final Function0 callback;

    public final int caseIndex;

    public CallbackThunk(int caseIndex, Function0 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int switchCondition = this.caseIndex;
        // Both branches make the same call, so any caseIndex value gives the same result.
        switch (switchCondition) {
            case 0: {
                callback.invoke();
                return Unit.INSTANCE;
            } default: {
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
