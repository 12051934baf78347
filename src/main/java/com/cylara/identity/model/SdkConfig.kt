package com.cylara.identity.model

/** The app's brand as the SDK shows and reports it; a non-blank gpmOverrideUrl replaces the GPM URL. */
data class BrandConfig(val brandName: String, val gpmOverrideUrl: String = "")

/** Google sign-in: the OAuth client id of the app's server. */
data class GoogleAuthenticationConfig(val serverClientId: String)

/** Sign in with Apple (no settings of its own). */
class AppleAuthenticationConfig

/** Sign-in through the identity service's OAuth2 endpoints (no settings of its own). */
class OAuthAuthenticationConfig

/** The sign-in methods the app offers; a missing one is not offered. */
data class AuthenticationConfig(
    val googleAuthenticationConfig: GoogleAuthenticationConfig? = null,
    val appleAuthenticationConfig: AppleAuthenticationConfig? = null,
    val oAuthAuthenticationConfig: OAuthAuthenticationConfig? = null,
) {
    /**
     * This is the same value as googleAuthenticationConfig; it is null when Google sign-in is not
     * offered.
     */
    val googleConfig: GoogleAuthenticationConfig? get() = googleAuthenticationConfig
}

/** The language of the SDK's screens, by its language code. */
enum class IdentitySDKLanguage(val code: String) {
    /**
     * code is the language code, "en" or "es"; code, not the enum name, is the language code.
     */
    English("en"),
    Spanish("es"),
}
