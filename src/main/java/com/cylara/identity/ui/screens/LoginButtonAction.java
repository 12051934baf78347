/*
 * Click action for the login button: records LOGIN_BUTTON on the login view model, then asks it to
 * continue with the entered email and password. Both variants make the same two calls, so the
 * variant value does not change behavior.
 */
package com.cylara.identity.ui.screens;

import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.viewmodels.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginButtonAction implements Function0<Unit> {
    public final int variant;
    public final LoginViewModel viewModel;
    public LoginButtonAction(LoginViewModel loginViewModel, int i) {
        this.variant = i;
        this.viewModel = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                ClickLocation clickLocation = ClickLocation.LOGIN_BUTTON;
                // Tracking runs before the login call, so the click is recorded even if that call
                // throws.
                this.viewModel.trackClickLocation(clickLocation);
                this.viewModel.continueWithEmailAndPassword();
                return Unit.INSTANCE;
            default:
                ClickLocation clickLocation2 = ClickLocation.LOGIN_BUTTON;
                this.viewModel.trackClickLocation(clickLocation2);
                this.viewModel.continueWithEmailAndPassword();
                return Unit.INSTANCE;
        }
    }
}
