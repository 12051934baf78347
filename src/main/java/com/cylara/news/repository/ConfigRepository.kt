/*
 * Repository that only holds the ApiClient passed to its constructor.
 */
package com.cylara.news.repository

import com.cylara.news.network.api.ApiClient

class ConfigRepository(
    val apiClient: ApiClient
)
