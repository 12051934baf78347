/*
 * Adapts a one-argument callback to a no-argument action by calling it with null; all three kind
 * branches behave alike.
 */
package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullArgCallbackWrapper implements Function0 {
    public final Function1 callback;
    /**
     * Any int is accepted, and values other than 0 and 1 take the default branch.
     */
    public final int kind;

    public NullArgCallbackWrapper(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // The wrapped Function1 must accept null, since this wrapper never supplies any
                // other argument.
                this.callback.invoke((Object)null);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke((Object)null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke((Object)null);
                return Unit.INSTANCE;
        }
    }
}
