/*
 * Describes opt-in checkboxes and links, plus several per-flow lists of strings, decoded with
 * kotlinx.serialization. Every property has an empty default, so a key missing from the input
 * decodes to an empty list.
 */
package com.cylara.identity.config

import kotlinx.serialization.Serializable

@Serializable
data class OptInsConfig(
    val checkboxes: List<OptIn> = emptyList(),
    val links: List<Link> = emptyList(),
    val signUp: List<String> = emptyList(),
    val signIn: List<String> = emptyList(),
    val completeProfile: List<String> = emptyList(),
    val addShippingAddress: List<String> = emptyList(),
    val emailOnlySignUp: List<String> = emptyList(),
    val emailOnlySignIn: List<String> = emptyList(),
    val oneTimeCode: List<String> = emptyList(),
    val updateProfile: List<String> = emptyList()
) {
    /**
     * The non-nullable properties have no defaults, so decoding fails when any of them is absent.
     */
    @Serializable
    data class OptIn(
        val identifier: String,
        val required: Boolean,
        val expirationDate: Long?,
        val text: String,
        val analyticsName: String
    )

    companion object {
        val consentIds = setOf("sms_consent")
    }

    /**
     * Only analyticsName may be omitted from the input and then becomes null.
     */
    @Serializable
    data class Link(
        val identifier: String,
        val text: String,
        val link: String,
        val analyticsType: String,
        val analyticsName: String? = null
    )
}
