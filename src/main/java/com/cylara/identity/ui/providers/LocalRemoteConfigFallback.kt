/*
 * Remote config provider that never fetches and holds no values. String lookups yield null or the
 * caller's default, and the value map is empty.
 */
package com.cylara.identity.ui.providers

import com.cylara.identity.configuration.RemoteConfigProvider

internal class LocalRemoteConfigFallback : RemoteConfigProvider {
    override suspend fun updateIdentity() {
        // Nothing to fetch; every getter returns its default.
    }

    override fun getString(key: String?): String? {
        return null
    }

    override fun getAllValues(): Map<String, String> {
        return emptyMap()
    }

    /**
     * Returns defaultValue whatever the key, so getInt(5, "x") gives 5. Note that defaultValue
     * comes first here but second in getBoolean.
     */
    override fun getInt(
        defaultValue: Int,
        key: String
    ): Int {
        return defaultValue
    }

    override fun getBoolean(
        key: String,
        defaultValue: Boolean
    ): Boolean {
        return defaultValue
    }

    override fun getStringWithDefault(
        key: String,
        defaultValue: String
    ): String {
        return defaultValue
    }
}
