/*
 * Replays a materialDatePickerDialog call using the visibility flag, dismiss and confirm
 * callbacks, and DatePickerState captured at construction. invoke receives a Composer, uses the
 * Integer only for a null check, and forwards the stored values together with the processed flags.
 */
package com.cylara.identity.ui.components;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DatePickerDialogLambda implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> $onDismiss;
    public final Function1<? super Long, Unit> $onConfirm;
    public final boolean $showDialog;
    public final DatePickerState $state;
    public final int $$changed;
    // Selects the call site this lambda was created for
    public final int $type;

    /**
     * The int i holds the caller's flags, and i2 becomes $type. The remaining arguments are stored
     * in the order the dialog call takes them.
     */
    public DatePickerDialogLambda(boolean z, Function0<Unit> function0, DatePickerState datePickerState, Function1<? super Long, Unit> function1, int i, int i2) {
        this.$type = i2;
        this.$showDialog = z;
        this.$onDismiss = function0;
        this.$state = datePickerState;
        this.$onConfirm = function1;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.$type) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) num).getClass();
                // Bit 0 is set on the stored flags before updateChangedFlags, so a stored 8 goes
                // in as 9.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DatePickerState datePickerState = this.$state;
                Function1 function1 = this.$onConfirm;
                DatePickerDialogKt.materialDatePickerDialog(this.$showDialog, this.$onDismiss, datePickerState, function1, composer2, changed);
                break;
            // Any $type other than 0 lands here and makes the same call with the same fields as
            // case 0.
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) num).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DatePickerState datePickerState2 = this.$state;
                Function1 function12 = this.$onConfirm;
                DatePickerDialogKt.materialDatePickerDialog(this.$showDialog, this.$onDismiss, datePickerState2, function12, composer3, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
