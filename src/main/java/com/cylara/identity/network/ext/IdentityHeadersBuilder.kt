package com.cylara.identity.network.ext

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.helpers.parseApiVersion
import com.cylara.identity.network.IdentityHeadersBuilder
import com.cylara.identity.network.api.model.PasskeyAuthMode

/**
 * Adds a Bearer authorization header with an ID token.
 *
 * @param idToken The ID token used for authorization.
 */
internal fun IdentityHeadersBuilder.setBearerAuthHeader(idToken: String) {
  // The header value comes before the header name in every addHeader call in this file.
  addHeader("Bearer $idToken", "Authorization")
}

/**
 * Adds headers for IDM credentials with optional username and password.
 *
 * @param username The username to be added to the headers.
 * @param password The password to be added to the headers.
 */
internal fun IdentityHeadersBuilder.setIdmCredentialHeaders(username: String?, password: String?) {
  // A null username or password adds no header rather than an empty one.
  username?.let { addHeader(it, "X-IDM-Username") }
  password?.let { addHeader(it, "X-IDM-Password") }
}

/**
 * Adds the fr_token header.
 *
 * @param idToken The token to be added to the header.
 */
internal fun IdentityHeadersBuilder.setFrTokenHeader(idToken: String) {
  addHeader(idToken, "fr_token")
}

/**
 * Adds a header with the auth ID based on the SDK version.
 *
 * @param config The IdentityApiConfig containing the SDK version.
 * @param authId The authentication ID to be added to the header.
 */
internal fun IdentityHeadersBuilder.setAuthIdHeader(
  config: IdentityApiConfig,
  authId: String
) {
  val requiredVersion = "2023.2".parseApiVersion()
  val currentVersion = config.sdkVersion.first.parseApiVersion()
  // Versions that cannot be parsed are treated as legacy.
  val isLegacy = requiredVersion == null || currentVersion == null ||
      !(currentVersion.first > requiredVersion.first ||
          currentVersion.first >= requiredVersion.first && currentVersion.second >= requiredVersion.second)
  // The auth ID value is the same either way; only the header name depends on the SDK version.
  val headerKey: String = when (isLegacy) {
    true -> "X-IDM-Auth-Context"
    else -> "X-IDM-Auth-ID"
  }
  addHeader(authId, headerKey)
}

/**
* Adds a header for the accept language.
*
* @param languageCode The language code to be added to the header.
 */
internal fun IdentityHeadersBuilder.setAcceptLanguageHeader(languageCode: String) {
  val acceptLanguage = run {
    // Only the bare code "es" is widened to the "es-US" region; every other code is sent
    // unchanged.
    if(languageCode == "es") "es-US" else languageCode
 }
  addHeader(acceptLanguage, "Accept-Language")
}

/**
 * Sets the mode for WebAuthn.
 *
 * @param authMode The authentication mode to be set.
 */
internal fun IdentityHeadersBuilder.setWebAuthnModeHeader(
  authMode: PasskeyAuthMode
) {
  addHeader(authMode.serialName, "webauthn-mode")
}
