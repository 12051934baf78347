package com.cylara.news.data.repository

import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.ScheduleFeed

// Repository to handle Watch related operations
class WatchRepository(
    val apiClient: ApiClient
) {

    /** The live channel's programme schedule; segment is the channel named by the watch config. */
    suspend fun getScheduleInfo(segment: String): ApiResult<ScheduleFeed> =
        apiClient.getApiService().fetchSchedule("apps/mobile/v14/watch/schedule/$segment")
}
