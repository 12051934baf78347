/*
 * Serializable link between one app's logo URL, Android package name and Apple bundle id.
 */
package com.cylara.identity.config

import kotlinx.serialization.Serializable

@Serializable
data class CrossAppInfo(val logoUrl: String, val androidPackageName: String, val appleBundleId: String)
