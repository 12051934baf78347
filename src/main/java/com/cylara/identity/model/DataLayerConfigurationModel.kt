/*
 * Serializable on/off flags for three data layers, each off unless set.
 */
package com.cylara.identity.model

import kotlinx.serialization.Serializable

@Serializable
data class DataLayerConfigurationModel(
    val adobe: Boolean = false,
    val mParticle: Boolean = false,
    val covatic: Boolean = false
)
