/*
 * Handles the two click targets on the create-profile options screen: each click is recorded on
 * the view model with its ClickLocation, then the navigation handler is told where to go. Variant
 * 0 goes to first-party profile creation; any other variant opens login.
 */
package com.cylara.identity.ui.screens;

import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.viewmodels.createprofile.CreateProfileOptionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateProfileOptionsClick implements Function0<Unit> {
    public final int variant;
    public final CreateProfileOptionsViewModel viewModel;
    public final NavigationHandler navigationHandler;

    public CreateProfileOptionsClick(CreateProfileOptionsViewModel  createProfileOptionsViewModel, NavigationHandler navigationHandler, int i) {
        this.variant = i;
        this.viewModel = createProfileOptionsViewModel;
        this.navigationHandler = navigationHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Tracking comes before navigation, so the click is recorded before the screen
                // changes.
                ClickLocation clickLocation = ClickLocation.CONTINUE_WITH_EMAIL_BUTTON;
                this.viewModel.trackClickLocation(clickLocation);
                NavigationHandler navigationHandler = this.navigationHandler;
                // Pushes a CreateProfileFirstPartyScreen built with null through the handler's
                // navigator field directly, instead of through a handler method.
                navigationHandler.navigator.push(new CreateProfileFirstPartyScreen(null));
                return Unit.INSTANCE;
            default:
                // Every variant other than 0, not only 1, lands here.
                ClickLocation clickLocation2 = ClickLocation.ALREADY_HAVE_PROFILE_LINK;
                this.viewModel.trackClickLocation(clickLocation2);
                this.navigationHandler.openLogin();
                return Unit.INSTANCE;
        }
    }
}
