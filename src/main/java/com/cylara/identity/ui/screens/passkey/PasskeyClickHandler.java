/*
 * Handles clicks on passkey-creation screens. It records which link or button was tapped and then
 * runs the supplied continuation. The mode picks the ClickLocation: 0 is the continue link, 1 the
 * another-device link, 2 the error try-again button, and any other value the maybe-later link.
 */
package com.cylara.identity.ui.screens.passkey;

import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.viewmodels.base.PasskeyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PasskeyClickHandler implements Function0<Unit> {
    public final int mode;
    public final PasskeyViewModel viewModel;

    public PasskeyClickHandler(PasskeyViewModel passkeyViewModel, Function0 onContinue, int mode) {
        this.mode = mode;
        this.viewModel = passkeyViewModel;
        this.onContinue = onContinue;
    }
    public final Function0 onContinue;



    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit result;
        // Every branch tracks the click before invoking onContinue, so the click is already
        // recorded if the continuation navigates away or throws.
        switch (this.mode) {
            case 0:
                this.viewModel.trackClickLocation(ClickLocation.CREATE_PASSKEY_CONTINUE_LINK);
                this.onContinue.invoke();
                result = Unit.INSTANCE;
                break;
            case 1:
                this.viewModel.trackClickLocation(ClickLocation.CREATE_PASSKEY_ANOTHER_DEVICE_LINK);
                this.onContinue.invoke();
                result = Unit.INSTANCE;
                break;
            case 2:
                this.viewModel.trackClickLocation(ClickLocation.CREATE_PASSKEY_ERROR_TRY_AGAIN_BUTTON);
                this.onContinue.invoke();
                result = Unit.INSTANCE;
                break;
            // Any mode outside 0 to 2 is reported as the maybe-later link.
            default:
                this.viewModel.trackClickLocation(ClickLocation.CREATE_PASSKEY_MAYBE_LATER_LINK);
                this.onContinue.invoke();
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
