/*
 * Adapts the Syncronex PayMeter library to the app's PaywallHandler interface. A single lazily
 * created PayMeterClient is held statically and shared with SyncronexLoginActivity through
 * getPayMeterClient. init must run before authorizeContent or getLoginIntent, since both read the
 * stored context, and deInit clears that context again. authorizeContent translates the library's
 * delegate callbacks into PaywallListener outcomes. Direct login is refused: getLoginApproach
 * points callers to the intent returned by getLoginIntent instead.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.syncronex;

import android.content.Context;
import android.content.Intent;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.PaywallHandler;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.PaywallListener;
import com.syncronex.PayMeterLib.PMErr;
import com.syncronex.PayMeterLib.PayMeterAgent;
import com.syncronex.PayMeterLib.PayMeterClient;
import com.syncronex.PayMeterLib.PayMeterDelegate;
import com.vervewireless.capi.ContentItem;

import org.json.JSONObject;

public class SyncronexPaywallHandler implements PaywallHandler {

    private static final String CONTENT_ID = "androidapp";
    private static final String CLIENT_INFO_PHONE = "Android Phone";
    private static final String CLIENT_INFO_TABLET = "Android Tablet";

    /**
     * Shared by every handler instance and by the login screen; stays null until the first
     * getPayMeterClient call.
     */
    private static PayMeterClient syncronexClient = null;

    private Context context;

    /**
     * Creates the client on first use from the application context, so it holds no activity, with
     * a client-info string chosen by whether the app reports itself as a tablet.
     */
    public static PayMeterClient getPayMeterClient() {
        if (syncronexClient == null) {
            syncronexClient = new PayMeterClient(VerveApplication.getInstance().getApplicationContext(),
                    VerveApplication.getInstance().isTablet() ?
                            CLIENT_INFO_TABLET : CLIENT_INFO_PHONE);
        }
        return syncronexClient;
    }

    @Override
    public void init(Context context) {
        this.context = context;

    }

    @Override
    public void deInit() {
        this.context = null;
    }

    @Override
    public void authorizeContent(ContentItem item, final PaywallListener listener) {
        // Authorization is requested under the fixed CONTENT_ID. Failure maps to
        // onAuthorizeContentFailed, and requires-login maps to onRequiresLogin. Authorized,
        // offline-authorized and warning all count as success. The two login callbacks are left
        // empty here.
        getPayMeterClient().authorizeContent(CONTENT_ID,
                context.getString(R.string.syncronex_authorize_url), new PayMeterDelegate() {
                    @Override
                    public void payMeterLoginSuccess(PayMeterAgent agent, JSONObject loginInfo) {}

                    @Override
                    public void payMeterLoginFailed(PayMeterAgent agent, PMErr reason) {}

                    @Override
                    public void payMeterFailed(PayMeterAgent agent, PMErr reason) {

                        Logger.logDebug("syncronex - authorize content - payMeterFailed: "+reason.toString());

                        // The library's error text travels to the listener as the exception
                        // message.
                        listener.onAuthorizeContentFailed(new IllegalStateException(reason.toString()));
                    }

                    @Override
                    public void payMeterContentAuthorized(PayMeterAgent agent, JSONObject entitlementInfo) {
                        Logger.logDebug("syncronex - authorize content - payMeterContentAuthorized");

                        listener.onAuthorizeContentSuccess();
                    }

                    @Override
                    public void payMeterOffLineAccessAuthorized(String entitlementInfo) {
                        Logger.logDebug("syncronex - authorize content - payMeterOffLineAccessAuthorized");

                        listener.onAuthorizeContentSuccess();
                    }

                    @Override
                    public void payMeterWarning(PayMeterAgent agent, JSONObject entitlementInfo) {
                        Logger.logDebug("syncronex - authorize content - payMeterWarning");

                        // A warning still counts as authorized, so the content is shown rather
                        // than blocked.
                        listener.onAuthorizeContentSuccess();
                    }

                    @Override
                    public void payMeterRequiresLogin(PayMeterAgent agent, JSONObject entitlementInfo) {
                        Logger.logDebug("syncronex - authorize content - payMeterRequiresLogin");

                        listener.onRequiresLogin();
                    }
                });
    }//end authorizeContent

    @Override
    public loginApproach getLoginApproach() {
        // Tells callers to launch getLoginIntent rather than call login.
        return loginApproach.USE_LOGIN_INTENT;
    }

    @Override
    public void login(PaywallListener listener) {
        // Always fails at once, because logging in here requires the activity flow.
        listener.onLoginFailed(new IllegalStateException("login failed! use getLoginIntent" +
                " for SyncronexPaywallHandler"));
    }

    @Override
    public Intent getLoginIntent() {
        // Pre-fills the form with the username the shared client currently reports; uses the
        // context stored by init.
        return SyncronexLoginActivity.createIntent(getPayMeterClient().getUsername(), context);
    }
}//end SyncronexPaywallHandler
