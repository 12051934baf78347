/*
 * Holds domain identifiers that Gson parses, and only the Android one is public, read from the key
 * spelled androidDomainIdentifer.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class Ccpa(

        @SerializedName("iosDomainIdentifier")
        private var iosDomainIdentifier: String?,

        @SerializedName("androidDomainIdentifer")
        var androidDomainIdentifer: String?

)
