/*
 * Holds two private, nullable base paths that Gson reads from the JSON keys named in their
 * annotations.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class Asset(
        @SerializedName("logoBasePath")
        private var logoBasePath: String?,

        @SerializedName("gracenoteBasePath")
        private var gracenoteBasePath: String?

)
