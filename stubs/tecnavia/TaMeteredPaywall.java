// Stand-in for the Tecnavia metered paywall SDK (com.tecnavia.paywall), which the registry does
// not serve and whose server can't be reached: the paywall stays in force, so every content
// validation and every login from the paywall page answers "not entitled"; nothing is stored.
package com.tecnavia.paywall;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class TaMeteredPaywall {
    private static TaMeteredPaywall instance;

    public TaMeteredPaywallCallbacks callbacks;
    private boolean enablePaywall = true;
    private final Set<String> initialized = new HashSet<String>();

    private TaMeteredPaywall() {
    }

    public static void initInstance(Context context, SharedPreferences prefs) {
        if (instance == null) instance = new TaMeteredPaywall();
    }

    public static TaMeteredPaywall getInstance() {
        return instance;
    }

    public void setCallbacks(TaMeteredPaywallCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setEnablePaywall(boolean enable) {
        this.enablePaywall = enable;
    }

    public boolean getEnablePaywall() {
        return enablePaywall;
    }

    /** 1 once the paywall of this app id is set up, else 0. */
    public int getInitStatus(String app_id) {
        return initialized.contains(app_id) ? 1 : 0;
    }

    public void ta_initPaywall(String app_id, boolean debug, String[] callbackParams) {
        initialized.add(app_id);
        if (callbacks != null) callbacks.ta_onInitPaywallSuccess(app_id, callbackParams);
    }

    public void ta_validateContent(String app_id, String ACI, boolean b1, boolean b2, String[] callbackParams) throws JSONException {
        if (callbacks != null) callbacks.ta_onValidationFail(app_id, ACI, callbackParams);
    }

    public void ta_userLoggedIn(Hashtable<String, String> params) {
        if (callbacks != null) callbacks.ta_onValidationFail(params.get("app_id"), params.get("aci"), null);
    }

    public void ta_userGiveUp(Hashtable<String, String> params) {
        if (callbacks != null) callbacks.ta_onClosePaywall();
    }

    public void ta_autoLogout(Hashtable<String, String> params) {
        if (callbacks != null) callbacks.ta_onLogoutSuccess(params.get("app_id"), null);
    }

    public void ta_rememberUser(Hashtable<String, String> params) {
    }

    /** The stored login of an app id: none is ever stored. */
    public String ta_getLoginInfo(String app_id) {
        return "";
    }

    public void ta_sessionExpired(Hashtable<String, String> params) {
        if (callbacks != null) callbacks.ta_onValidationFail(params.get("app_id"), params.get("aci"), null);
    }
}
