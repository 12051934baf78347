/*
 * Reads feature flag values and re-identifies the client through the LaunchDarkly client held by
 * IdentityHandler.LDIdentity. Each typed getter passes its default to jsonValueVariation as the
 * fallback. It returns that same default if the client throws LaunchDarklyException. getString
 * instead uses a JSON null fallback and maps null to Kotlin null. updateIdentity re-identifies the
 * client with a context built from the current brand and product.
 */
package com.cylara.identity.android.config

import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.LDValueType
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.android.analytics.IdentityHandler
import com.cylara.identity.configuration.RemoteConfigProvider

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Android implementation of RemoteConfigProvider using LaunchDarkly SDK.
 */
class AndroidRemoteConfigProvider : RemoteConfigProvider {

    override fun getString(key: String?): String? = try {
        val value = IdentityHandler.LDIdentity.getClient().jsonValueVariation(key, LDValue.normalize(LDValue.ofNull()))
        // Non-null values come back as JSON text, so a string flag holding hello is returned with
        // its quotes, as "hello".
        if (value.isNull()) null else value.toJsonString()
    } catch (e: LaunchDarklyException) {
        null
    }

    /**
     * The default comes before the key here, unlike in getBoolean and getStringWithDefault.
     */
    override fun getInt(defaultValue: Int, key: String): Int = try {
        IdentityHandler.LDIdentity.getClient().jsonValueVariation(key, LDValue.of(defaultValue)).intValue()
    } catch (e: LaunchDarklyException) {
        defaultValue
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = try {
        IdentityHandler.LDIdentity.getClient().jsonValueVariation(key, LDValue.of(defaultValue)).booleanValue()
    } catch (e: LaunchDarklyException) {
        defaultValue
    }

    override fun getStringWithDefault(key: String, defaultValue: String): String = try {
        IdentityHandler.LDIdentity.getClient().jsonValueVariation(key, LDValue.of(defaultValue)).stringValue()
    } catch (e: LaunchDarklyException) {
        defaultValue
    }

    override suspend fun updateIdentity() {
        // identify returns a future and get blocks for up to 10 seconds, so the call runs on the
        // IO dispatcher rather than the caller's thread.
        withContext(Dispatchers.IO) {
            // Re-identify the LaunchDarkly client with the current brand and product
            val brand = IdentityCommonConfig.brandName.value
            val product = IdentityCommonConfig.product.value

            // Because Throwable is caught, a timeout or any other failure returns normally and the
            // caller is never told.
            try {
                IdentityHandler.LDIdentity.getClient().identify(IdentityHandler.LDIdentity.buildContext(brand, product))
                    .get(10, TimeUnit.SECONDS)
            } catch (e: Throwable) {
                // Identify failures and timeouts are ignored
            }
        }
    }

    override fun getAllValues(): Map<String, String> = try {
        IdentityHandler.LDIdentity.getClient().allFlags().mapValues { entry ->
            val value = entry.value
            when (value.type) {
                // A missing or null value maps to an empty string, so it reads the same as a flag
                // holding an empty string.
                null, LDValueType.NULL -> ""
                LDValueType.STRING -> value.stringValue()
                LDValueType.BOOLEAN -> value.booleanValue().toString()
                // Every number goes through doubleValue, so 3 becomes "3.0".
                LDValueType.NUMBER -> value.doubleValue().toString()
                LDValueType.ARRAY -> value.values().toString()
                LDValueType.OBJECT -> value.toJsonString()
            }
        }
    } catch (e: LaunchDarklyException) {
        // Any LaunchDarklyException yields an empty map rather than partial results.
        emptyMap()
    }
}
