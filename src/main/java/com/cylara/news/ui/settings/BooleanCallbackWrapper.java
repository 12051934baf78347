/*
 * Forwards a Boolean to a wrapped Function1 and returns Unit; both branches of the kind switch do
 * the same thing.
 */
package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackWrapper implements Function1 {
    public final Function1 callback;
    public final int kind;

    public BooleanCallbackWrapper(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        ((Boolean)value).booleanValue();
        switch (this.kind) {
            case 0:
                // The same boxed object that was received is passed on.
                this.callback.invoke(value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
