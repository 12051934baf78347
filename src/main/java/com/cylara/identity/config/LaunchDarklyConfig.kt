/*
 * Settings holder with an optional primary key and a start wait that defaults to five seconds.
 */
package com.cylara.identity.config

data class LaunchDarklyConfig(
    val primaryKey: String? = null,
    val startWaitSeconds: Double = 5.0
)
