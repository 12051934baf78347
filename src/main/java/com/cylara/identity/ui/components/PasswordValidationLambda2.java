/*
 * Replays PasswordConditionRow for one validation Condition and its visibility flag when Compose
 * invokes this Function2 with a Composer.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.identity.validator.Condition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordValidationLambda2
        implements Function2 {
    public final Condition condition;
    public final boolean visible;
    public final int changedFlags;
    public final int kind;

    public PasswordValidationLambda2(Condition condition, boolean visible, int changedFlags, int kind) {
        this.kind = kind;
        this.condition = condition;
        this.visible = visible;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Kind 0 falls out of the switch and every other kind takes default, but both paths make
        // the identical call, so kind has no effect on the output.
        switch (kind) {
            default: {
                // changedFlags gets bit 0 set before updateChangedFlags; condition and visible
                // pass through unchanged.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PasswordValidationsKt.PasswordConditionRow(this.condition, this.visible, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 0:
        }
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PasswordValidationsKt.PasswordConditionRow(this.condition, this.visible, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
