/*
 * Each value is an atomic, so a reader on any thread sees the latest write without locking. The
 * companion object is itself an instance built for Environment.Prod, so calls written as
 * IdentityApiConfig.updateEnvironment act on one shared default. Any other instance keeps its own
 * separate state.
 */
package com.cylara.identity

import com.cylara.identity.network.api.model.Environment
import kotlinx.atomicfu.atomic

/**
 * This class holds multiple shared variables across the SDK's networking modules.
 * For instance: service URLs, the user id pair, the access token, etc.
 */
open class IdentityApiConfig (env: Environment) {
    companion object : IdentityApiConfig(Environment.Prod)

    val baseUrl = atomic(env.url)
    val emailValidationUrl = atomic(env.emailValidationUrl)
    val identityServicesUrl = atomic(env.identityServicesUrl)
    val paceUrl = atomic(env.paceUrl)

    private val credentialsPair = atomic(Pair("", ""))
    internal val userIdPair = atomic(Pair("", ""))
    private val authemticationToken = atomic("")

    internal val accessToken = atomic("")

    internal val sdkVersion = atomic("2024.1")

    internal val locale = atomic("en")

    internal fun getAccessToken(): String {
        return accessToken.value
    }

    internal fun getLocale() = locale.value

    internal fun getUserIdPair() = userIdPair.value

    /**
     * Writes the four service URLs one after another, not as a single atomic step, so a concurrent
     * reader may briefly see URLs from two different environments.
     */
    internal fun updateEnvironment(environment: Environment) {
        baseUrl.value = environment.url
        emailValidationUrl.value = environment.emailValidationUrl
        identityServicesUrl.value = environment.identityServicesUrl
        paceUrl.value = environment.paceUrl
    }

    /** Client identifiers the password-reset requests carry. */
    internal val config = ClientIds()

    /**
     * Each field keeps its default unless a caller passes a value; the config field above takes
     * every default.
     */
    internal class ClientIds(
        val oneIdClientId: String = "identity-mobile",
        val brandId: String = "",
        val customApiKey: String = "",
    )
}
