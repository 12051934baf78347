package com.cylara.news.data.repository

import com.cylara.news.network.api.ApiClient

// Repository to handle Watch related operations
class WatchRepository(
    private val apiClient: ApiClient
) {

}
