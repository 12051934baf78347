/*
 * Handles two button clicks on the what's-included screen, picked by kind. Each click first
 * records its location through the view model and then navigates: kind 0 closes with the explore
 * reason, and any other kind goes back.
 */
package com.cylara.identity.ui.screens;

import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.ui.providers.PlatformNavigation;
import com.cylara.identity.viewmodels.WhatsIncludedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WhatsIncludedClickLambda implements Function0<Unit> {
    public final int kind;
    public final WhatsIncludedViewModel viewModel;
    public final NavigationHandler navigationHandler;

    public WhatsIncludedClickLambda(WhatsIncludedViewModel whatsIncludedViewModel, NavigationHandler navigationHandler, int i) {
        this.kind = i;
        this.viewModel = whatsIncludedViewModel;
        this.navigationHandler = navigationHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ClickLocation clickLocation = ClickLocation.EXPLORE_BUTTON;
                // Tracking runs before close, so the click is recorded before the screen is
                // dismissed.
                this.viewModel.trackClickLocation(clickLocation);
                PlatformNavigation.CloseReason closeReason = PlatformNavigation.CloseReason.EXPLORE_BUTTON;
                this.navigationHandler.close(closeReason);
                break;
            default:
                ClickLocation clickLocation2 = ClickLocation.CREATE_ACCOUNT_BUTTON;
                this.viewModel.trackClickLocation(clickLocation2);
                // Unlike kind 0, this branch steps back instead of closing, and gives no close
                // reason.
                this.navigationHandler.onBack();
                break;
        }
        return unit;
    }
}
