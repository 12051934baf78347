/*
 * Reads a JWT's expiry: getExpirationMilliseconds decodes the payload segment and returns its
 * "exp" in milliseconds, or null on any failure. isExpired treats null as expired.
 */
package com.cylara.identity.helpers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/** Reads the expiry ("exp", seconds) from a JWT's payload. */
object JWTHelper {
    @OptIn(ExperimentalEncodingApi::class)
    fun getExpirationMilliseconds(token: String): Long? = try {
        // Index 1 is the payload segment. A token with no dot throws here, and the catch turns
        // that into null.
        val payload = token.split(".")[1]
        val decoded = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL).decode(payload).decodeToString()
        // exp is in seconds, so it is multiplied by 1000; for example, "exp": 60 gives 60000. A
        // missing or non-integer exp gives null.
        Json.parseToJsonElement(decoded).jsonObject["exp"]?.jsonPrimitive?.longOrNull?.times(1000)
    } catch (e: Exception) {
        null
    }

    /** A token without a readable expiry counts as expired. */
    fun isExpired(token: String): Boolean {
        // An unreadable token returns true here, before the clock is read.
        val expiry = getExpirationMilliseconds(token) ?: return true
        return expiry <= System.currentTimeMillis()
    }
}
