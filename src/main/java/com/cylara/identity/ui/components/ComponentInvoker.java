/*
 * Captures the arguments of one of two composables so Compose can call it again when its scope
 * restarts, with the composer as the first argument. The first constructor fixes variant 0 for the
 * required-fields form. The second fixes variant 1 for the save-location dialog content. Both
 * store into the same generic fields, so subject, extra and the two ints mean different things per
 * variant, and invoke uses the variant to cast them back.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.cylara.identity.viewmodels.DataInputViewModel;
import com.cylara.news.model.room.Location;
import com.cylara.news.ui.locations.SaveLocationDialogInternalKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of two composables on recomposition; {@code variant} selects which one.
 */
public final class ComponentInvoker
implements Function2 {
    public final int variant;
    /**
     * Holds the DataInputViewModel in variant 0 and the Location in variant 1; extra likewise
     * holds the FocusRequester or the CurrentConditionsUIModel.
     */
    public final Object subject;
    public final boolean flag;
    public final Function1 callback;
    public final Object extra;
    public final Function0 action;
    public final Modifier modifier;
    public final int firstInt;
    public final int secondInt;

    public ComponentInvoker(DataInputViewModel dataInputViewModel, boolean flag, Function1 function1, FocusRequester focusRequester, Function0 function0, Modifier modifier, int firstInt, int secondInt) {
        this.variant = 0;
        this.subject = dataInputViewModel;
        this.flag = flag;
        this.callback = function1;
        this.extra = focusRequester;
        this.action = function0;
        this.modifier = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    public ComponentInvoker(Location location, CurrentConditionsUIModel currentConditionsUIModel, Modifier modifier, boolean flag, int firstInt, Function0 function0, Function1 function1, int secondInt) {
        this.variant = 1;
        this.subject = location;
        this.extra = currentConditionsUIModel;
        this.modifier = modifier;
        this.flag = flag;
        this.firstInt = firstInt;
        this.action = function0;
        this.callback = function1;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.variant) {
            case 0: {
                // Variant 0 treats firstInt as the changed mask, sets its lowest bit and passes it
                // through updateChangedFlags, while secondInt is passed through unchanged as the
                // last argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                DataInputKt.requiredFieldsForm((DataInputViewModel)this.subject, this.flag, this.callback, (FocusRequester)this.extra, this.action, this.modifier, composer, changed, this.secondInt);
                return Unit.INSTANCE;
            }
            default: {
                // Variant 1 swaps the roles: secondInt is the changed mask and firstInt is an
                // ordinary argument to the dialog content. Neither branch reads the second invoke
                // argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                SaveLocationDialogInternalKt.saveLocationDialogContent((Location)this.subject, (CurrentConditionsUIModel)this.extra, this.modifier, this.flag, this.firstInt, this.action, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
