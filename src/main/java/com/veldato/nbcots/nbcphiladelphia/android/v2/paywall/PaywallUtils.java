/*
 * Chooses and prepares the paywall implementation from the dev_disable_paywall config flag, three
 * Syncronex URL string resources and the tecnavia_app_id user preference. Both methods use the
 * same order: the disable flag first, then Syncronex, then Tecnavia, else no paywall.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.paywall;

import android.content.Context;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveAppConfig;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.syncronex.SyncronexPaywallHandler;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.tecnavia.TecnaviaPaywallHandler;
import com.vervewireless.capi.UserPreferences;

public class PaywallUtils {
    public static void initPaywall() {
        UserPreferences prefs = VerveApplication.getInstance().api_getUserPreferences();
        Context appContext = VerveApplication.getInstance().getApplicationContext();
        boolean paywallDisabled = VerveAppConfig.getBoolean("dev_disable_paywall", false);

        // Tecnavia is prepared only when Syncronex would not be chosen, meaning at least one of
        // its three URLs is empty, and only if it is not already initialized.
        if (!paywallDisabled
                && (appContext.getString(R.string.syncronex_authorize_url).length() <= 0 ||
                appContext.getString(R.string.syncronex_sign_in_url).length() <= 0 ||
                appContext.getString(R.string.syncronex_password_url).length() <= 0)) {
            // Because of trim, an app id made only of whitespace counts as absent.
            if (prefs.getValue("tecnavia_app_id", "").trim().length() > 0 && !TecnaviaPaywallHandler.isPaywallInitialized())
                TecnaviaPaywallHandler.initPaywall();
        }
    }

    public static PaywallHandler createPaywallHandler() {
        UserPreferences prefs = VerveApplication.getInstance().api_getUserPreferences();
        Context appContext = VerveApplication.getInstance().getApplicationContext();
        boolean paywallDisabled = VerveAppConfig.getBoolean("dev_disable_paywall", false);

        if (paywallDisabled)
            return new DefaultPaywallHandler();

        // All three URLs must be non-empty. Example: if the authorize and sign-in URLs are set but
        // the password URL is empty, the code falls through to the Tecnavia check.
        if (appContext.getString(R.string.syncronex_authorize_url).length() > 0 &&
                appContext.getString(R.string.syncronex_sign_in_url).length() > 0 &&
                appContext.getString(R.string.syncronex_password_url).length() > 0) {

            return new SyncronexPaywallHandler();

        } else if (prefs.getValue("tecnavia_app_id", "").trim().length() > 0) {

            return new TecnaviaPaywallHandler();

        } else {
            return new DefaultPaywallHandler();

        }
    }
}
