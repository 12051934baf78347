/*
 * Defines the paywall implementations: lifecycle through init and deInit, content authorization
 * and login whose results are reported through a PaywallListener, and a login approach.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.paywall;

import android.content.Context;
import android.content.Intent;

import com.vervewireless.capi.ContentItem;

public interface PaywallHandler {
    public enum loginApproach {
        AUTO_LOGIN, USE_LOGIN, USE_LOGIN_INTENT
    }

    void init(Context context);

    void deInit();

    void authorizeContent(ContentItem item, PaywallListener listener);

    loginApproach getLoginApproach();

    void login(PaywallListener listener);

    /**
     * Returns intent to login activity.
     */
    Intent getLoginIntent();
}
