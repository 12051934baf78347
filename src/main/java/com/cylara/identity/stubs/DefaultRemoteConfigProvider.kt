package com.cylara.identity.stubs

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.configuration.RemoteConfigProvider

/**
 * A default implementation of [RemoteConfigProvider] that provides no-op behavior.
 *
 * This implementation does not fetch any remote configuration. The getters return the
 * default values passed to them, [getString] returns null and [getAllValues]
 * returns an empty map.
 */
@InternalIdentityApi
class DefaultRemoteConfigProvider : RemoteConfigProvider {
    /**
     * Nothing is fetched, so later reads never change after this call.
     */
    override suspend fun updateIdentity() {
        // No-op
    }

    /**
     * Null here means the key is treated as absent, whatever key is passed.
     */
    override fun getString(key: String?): String? {
        return null // Always returns null.
    }

    override fun getAllValues(): Map<String, String> {
        return emptyMap()
    }

    /**
     * Note the argument order differs from getBoolean and getString: the default comes first here.
     */
    override fun getInt(defaultValue: Int, key: String): Int {
        return defaultValue // Always returns the provided default value.
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return defaultValue // Always returns the provided default value.
    }

    override fun getStringWithDefault(key: String, defaultValue: String): String {
        return defaultValue // Always returns the provided default value.
    }
}
