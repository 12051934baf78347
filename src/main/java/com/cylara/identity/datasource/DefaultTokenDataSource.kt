/*
 * Wraps a Settings store in which only reads are guarded. A read that throws is logged with its
 * key and becomes null, while a failing write or removal propagates to the caller.
 */
package com.cylara.identity.datasource

import co.touchlab.kermit.Logger
import com.russhwolf.settings.Settings

/** Tokens kept in the secure settings store under their key. */
internal class DefaultTokenDataSource(private val settings: Settings, private val logger: Logger) {
    fun getValue(key: String): String? = try {
        settings.getStringOrNull(key)
    } catch (e: Exception) {
        logger.e(e) { "Get encrypted value with key = $key" }
        null
    }

    fun putValue(key: String, value: String) {
        settings.putString(key, value)
    }

    fun removeValue(key: String) {
        settings.remove(key)
    }
}
