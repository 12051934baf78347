/*
 * A static-style companion passes device and build queries on to a single delegate registered
 * through initSource. The functions ask the delegate on every call. The lazy properties read it
 * once and keep that first value.
 */
package com.cylara.news.core.utils

interface MarketUtils {
    fun isPhone(): Boolean
    fun isTabletDevice(): Boolean
    fun isSmartTv(): Boolean
    val isDebug: Boolean
    val isTablet: Boolean
    val versionName: String
    val flavor: String
    fun getLanguage(): String

    companion object : MarketUtils {
        /**
         * This must be set through initSource before any member is used; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var source: MarketUtils

        // Only the first source passed in is kept
        fun initSource(marketUtils: MarketUtils) {
            if (!::source.isInitialized) {
                source = marketUtils
            }
        }

        override fun getLanguage(): String {
            return source.getLanguage()
        }

        override fun isPhone(): Boolean {
            return source.isPhone()
        }

        override fun isTabletDevice(): Boolean {
            return source.isTabletDevice()
        }

        override fun isSmartTv(): Boolean {
            return source.isSmartTv()
        }

        override val isDebug: Boolean by lazy { source.isDebug }

        override val isTablet: Boolean by lazy { source.isTablet }

        /**
         * This reads the delegate's isTablet value, not a separate portrait setting.
         */
        private val portraitOnly: Boolean by lazy { source.isTablet }

        override val flavor: String by lazy { source.flavor }

        override val versionName: String by lazy { source.versionName }
    }
}
