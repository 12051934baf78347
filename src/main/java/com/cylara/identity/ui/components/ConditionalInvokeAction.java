/*
 * Wraps an action so that invoking it does nothing unless enabled is true and busy is false, which
 * lets one click handler be passed even while a control is disabled or working.
 */
package com.cylara.identity.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeAction implements Function0 {
    public final boolean enabled;
    public final boolean busy;
    public final Function0 action;

    public ConditionalInvokeAction(boolean enabled, boolean busy, Function0 action) {
        this.enabled = enabled;
        this.busy = busy;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.enabled && !this.busy) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
