/*
 * Click handler for a social sign-in button: it records which button was pressed through the view
 * model, then starts authentication on the handler it was built with.
 */
package com.cylara.identity.ui.components;

import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.social.SocialAuthenticationHandler;
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SocialLoginClickAction implements Function0 {
    // 0 for the Google button, anything else for the Apple button
    public final int kind;
    public final SimpleEventDispatcherViewModel viewModel;
    public final SocialAuthenticationHandler handler;

    public SocialLoginClickAction(SimpleEventDispatcherViewModel viewModel, SocialAuthenticationHandler handler, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ClickLocation clickLocation = ClickLocation.CONTINUE_WITH_GOOGLE_BUTTON;
                // Tracking comes first, so the click is recorded even if authenticate throws.
                this.viewModel.trackClickLocation(clickLocation);
                this.handler.authenticate();
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 records the Apple location; both branches call the same
                // handler field, so which provider signs in depends on the handler passed in.
                ClickLocation clickLocation2 = ClickLocation.CONTINUE_WITH_APPLE_BUTTON;
                this.viewModel.trackClickLocation(clickLocation2);
                this.handler.authenticate();
                return Unit.INSTANCE;
        }
    }
}
