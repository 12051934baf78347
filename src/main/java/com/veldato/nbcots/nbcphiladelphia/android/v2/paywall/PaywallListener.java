/*
 * Callbacks a PaywallHandler uses to report login and authorization results, with the cause on
 * failure.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.paywall;

public interface PaywallListener {
    void onLoginSuccess();

    void onLoginFailed(Exception e);

    void onAuthorizeContentSuccess();

    void onAuthorizeContentFailed(Exception e);

    void onRequiresLogin();
}
