package com.cylara.identity.datasource

import com.cylara.identity.config.OptInsConfig

/** The opt-ins config the app ships (raw resource identity_optins_config), once it has been read. */
class OptInsDataSource private constructor() {
    var config: OptInsConfig = OptInsConfig()

    /**
     * The cast is not checked here, so a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getConfig(): T = config as T

    companion object {
        @JvmField
        val instance = OptInsDataSource()

        @JvmStatic
        fun getInstance(): OptInsDataSource = instance

        fun getConfig(): OptInsConfig = instance.config

        /**
         * Replaces the config for everyone, since all callers share the single instance.
         */
        fun setOptInsDataSource(config: OptInsConfig) {
            instance.config = config
        }
    }
}
