package com.cylara.identity.ui.providers

import com.cylara.identity.configuration.RemoteConfigProvider

/**
 * No-op config: lookups give null, an empty map or the given default value.
 */
internal class LocalRemoteConfigFallback : RemoteConfigProvider {
    override suspend fun fetchRemoteConfig() {
        // Nothing to fetch; every getter returns its default.
    }

    /**
     * Callers get no remote string and must apply their own fallback.
     */
    override fun getRemoteString(key: String): String? {
        return null
    }

    override fun getAllRemoteConfig(): Map<String, Any> {
        return emptyMap()
    }

    /**
     * The parameter order differs from the other getters, with defaultValue first here.
     */
    override fun getRemoteInt(
        defaultValue: Int,
        key: String
    ): Int {
        return defaultValue
    }

    override fun getRemoteBoolean(
        key: String,
        defaultValue: Boolean
    ): Boolean {
        return defaultValue
    }

    override fun getRemoteStringOrDefault(
        key: String,
        defaultValue: String
    ): String {
        return defaultValue
    }
}
