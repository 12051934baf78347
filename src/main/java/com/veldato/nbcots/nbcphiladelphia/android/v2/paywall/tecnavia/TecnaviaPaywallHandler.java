/*
 * Connects the app's paywall interface to the Tecnavia metered paywall library. init creates and
 * initializes the shared TaMeteredPaywall singleton when it does not report status 1 for the
 * configured app id, re-enables it, and then registers this handler as its callbacks.
 * authorizeContent stores the caller's listener and asks the library to validate a content id
 * built from today's date and the item's external id. The outcome comes back through the
 * ta_onValidation callbacks, which forward it to the stored listener. Login is automatic: login
 * always reports failure and getLoginIntent returns null.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.tecnavia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.PaywallHandler;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.PaywallListener;
import com.tecnavia.paywall.TaMeteredPaywall;
import com.tecnavia.paywall.TaMeteredPaywallCallbacks;
import com.vervewireless.capi.ContentItem;

import java.util.Date;

import org.json.JSONException;

/** Paywall handler backed by the Tecnavia metered paywall. */
public class TecnaviaPaywallHandler implements PaywallHandler, TaMeteredPaywallCallbacks {

    /**
     * Listener from the most recent authorizeContent call, shared with the callbacks below. A new
     * call overwrites it, so a result for an earlier validation reaches the newer listener. It is
     * null until the first call, which is why each callback checks it.
     */
    private PaywallListener listener;

    public static String getAPPID() {
        // The app id comes from user preferences, trimmed, and defaults to an empty string.
        // Initialization and the status check both read it, so it must not change between them.
        return VerveApplication.getInstance().api_getUserPreferences().getValue("tecnavia_app_id", "").trim();
    }

    public static boolean isPaywallInitialized() {
        // Only status 1 for the current app id counts as initialized. Any other status, or a
        // missing singleton, makes authorizeContent let the content through.
        return TaMeteredPaywall.getInstance() != null && TaMeteredPaywall.getInstance().getInitStatus(getAPPID()) == 1;
    }

    public static void initPaywall () {
        // initialize the paywall
        TaMeteredPaywall.initInstance(VerveApplication.getInstance().getApplicationContext(),
                VerveApplication.getInstance().getSharedPreferences("ta_metered_paywall",
                        Context.MODE_PRIVATE));

        // These callbacks only log. They are set before ta_initPaywall so the init outcome has a
        // receiver, and init later replaces them with this handler.
        TaMeteredPaywall.getInstance().setCallbacks(new TaMeteredPaywallCallbacks() {
            @Override
            public String ta_paywallCallbackActivityName() {
                // getClass() here is the anonymous class, which has the same package as this
                // handler.
                return getClass().getPackage().getName();
            }

            @Override
            public void ta_onInitPaywallSuccess(String app_id, String[] callbackParams) {
                Logger.logDebug("tecnavia - init success");
            }

            @Override
            public void ta_onInitPaywallError(int status, String app_id, String[] callbackParams) {
                // called when init went wrong, see 'status' for information...
                Logger.logDebug("tecnavia - init error - status: " + status);
            }


            @Override
            public void ta_onValidationSuccess(String app_id, String ACI, String[] callbackParams) {
                // not used
            }

            @Override
            public void ta_onValidationFail(String app_id, String ACI, String[] callbackParams) {
                // not used
            }

            @Override
            public void ta_onValidationError(int status, String app_id, String ACI, String[] callbackParams) {
                // not used
            }

            @Override
            public void ta_onLogoutSuccess(String app_id, String[] callbackParams) {
                // not used
            }

            @Override
            public void ta_onLogoutError(int status, String app_id, String[] callbackParams) {
                // not used
            }

            @Override
            public void ta_onClosePaywall() {
                // not used
            }

            @Override
            public void ta_killAppFromPaywall() {
                // not used
            }
        });

        //Init paywall
        TaMeteredPaywall.getInstance().ta_initPaywall(getAPPID(), Logger.isDebugEnabled(), null);
    }

    @Override
    public void init(Context context) {

        // Skipping initPaywall when status is already 1 keeps the existing singleton rather than
        // creating a new one.
        if (!isPaywallInitialized()) {
            initPaywall();
        }
        // enable it again if needed
        TaMeteredPaywall.getInstance().setEnablePaywall(true);
        // Without this, validation results would go to the logging-only callbacks from
        // initPaywall, and no listener would ever be called.
        TaMeteredPaywall.getInstance().setCallbacks(this);
    }

    /**
     * Only disables the paywall and leaves the singleton and callbacks in place. The next init
     * enables it again.
     */
    @Override
    public void deInit() {
        // disable the paywall
        TaMeteredPaywall.getInstance().setEnablePaywall(false);
    }

    @Override
    public void authorizeContent(ContentItem item, PaywallListener listener) {

        this.listener = listener;

        // Content is treated as unlocked, and the listener succeeds at once, without asking the
        // library.
        if (!isPaywallInitialized()) {
            // paywall not initialized, so the content is not locked
            listener.onAuthorizeContentSuccess();

        } else {
            try {
                // No result is returned here. Success, fail or error arrives later through
                // ta_onValidationSuccess, ta_onValidationFail or ta_onValidationError. Only a
                // JSONException thrown by this call fails the listener directly.
                TaMeteredPaywall.getInstance().ta_validateContent(
                        getAPPID(),
                        getACI(item),
                        false,
                        true,
                        null
                );
            } catch (JSONException e) {
                Logger.logDebug("tecnavia - authorize content failed - " + e.toString());
                listener.onAuthorizeContentFailed(e);
            }
        }
    }

    private String getACI(ContentItem item){
        // Uses the device's local date, so the same item gets a different id after midnight. For
        // example, the external id "a b/c" becomes <yyyyMMdd>/fullstory/a%20b%2Fc, because
        // Uri.encode escapes the space and the slash.
        return String.format("%s/fullstory/%s", DateFormat.format("yyyyMMdd", new Date()), Uri.encode(item.getExternalId()));
    }

    @Override
    public PaywallHandler.loginApproach getLoginApproach() {
        return loginApproach.AUTO_LOGIN;
    }

    @Override
    public void login(PaywallListener listener) {
        // Always fails, because getLoginApproach reports AUTO_LOGIN.
        listener.onLoginFailed(new IllegalStateException("login failed! auto login is used for TecnaviaPaywallHandler"));
    }

    @Override
    public Intent getLoginIntent() {
        return null;
    }

    @Override
    public String ta_paywallCallbackActivityName() {
        return getClass().getPackage().getName();
    }

    @Override
    public void ta_onInitPaywallSuccess(String app_id, String[] callbackParams) {
        Logger.logDebug("tecnavia - init success");
    }

    @Override
    public void ta_onInitPaywallError(int status, String app_id, String[] callbackParams) {
        // called when init went wrong, see 'status' for information...
        Logger.logDebug("tecnavia - init error - status: " + status);
    }

    @Override
    public void ta_onValidationSuccess(String app_id, String ACI, String[] callbackParams) {
        Logger.logDebug("tecnavia - authorize content success");
        if (listener != null) {
            listener.onAuthorizeContentSuccess();
        }
    }

    @Override
    public void ta_onValidationFail(String app_id, String ACI, String[] callbackParams) {
        Logger.logDebug("tecnavia - authorize content failed");
        if (listener != null) {
            // Fail and error both reach the listener as onAuthorizeContentFailed. Only the
            // message, which includes the status for errors, tells them apart.
            listener.onAuthorizeContentFailed(new IllegalStateException("authorize content failed"));
        }
    }

    @Override
    public void ta_onValidationError(int status, String app_id, String ACI, String[] callbackParams) {
        Logger.logDebug("tecnavia - authorize content error - status: " + status);
        if (listener != null) {
            listener.onAuthorizeContentFailed(new IllegalStateException("authorize content failed - status:" + status));
        }
    }

    @Override
    public void ta_onLogoutSuccess(String app_id, String[] callbackParams) {
        Logger.logDebug("tecnavia - logout success");
    }

    @Override
    public void ta_onLogoutError(int status, String app_id, String[] callbackParams) {
        Logger.logDebug("tecnavia - logout error - status: " + status);
    }

    @Override
    public void ta_onClosePaywall() {
        Logger.logDebug("tecnavia - popup closed");
    }

    @Override
    public void ta_killAppFromPaywall() {
        Logger.logDebug("tecnavia - popup closed - not authorized to see content!!!");
        // The library's kill signal is reported to the listener as a login failure, not an
        // authorization failure.
        if (listener != null) {
            listener.onLoginFailed(new IllegalStateException("login failed"));
        }
    }

}
