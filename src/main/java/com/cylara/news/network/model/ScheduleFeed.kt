/*
 * Wraps a schedule response whose data field holds a Data of ScheduleItem, and gives it value
 * equality on that field alone, so fields from BaseResponse never affect equals or hashCode.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.api.BaseResponse

class ScheduleFeed : BaseResponse() {

    @SerializedName("data")
    val data: Data<ScheduleItem>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduleFeed) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ScheduleFeed(data=$data)"
    }

}
