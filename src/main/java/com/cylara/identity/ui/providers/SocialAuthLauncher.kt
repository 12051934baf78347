/*
 * Starts a social sign-in when authenticate is called, choosing the flow by id. Ids 0 and 1 hand
 * the view model to target, which must then be a one-argument function. Any other id treats target
 * as an IdentityActivity and opens Apple's authorize page in a WebView inside a Dialog. The web
 * view client gets a callback that dismisses the dialog and one that forwards its result to the
 * view model's continueWithApple.
 */
package com.cylara.identity.ui.providers

import android.app.Dialog
import android.webkit.WebView

import com.cylara.identity.ensureIdentitySdkStarted
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.identity.android.auth.apple.AppleWebViewClient
import com.cylara.identity.social.SocialAuthenticationHandler
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel

import java.util.UUID

/** Starts a social sign-in; [id] selects the provider flow. */
public class SocialAuthLauncher(
  public val target: Any,
  public val viewModel: AlternativeAuthenticationViewModel,
  public val id: Int,
) : SocialAuthenticationHandler {
  @Suppress("UNCHECKED_CAST")
  public override fun authenticate() {
    when (id) {
      0 -> (target as Function1<Any?, Any?>).invoke(viewModel)
      1 -> (target as Function1<Any?, Any?>).invoke(viewModel)
      else -> {
        // Sign in with Apple through a web view in a dialog.
        val clientId =
          (if (IdentityMobileConfig.getConfig() != null) "YOUR_APPLE_SERVICES_ID" else null) ?: ""
        ensureIdentitySdkStarted()
        val redirectUri = IdentityMobileConfig.environment.value.identityServicesUrl + "apple-auth/"
        val activity = target as IdentityActivity
        val dialog = Dialog(activity)
        val webView = WebView(activity)
        // A fresh random UUID per call, so each dialog sends its own state value.
        val state = UUID.randomUUID()
        // The state parameter carries the redirect URI and the UUID joined by an encoded
        // separator. response_mode=form_post makes Apple post the result to the redirect URI,
        // where AppleWebViewClient picks it up.
        val url =
          "https://appleid.apple.com/auth/authorize?client_id=" + clientId +
            "&redirect_uri=" + redirectUri +
            "&response_type=code%20id_token&scope=name%20email&response_mode=form_post&state=" +
            redirectUri + "%7C" + state
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = AppleWebViewClient(
          activity,
          redirectUri,
          { dialog.dismiss() },
          { },
          // Receives the token from the web view client once Apple posts back to the redirect URI.
          { viewModel.continueWithApple(it, null) },
        )
        // Set before loadUrl so the first page load already runs with JavaScript on.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        // The dialog holds only the web view, so dismissing it from the client callback also
        // closes the sign-in page.
        dialog.setContentView(webView)
        dialog.show()
      }
    }
  }
}
