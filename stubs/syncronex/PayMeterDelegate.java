// Stand-in for the Syncronex pay meter client (com.syncronex.PayMeterLib), which the registry does
// not serve and whose subscription server can't be reached: the paywall stays in force, so every
// content authorisation answers "requires login" and every login is refused; no entitlement is
// ever granted or stored.
package com.syncronex.PayMeterLib;

import org.json.JSONObject;

public interface PayMeterDelegate {
    void payMeterLoginSuccess(PayMeterAgent agent, JSONObject loginInfo);

    void payMeterLoginFailed(PayMeterAgent agent, PMErr reason);

    void payMeterFailed(PayMeterAgent agent, PMErr reason);

    void payMeterContentAuthorized(PayMeterAgent agent, JSONObject entitlementInfo);

    void payMeterOffLineAccessAuthorized(String entitlementInfo);

    void payMeterWarning(PayMeterAgent agent, JSONObject entitlementInfo);

    void payMeterRequiresLogin(PayMeterAgent agent, JSONObject entitlementInfo);
}
