/*
 * Runs the captured action when invoked unless loading was true at construction; in that case it
 * does nothing and still returns Unit.
 */
package com.cylara.identity.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Invokes the captured action only when the captured flag is not set; three identical variants. */
public final class ConditionalInvokeFunction implements Function0 {
    public final int variant;
    public final boolean loading;
    public final Function0 action;

    public ConditionalInvokeFunction(int variant, Function0 $action, boolean $loading) {
        this.variant = variant;
        this.loading = $loading;
        this.action = $action;
    }

    @Override
    public final Object invoke() {
        // All three branches behave identically, so the variant value never changes the outcome;
        // because loading is fixed at construction, a new instance is needed once the flag
        // changes.
        switch (this.variant) {
            case 0: {
                if (!this.loading) this.action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                if (!this.loading) this.action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                if (!this.loading) this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
