/*
 * Captures the arguments of one of two composable calls so invoke can run it again with a
 * Composer. Kind 0 reruns AlternativeAuthenticationButtons with two view models, a flag and a
 * modifier. Kind 1 reruns datePickerDialog with a flag, a dismiss callback, a DatePickerState and
 * a date callback. Each constructor fixes kind and fills the three Object fields in its own order,
 * and invoke casts them back by that order, so what a field holds depends on kind.
 */
package com.cylara.identity.ui.components;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel;
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AlternativeAuthLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    /**
     * Holds the AlternativeAuthenticationViewModel for kind 0 and the dismiss callback for kind 1;
     * second and third follow the same per-kind split as the two constructors assign them.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;

    public AlternativeAuthLambda(AlternativeAuthenticationViewModel alternativeAuthenticationViewModel, SimpleEventDispatcherViewModel simpleEventDispatcherViewModel, boolean flag, Modifier modifier, int changed) {
        this.kind = 0;
        this.first = alternativeAuthenticationViewModel;
        this.second = simpleEventDispatcherViewModel;
        this.flag = flag;
        this.third = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Kind 0 hands on a constant mask here, so the flags do not depend on how the
                // buttons were first called.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
                AlternativeAuthenticationButtonsKt.AlternativeAuthenticationButtons((AlternativeAuthenticationViewModel) this.first, (SimpleEventDispatcherViewModel) this.second, this.flag, (Modifier) this.third, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                DatePickerDialog_androidKt.datePickerDialog(this.flag, (Function0) this.first, (DatePickerState) this.second, (Function1) this.third, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    public AlternativeAuthLambda(boolean flag, Function0 onDismiss, DatePickerState datePickerState, Function1 onDateSelected, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.first = onDismiss;
        this.second = datePickerState;
        this.third = onDateSelected;
    }
}
