/*
 * The companion object implements the interface itself, so callers use MarketUtils.x() directly.
 * Flavor, version name and the debug flag are read lazily from BuildConfig. Language, NBC, RSN
 * market, tablet and Telemundo checks are forwarded to `source`. Because `source` is lateinit, it
 * must be assigned before any forwarded method runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.cylara.news.utils

import com.cylara.news.BuildConfig

interface MarketUtils {
    fun getFlavor(): String

    fun getLanguage(): String

    fun getVersionName(): String

    fun isNBC(): Boolean

    fun isRsnMarket(): Boolean

    fun isDebug(): Boolean

    fun isTablet(): Boolean

    fun isTelemundo(): Boolean

    companion object : MarketUtils {

        /**
         * Assigning the companion itself here would make every forwarded method call itself
         * forever.
         */
        lateinit var source: MarketUtils

        private val debugFlag by lazy {
             BuildConfig.DEBUG
        }

        private val versionNameValue by lazy {
             BuildConfig.VERSION_NAME
        }

        private val flavorValue by lazy {
            BuildConfig.BUILD_VARIANT
        }

        private val languageValue by lazy {
            BuildConfig.LANGUAGE
        }

        override fun getFlavor(): String {
            return flavorValue
        }

        override fun getLanguage(): String {
            return source.getLanguage()
        }

        override fun getVersionName(): String {
            return versionNameValue
        }

        override fun isNBC(): Boolean {
            return source.isNBC()
        }

        override fun isRsnMarket(): Boolean {
            return source.isRsnMarket()
        }

        override fun isDebug(): Boolean {
            return debugFlag
        }

        override fun isTablet(): Boolean {
            return source.isTablet()
        }

        override fun isTelemundo(): Boolean {
            return source.isTelemundo()
        }
    }
}
