/*
 * Captures the arguments of one of four data input composables so Compose can re-run it with a new
 * composer when its scope restarts. The first constructor takes the variant from the caller and
 * puts a MutableStateFlow and a Function0 into the shared firstArg and secondArg slots. The second
 * constructor fixes variant 3 for the birth date input and puts a Function1 and a SimpleDate there
 * instead. invoke builds one changed mask, then casts the shared slots back according to the
 * variant.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.identity.network.responses.SimpleDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Restarts one of the data input composables on recomposition; {@code variant} selects which one.
 */
public final class FieldComposableLambda
implements Function2 {
    public final int variant;
    public final Object firstArg;
    public final StateFlow stateFlow;
    public final boolean flag;
    public final boolean secondFlag;
    public final Object secondArg;
    public final Function1 callback;
    public final Modifier modifier;
    public final int changed;

    /**
     * Only variants 0, 1 and 2 fit this constructor; any other value falls to the default branch,
     * whose casts expect a Function1 and a SimpleDate and would throw ClassCastException.
     */
    public FieldComposableLambda(MutableStateFlow mutableStateFlow, StateFlow stateFlow, boolean flag, boolean secondFlag, Function0 function0, Function1 callback, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.firstArg = mutableStateFlow;
        this.stateFlow = stateFlow;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.secondArg = function0;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    public FieldComposableLambda(boolean flag, boolean secondFlag, Function1 callback, Function1 function1, SimpleDate simpleDate, StateFlow stateFlow, Modifier modifier, int changed) {
        this.variant = 3;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.firstArg = function1;
        this.secondArg = simpleDate;
        this.stateFlow = stateFlow;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The mask is computed once before the switch, since every branch passes it in the same
        // position.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.variant) {
            case 0: {
                DataInputKt.stateDataInput((MutableStateFlow)this.firstArg, this.stateFlow, this.flag, this.secondFlag, (Function0)this.secondArg, this.callback, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                DataInputKt.birthYearDataInput((MutableStateFlow)this.firstArg, this.stateFlow, this.flag, this.secondFlag, (Function0)this.secondArg, this.callback, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                DataInputKt.genderDataInput((MutableStateFlow)this.firstArg, this.stateFlow, this.flag, this.secondFlag, (Function0)this.secondArg, this.callback, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            // Every variant other than 0, 1 and 2 lands here, including the 3 set by the second
            // constructor.
            default: {
                DataInputKt.BirthDateDataInput(this.flag, this.secondFlag, this.callback, (Function1)this.firstArg, (SimpleDate)this.secondArg, this.stateFlow, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
