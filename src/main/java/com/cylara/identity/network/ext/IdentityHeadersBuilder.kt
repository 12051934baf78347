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
    append("Authorization", "Bearer $idToken")
}

/**
 * Adds headers for IDM credentials with optional username and password.
 *
 * @param username The username to be added to the headers.
 * @param password The password to be added to the headers.
 */
internal fun IdentityHeadersBuilder.setIdmCredentialHeaders(username: String?, password: String?) {
  // A null username or password adds no header rather than an empty one.
  username?.let { append("X-IDM-Username", it) }
  password?.let { append("X-IDM-Password", it) }
}

/**
 * Adds the fr_token header.
 *
 * @param idToken The token to be added to the header.
 */
internal fun IdentityHeadersBuilder.setFrTokenHeader(idToken: String) {
  append("fr_token", idToken)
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
  val requiredVersion = parseApiVersion("2023.2")
  val currentVersion = parseApiVersion(config.sdkVersion.value)
  // Versions that cannot be parsed are treated as legacy.
  val isLegacy = requiredVersion == null || currentVersion == null ||
      !(currentVersion.first > requiredVersion.first ||
          currentVersion.first >= requiredVersion.first && currentVersion.second >= requiredVersion.second)
  // The auth ID value is the same either way; only the header name depends on the SDK version.
  val headerKey: String = when (isLegacy) {
    true -> "X-IDM-Auth-Context"
    else -> "X-IDM-Auth-ID"
  }
  append(headerKey, authId)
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
  append("Accept-Language", acceptLanguage)
}

/**
 * Sets the mode for WebAuthn.
 *
 * @param authMode The authentication mode to be set.
 */
internal fun IdentityHeadersBuilder.setWebAuthnModeHeader(
  authMode: PasskeyAuthMode
) {
  append("webauthn-mode", authMode.name.lowercase())
}

/**
 * Marks the body as a URL-encoded form. The form body the transport builds carries that content
 * type itself, so no header is added here.
 */
internal fun IdentityHeadersBuilder.contentTypeFormUrlEncoded() {}
