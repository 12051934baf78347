/*
 * Holds the top-level configuration response, with Gson filling configurations and featureFlags in
 * a class that extends BaseResponse.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.api.BaseResponse

/**
 * Both fields default to null, so the class gets a no-argument constructor.
 */
data class Config(
        @SerializedName("configurations")
        val configurations: Configurations? = null,

        @SerializedName("featureFlags")
        val featureFlags: FeatureFlags? = null
) : BaseResponse()
