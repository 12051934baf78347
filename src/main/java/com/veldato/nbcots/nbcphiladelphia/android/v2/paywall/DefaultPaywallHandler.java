/*
 * Lets everything through: init and deInit do nothing, and every authorization and login succeeds
 * at once by calling the listener synchronously.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.paywall;

import android.content.Context;
import android.content.Intent;

import com.vervewireless.capi.ContentItem;

/**
 * This class is used when no subscription paywall required.
 */
public class DefaultPaywallHandler implements PaywallHandler {
    @Override
    public void init(Context context) {
    }

    @Override
    public void deInit() {
    }

    @Override
    public void authorizeContent(ContentItem item, PaywallListener listener) {
        // The item is not examined.
        listener.onAuthorizeContentSuccess();
    }

    @Override
    public loginApproach getLoginApproach() {
        return loginApproach.AUTO_LOGIN;
    }

    @Override
    public void login(PaywallListener listener) {
        listener.onLoginSuccess();
    }

    @Override
    public Intent getLoginIntent() {
        // Returned together with AUTO_LOGIN from getLoginApproach.
        return null;
    }
}
