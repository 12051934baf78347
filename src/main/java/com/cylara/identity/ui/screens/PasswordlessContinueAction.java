/*
 * Continue action for the passwordless email form: it dismisses input, records the click and asks
 * the view model for a one-time code. Hiding the keyboard and clearing focus come first, so the
 * text field is no longer being edited when the code request starts. Both variants run the same
 * steps.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PasswordlessContinueAction implements Function0<Unit> {
    public final int variant;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    public final LoginPasswordlessForkViewModel viewModel;
    public PasswordlessContinueAction(SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager, LoginPasswordlessForkViewModel loginPasswordlessForkViewModel, int i) {
        this.variant = i;
        this.keyboardController = softwareKeyboardController;
        this.focusManager = focusManager;
        this.viewModel = loginPasswordlessForkViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                // The keyboard controller may be null, in which case hiding is skipped and focus
                // clearing still runs.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                // Passing true forces focus to be cleared even if the focused element would
                // otherwise keep it.
                this.focusManager.clearFocus(true);
                this.viewModel.trackClickLocation(ClickLocation.CONTINUE_WITH_EMAIL_BUTTON);
                // The code request runs last, after the click is recorded.
                this.viewModel.requestOneTimeCode();
                return Unit.INSTANCE;
            default:
                SoftwareKeyboardController softwareKeyboardController2 = this.keyboardController;
                if (softwareKeyboardController2 != null) {
                    softwareKeyboardController2.hide();
                }
                this.focusManager.clearFocus(true);
                this.viewModel.trackClickLocation(ClickLocation.CONTINUE_WITH_EMAIL_BUTTON);
                this.viewModel.requestOneTimeCode();
                return Unit.INSTANCE;
        }
    }
}
