/*
 * Handles the navigation links on the login screen, recording a ClickLocation on the view model
 * before each navigation. Variant 0 and any value above 2 open forgot-password, 1 starts profile
 * creation, and 2 opens the login screen from the passwordless other-options button.
 */
package com.cylara.identity.ui.screens;

import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.viewmodels.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginNavigationAction implements Function0<Unit> {
    public final int variant;
    public final LoginViewModel viewModel;
    public final NavigationHandler navigationHandler;
    public LoginNavigationAction(LoginViewModel loginViewModel, NavigationHandler navigationHandler, int i) {
        this.variant = i;
        this.viewModel = loginViewModel;
        this.navigationHandler = navigationHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.trackClickLocation(ClickLocation.FORGOT_PASSWORD_LINK);
                this.navigationHandler.openForgotPassword();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.trackClickLocation(ClickLocation.CREATE_ACCOUNT_BUTTON);
                NavigationHandler navigationHandler = this.navigationHandler;
                // Remote config picks the creation flow: with single-lane enabled the navigator's
                // current screen is replaced by SingleLaneAuthenticationScreen, otherwise by
                // CreateProfileOptionsScreen. Both paths use replace rather than push.
                if (navigationHandler.remoteConfigDataSource.isSingleLaneEnabled()) {
                    navigationHandler.navigator.replace(new SingleLaneAuthenticationScreen());
                } else {
                    navigationHandler.navigator.replace(new CreateProfileOptionsScreen());
                }
                return Unit.INSTANCE;
            case 2:
                this.viewModel.trackClickLocation(ClickLocation.PASSWORDLESS_OTHER_LOGIN_OPTIONS_BUTTON);
                this.navigationHandler.openLogin();
                return Unit.INSTANCE;
            // Any variant outside 0 to 2 falls here and behaves exactly like variant 0.
            default:
                this.viewModel.trackClickLocation(ClickLocation.FORGOT_PASSWORD_LINK);
                this.navigationHandler.openForgotPassword();
                return Unit.INSTANCE;
        }
    }
}
