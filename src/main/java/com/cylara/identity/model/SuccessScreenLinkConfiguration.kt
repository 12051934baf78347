package com.cylara.identity.model

/** Remote setting: the external link shown on the success screen. */
data class SuccessScreenLinkConfiguration(
    val linkText: String?,
    val imageResource: String?,
    val linkSubtitle: String?,
    val linkUrl: String?,
)
