/*
 * Search response that adds the list of matching WeatherLocation results, wrapped in Data, to the
 * fields of BaseResponse. The list is nullable.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.api.BaseResponse

data class WeatherLocationSearch(
    @SerializedName("data") val data: Data<WeatherLocation>? = null
) : BaseResponse()
