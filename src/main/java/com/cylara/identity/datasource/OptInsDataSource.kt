package com.cylara.identity.datasource

import com.cylara.identity.config.OptInsConfig

/**
 * Holds the opt-ins configuration read from the app's raw resource at start; empty until then.
 */
object OptInsDataSource {
    private var config = OptInsConfig()

    fun setOptInsDataSource(config: OptInsConfig) {
        this.config = config
    }

    fun getConfig(): OptInsConfig = config
}
