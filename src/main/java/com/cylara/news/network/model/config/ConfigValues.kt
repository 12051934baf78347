/*
 * Gson model holding one nullable string read from the JSON key android.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class ConfigValues(
    @SerializedName("android")
    val android: String?
)
