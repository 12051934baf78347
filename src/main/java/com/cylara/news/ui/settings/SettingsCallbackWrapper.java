/*
 * Wraps a no-argument action and runs it once per invoke, returning Unit. kind is kept, but each
 * of its ten branches, cases 0 through 8 and the default, makes the same call.
 */
package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsCallbackWrapper implements Function0 {
    public final Function0 action;
    /**
     * Any int is accepted. Negative values and values above 8, for example 12, go to the default
     * branch.
     */
    public final int kind;

    public SettingsCallbackWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // If action is null, this call throws NullPointerException.
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
