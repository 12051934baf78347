/*
 * Confirms account deletion from the manage-profile dialog. On invoke it hides the dialog, records
 * the yes-button click, then passes the captured scope and a new ManageProfileScreen$Content$2$1$1
 * block to BuildersKt.c. That block receives the view model, strings, the in-progress and result
 * states and the navigation and error handlers, so progress, outcome and follow-up navigation are
 * dealt with there rather than here.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.MutableState;

import com.cylara.identity.i18n.Strings;
import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.ui.helpers.ErrorHandler;
import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.viewmodels.ManageProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class DeleteAccountConfirmAction implements Function0 {
    public final ManageProfileViewModel viewModel;
    public final ContextScope scope;
    public final MutableState dialogVisible;
    public final Strings strings;
    public final MutableState inProgressState;
    public final NavigationHandler navigationHandler;
    public final ErrorHandler errorHandler;
    public final MutableState resultState;

    public DeleteAccountConfirmAction(ManageProfileViewModel manageProfileViewModel, ContextScope contextScope, MutableState mutableState, Strings strings, MutableState mutableState2, NavigationHandler navigationHandler, ErrorHandler errorHandler, MutableState mutableState3) {
        this.viewModel = manageProfileViewModel;
        this.scope = contextScope;
        this.dialogVisible = mutableState;
        this.strings = strings;
        this.inProgressState = mutableState2;
        this.navigationHandler = navigationHandler;
        this.errorHandler = errorHandler;
        this.resultState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The dialog is hidden first, before tracking and the hand-off; this MutableState is
        // shared with the screen that shows the dialog.
        this.dialogVisible.setValue(Boolean.FALSE);
        this.viewModel.trackClickLocation(ClickLocation.DELETE_ACCOUNT_DIALOG_YES_BUTTON);
        // A new block is built on every invoke and is given the shared in-progress and result
        // states, so the screen observing those states sees whatever the block writes to them.
        BuildersKt.c(this.scope, null, null, new ManageProfileScreen$Content$2$1$1(this.viewModel, this.strings, this.inProgressState, this.navigationHandler, this.errorHandler, this.resultState, null), 3);
        return Unit.INSTANCE;
    }
}
