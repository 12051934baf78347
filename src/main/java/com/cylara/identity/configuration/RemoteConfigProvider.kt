package com.cylara.identity.configuration

/**
 * Remote feature flags and settings, read by key with a fallback.
 */
interface RemoteConfigProvider {
    /**
     * Both the key and the result may be null; callers supply their own fallback.
     */
    fun getString(key: String?): String?

    fun getInt(defaultValue: Int, key: String): Int

    /**
     * getInt takes the default first, but getBoolean takes it last, so check the argument order at
     * each call.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getStringWithDefault(key: String, defaultValue: String): String

    /** Re-identifies the current user with the provider, so per-user values are refetched. */
    suspend fun updateIdentity()

    fun getAllValues(): Map<String, String>
}
