/*
 * Holds every argument of one SimpleTextDataInput call so the composable can be re-run with a
 * fresh composer when Compose restarts its scope. The constructor only stores the values. invoke
 * passes them back in the same order, together with the composer and an adjusted changed mask, and
 * returns Unit.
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
 * Implements Function2 where the first argument must be a Composer and the second is not read.
 */
public final class DataInputFieldLambda
implements Function2 {
    public final DataInputFieldType fieldType;
    public final MutableStateFlow mutableStateFlow;
    public final StateFlow stateFlow;
    public final boolean flag;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean secondFlag;
    public final Function1 callback;
    public final Modifier modifier;
    /**
     * Changed mask captured at the original call; the field is final, so every restart starts from
     * this same value.
     */
    public final int changed;

    public DataInputFieldLambda(DataInputFieldType fieldType, MutableStateFlow mutableStateFlow, StateFlow stateFlow, boolean flag, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean secondFlag, Function1 callback, Modifier modifier, int changed) {
        this.fieldType = fieldType;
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
        // The lowest bit of the stored mask is set before updateChangedFlags; for example, a
        // stored mask of 6 becomes 7 before that call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        KeyboardActions keyboardActions = this.keyboardActions;
        Function1 function1 = this.callback;
        Modifier modifier = this.modifier;
        DataInputKt.SimpleTextDataInput(this.fieldType, this.mutableStateFlow, this.stateFlow, this.flag, keyboardOptions, keyboardActions, this.secondFlag, function1, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
