/*
 * Serializable holder for a required redirect URL and three optional status strings, each null by
 * default.
 */
package com.cylara.identity.model

import kotlinx.serialization.Serializable

@Serializable
class OAuthResultState(
    val redirectUrl: String,
    val completeProfileStatus: String? = null,
    val signUpCompleteStatus: String? = null,
    val optIn: String? = null,
)
