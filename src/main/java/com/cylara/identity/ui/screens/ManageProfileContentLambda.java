/*
 * Re-invokes AccountInformationSection with the UI state, title and two action callbacks captured
 * at creation, so the section can be recomposed on its own. The Composer from invoke is passed
 * through while the int argument is ignored.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.identity.viewmodels.ManageProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for AccountInformationSection, recomposed in the scope Column gives its content;
 * the trailing constructor argument is not kept.
 */
public final class ManageProfileContentLambda implements Function2 {
    /**
     * UI state captured at creation; a restart renders this value, not one read again from the
     * view model.
     */
    public final ManageProfileViewModel.UIState uiState;
    public final String title;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;

    public ManageProfileContentLambda(ManageProfileViewModel.UIState uIState, String str, Function0 function0, Function0 function02, int i) {
        this.uiState = uIState;
        this.title = str;
        this.onPrimaryAction = function0;
        this.onSecondaryAction = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ColumnScopeInstance.INSTANCE is passed as the column receiver, and the flags are the
        // constant updateChangedFlags(7) rather than a captured value, so every restart passes the
        // same flags.
        ManageProfileScreenKt.AccountInformationSection(ColumnScopeInstance.INSTANCE, this.uiState, this.title, this.onPrimaryAction, this.onSecondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
