/*
 * Groups four text strings; only no has a default, "No".
 */
package com.cylara.identity.i18n

data class CommonStrings(
    val yes: String,
    val no: String = "No",
    val contactSupportPrefix: String,
    val contactSupportLink: String,
)
