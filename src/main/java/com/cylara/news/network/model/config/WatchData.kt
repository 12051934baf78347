/*
 * Wraps a Data of NewsFeedItem from the "data" key on top of BaseResponse; equals and hashCode use
 * only data, so BaseResponse state does not affect them.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.api.BaseResponse
import com.cylara.news.network.model.Data
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.ScheduleKind

class WatchData : BaseResponse() {

    @SerializedName("data")
    private val data: Data<NewsFeedItem>? = null

    fun getData(): Data<NewsFeedItem>? {
        return data
    }

    /** Last path segment of the first schedule item's value, or the whole value if it has no "/". */
    fun getScheduleSegment(): String? {
        // The result is null when data, items or the matched uri is null, or when no item is a
        // ScheduleKind; matching only ScheduleKind items is what lets the cast below succeed.
        return data?.items?.firstOrNull { it is ScheduleKind }?.let {
            val scheduleSegment = (it as ScheduleKind).uri
            // For "a/b/live" this gives "live", for "live" the whole "live", and for "a/b/" an
            // empty string.
            scheduleSegment?.substringAfterLast("/", scheduleSegment)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatchData) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "WatchData(data=$data)"
    }
}
