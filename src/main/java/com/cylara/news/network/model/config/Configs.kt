/*
 * Gson model that pairs prod and stage ConfigValues, and both of them are nullable.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class Configs(
    @SerializedName("prod")
    val prod: ConfigValues?,
    @SerializedName("stage")
    val stage: ConfigValues?

)
