/*
 * Persists the cross-app list for each environment as a JSON string in Settings, under a key that
 * embeds the environment's name. It reads the list back and turns any decoding failure into a
 * logged error and null.
 */
package com.cylara.identity.network

import co.touchlab.kermit.Logger
import com.cylara.identity.config.CrossAppInfo
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.parser.encodeToString
import com.russhwolf.settings.Settings

class IdmMobileStorageImpl(
    private val settings: Settings,
    private val logger: Logger,
) : IdmMobileStorage {
    override fun saveCrossApps(environment: Environment, crossApps: List<CrossAppInfo>) {
        settings.putString("CROSS_APPS_JSON-${environment.name}", encodeToString(crossApps))
    }
    override fun loadCrossApps(environment: Environment): List<CrossAppInfo>? {
        val json = settings.getStringOrNull("CROSS_APPS_JSON-${environment.name}")

        return try {
            // A missing or blank value is only logged here: null then returns null from the let
            // below, while a blank non-null string still goes on to decoding.
            if (json.isNullOrBlank()) {
                logger.w { "No config was found" }
            }

            json?.let {
                json.decodeFromString<List<CrossAppInfo>>()
            }
        } catch (error: Exception) {
            logger.e(error) { "Failed to decode config" }
            null
        }
    }

    companion object
}
