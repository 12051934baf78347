package com.cylara.news.config

import com.cylara.news.network.model.config.Config
import kotlinx.coroutines.flow.Flow

/** Where the downloaded config is kept between launches. */
interface IConfigDataStore {
    val configFlow: Flow<Config?>
    fun getConfig(): Flow<Config?>
    suspend fun setConfig(config: Config?)
    /**
     * By default the same as setConfig; a null config is passed straight through to it.
     */
    suspend fun updateConfig(config: Config?) = setConfig(config)
}

/** The preferences file the config is stored in. */
val android.content.Context.configDataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        by androidx.datastore.preferences.preferencesDataStore(name = "config")
