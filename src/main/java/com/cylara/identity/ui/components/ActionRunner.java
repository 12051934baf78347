/*
 * Wraps a no-argument action as a Function0 that always returns Unit; the variant set at
 * construction decides whether a missing action is tolerated.
 */
package com.cylara.identity.ui.components;

import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the wrapped action; {@code variant} identifies the call site.
 */
public final class ActionRunner
implements Function0 {
    public final int variant;
    public final Function0 action;

    public ActionRunner(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // this call site passes an optional action
        if (this.variant == 14) {
            if (this.action != null) {
                this.action.invoke();
            }
            return Unit.INSTANCE;
        }
        if (this.variant < 0 || this.variant >= 26) {
            float cardHeight = TenDayDetailsKt.defaultCardHeight;
        }
        // Every variant other than 14 calls the action without a null check, so those call sites
        // must pass a non-null action.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
