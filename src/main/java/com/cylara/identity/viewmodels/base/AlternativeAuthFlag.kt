/*
 * Implements a no-argument Boolean function over a DefaultAlternativeAuthenticationViewModel, so a
 * caller can hold one instance per case and call it whenever needed. Each call reads the view
 * model's current remote config and page name instead of caching them.
 */
package com.cylara.identity.viewmodels.base

import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ext.isLoginPage
import com.cylara.identity.mparticle.params.PageName

// Evaluates one of the alternative authentication flags of the view model, selected by case.
class AlternativeAuthFlag(
  private val viewModel: DefaultAlternativeAuthenticationViewModel,
  val case: Int
): () -> Boolean {
  override fun invoke(): Boolean {
    return when(case) {
      // For Apple, a login page reads the authentication flag and any other page reads the
      // registration flag. A value other than exactly true counts as off, and an authentication
      // config must also be set.
      0 -> {
        viewModel.remoteConfig.run {
          if (viewModel.pageName.isLoginPage) {
            isAppleAuthenticationEnabled
          } else {
            isAppleRegistrationEnabled
          }
        } == true &&
          IdentityMobileConfig.authenticationConfig != null &&
          !"YOUR_SERVICE_ID".isBlank()
      }
      // Google makes the same login or registration choice and also needs a server client id. A
      // missing authentication config or Google config makes the safe calls yield null, so the
      // result is false.
      1 -> viewModel.remoteConfig.run {
        if (viewModel.pageName.isLoginPage) {
          isGoogleAuthenticationEnabled
        } else {
          isGoogleRegistrationEnabled
        }
      } && IdentityMobileConfig.authenticationConfig?.googleConfig?.serverClientId != null

      2 -> viewModel.remoteConfig.isGoogleIdentityUpdateEnabled
      // Passkeys are offered only on the three listed pages, even when the flag is on.
      3 -> {
        viewModel.remoteConfig.isPasskeyFlowEnabled == true &&
          (listOf(
            PageName.LOGIN,
            PageName.PASSWORDLESS_LOGIN_FORK,
            PageName.AUTHENTICATE_SINGLE_LANE
          )
            .contains(viewModel.pageName))
      }

      else -> viewModel.remoteConfig.isEmailOnlyAuthenticationEnabled
    }
  }
}
