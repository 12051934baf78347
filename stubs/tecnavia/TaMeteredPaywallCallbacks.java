// Stand-in for the Tecnavia metered paywall SDK (com.tecnavia.paywall), which the registry does
// not serve and whose server can't be reached: the paywall stays in force, so every content
// validation and every login from the paywall page answers "not entitled"; nothing is stored.
package com.tecnavia.paywall;

public interface TaMeteredPaywallCallbacks {
    String ta_paywallCallbackActivityName();

    void ta_onInitPaywallSuccess(String app_id, String[] callbackParams);

    void ta_onInitPaywallError(int status, String app_id, String[] callbackParams);

    void ta_onValidationSuccess(String app_id, String ACI, String[] callbackParams);

    void ta_onValidationFail(String app_id, String ACI, String[] callbackParams);

    void ta_onValidationError(int status, String app_id, String ACI, String[] callbackParams);

    void ta_onLogoutSuccess(String app_id, String[] callbackParams);

    void ta_onLogoutError(int status, String app_id, String[] callbackParams);

    void ta_onClosePaywall();

    void ta_killAppFromPaywall();
}
