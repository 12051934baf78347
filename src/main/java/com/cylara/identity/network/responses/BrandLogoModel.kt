package com.cylara.identity.network.responses

/** A brand logo shown in the sign-in carousel. */
interface BrandLogoModel {
    val url: String

    fun getAlt(): String
}
