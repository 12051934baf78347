/*
 * Holds an address that Gson parses from JSON, binding each key named in @SerializedName to its
 * field.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * Every field is private and nullable, so code outside the class cannot read it directly, and a
 * missing key leaves it null.
 */
data class Address(
        @SerializedName("name")
        private var name: String?,

        @SerializedName("line1")
        private var line1: String?,

        @SerializedName("line2")
        private var line2: String?,

        @SerializedName("city")
        private var city: String?,

        @SerializedName("state")
        private var state: String?,

        @SerializedName("postalCode")
        private var postalCode: String?
)
