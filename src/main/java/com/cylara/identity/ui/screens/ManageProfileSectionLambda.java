/*
 * Restart lambda for personalDetailsSection, re-rendering it with the UI state and action callback
 * captured at creation. Both switch branches make the identical call with the same fixed flags, so
 * the variant only selects between equal paths.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.identity.viewmodels.ManageProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ManageProfileSectionLambda implements Function2 {
    public final int variant;
    public final ManageProfileViewModel.UIState uiState;
    public final Function0 onAction;

    public ManageProfileSectionLambda(ManageProfileViewModel.UIState uIState, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.uiState = uIState;
        this.onAction = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Flags are the constant updateChangedFlags(7), not derived from a captured value;
                // the int Compose passes to invoke is read and discarded.
                ManageProfileScreenKt.personalDetailsSection(this.uiState, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                ManageProfileScreenKt.personalDetailsSection(this.uiState, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
