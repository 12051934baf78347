package com.cylara.news.config

import com.cylara.news.network.model.config.Config

/** Told the outcome of each config download: success and the config, or failure and null. */
interface ConfigChangeListener {
    fun onConfigFetched(isSuccessful: Boolean, config: Config?)

    /**
     * Lets a listener be called like a function: listener(ok, config).
     */
    operator fun invoke(isSuccessful: Boolean, config: Config?) = onConfigFetched(isSuccessful, config)
}
