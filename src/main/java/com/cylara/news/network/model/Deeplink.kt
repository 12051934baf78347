/*
 * Extends BaseResponse with one data object. Two instances are equal and hash alike exactly when
 * their data objects are, and nothing inherited takes part in either.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.api.BaseResponse

class Deeplink : BaseResponse() {

    @SerializedName("data"
    )
    val data: DeeplinkData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Deeplink) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Deeplink(data=$data)"
    }


}
