/*
 * Handles the click targets of the success screens. Each variant first records its ClickLocation
 * on the success view model, then makes one navigation call: open login, open a support URL,
 * close, push the what's-included screen, close with another reason, or go back.
 */
package com.cylara.identity.ui.screens;

import com.cylara.identity.GPMHelper;
import com.cylara.identity.GPMUrlPathSetter;
import com.cylara.identity.SharedIdentitySDK;
import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.ui.providers.PlatformNavigation;
import com.cylara.identity.viewmodels.SuccessViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SuccessClickHandler implements Function0<Unit> {
    public final int variant;
    public final SuccessViewModel viewModel;
    public final NavigationHandler navigationHandler;
    public SuccessClickHandler(SuccessViewModel successViewModel, NavigationHandler navigationHandler, int i) {
        this.variant = i;
        this.viewModel = successViewModel;
        this.navigationHandler = navigationHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        NavigationHandler navigationHandler = this.navigationHandler;
        SuccessViewModel successViewModel = this.viewModel;
        // Variants 0 to 4 each map to one target; any other value is handled as the
        // update-password success button and goes back.
        switch (this.variant) {
            case 0:
                successViewModel.trackClickLocation(ClickLocation.FORGOT_PASSWORD_SUCCESS_LOGIN_BUTTON);
                navigationHandler.openLogin();
                return unit;
            case 1:
                successViewModel.trackClickLocation(ClickLocation.CONTACT_SUPPORT_LINK);
                SharedIdentitySDK sdk = SharedIdentitySDK.INSTANCE;
                // The support URL is built by GPMHelper from a GPMUrlPathSetter created with 3,
                // then opened through the navigation handler.
                navigationHandler.openUrl(GPMHelper.INSTANCE.buildGpmUrl(new GPMUrlPathSetter(3)));
                return unit;
            case 2:
                successViewModel.trackClickLocation(ClickLocation.CREATE_NEW_PASSWORD_SUCCESS_EXPLORE_BUTTON);
                // Closes with reason CLOSE_BUTTON, while variant 4 closes with EXPLORE_BUTTON, so
                // the close reason tells these two explore clicks apart.
                navigationHandler.close(PlatformNavigation.CloseReason.CLOSE_BUTTON);
                return unit;
            case 3:
                successViewModel.trackClickLocation(ClickLocation.WHATS_INCLUDED_LINK);
                // getClass() throws NullPointerException on a null handler, so the push below is
                // not reached in that case.
                navigationHandler.getClass();
                // Pushes WhatsIncludedScreen through the handler's navigator field directly rather
                // than through a handler method.
                navigationHandler.navigator.push(new WhatsIncludedScreen());
                return unit;
            case 4:
                successViewModel.trackClickLocation(ClickLocation.EXPLORE_BUTTON);
                navigationHandler.close(PlatformNavigation.CloseReason.EXPLORE_BUTTON);
                return unit;
            default:
                successViewModel.trackClickLocation(ClickLocation.UPDATE_PASSWORD_SUCCESS_BUTTON);
                navigationHandler.onBack();
                return unit;
        }
    }
}
