/*
 * Serializable list of cross-app entries, which defaults to empty when the field is absent.
 */
package com.cylara.identity.config

import kotlinx.serialization.Serializable

@Serializable
data class CrossAppsConfigResponse(
    val crossApp: List<CrossAppInfo> = emptyList(),
)
