/*
 * Decides whether video auto-play is on: a stored preference of 1 or any other set value wins, and
 * -1 (unset) falls back to the primary config flag.
 */
package com.cylara.news.player.utils

import com.cylara.news.core.PreferenceStorage
import com.cylara.news.config.ConfigUtils

class PlayerUtils(
    private val preferenceStorage: PreferenceStorage,
    private val configUtils: ConfigUtils
) {
    var autoPlayOverride: Boolean? = null

    fun isAutoPlayEnabled(): Boolean {
        val prefValue = preferenceStorage.getAutoPlayPreference()
        return if (prefValue != -1) {
            prefValue == 1 // 1 == AutoPlay ON
        } else {
            configUtils.isPrimaryFlagEnabled()
        }
    }
}
