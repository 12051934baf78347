/*
 * Holds every argument of one PhoneNumberDataInput call so the composable can be re-run with a new
 * composer when Compose restarts its scope. It matches DataInputFieldLambda except that no field
 * type is stored. invoke forwards the stored values in constructor order, plus the composer and a
 * recomputed changed mask.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Used as a Function2 whose first argument must be a Composer; the second is ignored.
 */
public final class TextFieldLambda2
implements Function2 {
    public final MutableStateFlow mutableStateFlow;
    public final StateFlow stateFlow;
    public final boolean flag;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean secondFlag;
    public final Function1 callback;
    public final Modifier modifier;
    public final int changed;

    public TextFieldLambda2(MutableStateFlow mutableStateFlow, StateFlow stateFlow, boolean flag, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean secondFlag, Function1 callback, Modifier modifier, int changed) {
        this.mutableStateFlow = mutableStateFlow;
        this.stateFlow = stateFlow;
        this.flag = flag;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The stored mask gets its lowest bit set and then goes through updateChangedFlags; the
        // field itself stays unchanged, so each restart starts from the same captured mask.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        KeyboardActions keyboardActions = this.keyboardActions;
        Function1 function1 = this.callback;
        Modifier modifier = this.modifier;
        DataInputKt.PhoneNumberDataInput(this.mutableStateFlow, this.stateFlow, this.flag, keyboardOptions, keyboardActions, this.secondFlag, function1, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
