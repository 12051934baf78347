package com.cylara.identity.ui.components.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click callback that flips the captured boolean and emits it through the supplied callback.
 * Mode 2 tolerates a missing callback.
 */
public final class BooleanToggleCallback implements Function0 {

    public final Function1<? super Boolean, Unit> onToggle;
    /**
     * Captured once at construction, so repeated invocations of one instance always emit the same
     * negated value.
     */
    public final boolean value;
    public final int mode;

    public BooleanToggleCallback(Function1<? super Boolean, Unit> onToggle, boolean value, int mode) {
        this.mode = mode;
        this.onToggle = onToggle;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 1 and any unknown value behave identically and need a non-null onToggle.
        switch (mode) {
            case 0:
                // flip and emit
                onToggle.invoke(!value);
                return Unit.INSTANCE;
            case 1:
                // flip and emit
                onToggle.invoke(!value);
                return Unit.INSTANCE;
            case 2:
                // null-safe flip and emit
                Function1 currentOnToggle = (Function1) onToggle;
                // Only mode 2 accepts a null callback; it does nothing in that case.
                if (currentOnToggle != null) {
                    currentOnToggle.invoke(!value);
                }
                return Unit.INSTANCE;
            default:
                // flip and emit
                onToggle.invoke(!value);
                return Unit.INSTANCE;
        }
    }
}
