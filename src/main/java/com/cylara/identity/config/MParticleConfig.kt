/*
 * Holds optional production and test API key and secret pairs, each null by default.
 */
package com.cylara.identity.config

data class MParticleConfig(
    val productionApiKey: String? = null,
    val productionApiSecret: String? = null,
    val testApiKey: String? = null,
    val testApiSecret: String? = null
)
