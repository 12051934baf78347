/*
 * Retrofit interface of suspend GET calls, addressed three ways: a fixed path, a full URL passed
 * with @Url, or an encoded endPoint substituted into the path. Every call except fetchNewsFeed
 * wraps its body in ApiResult. fetchNewsFeed returns the bare NewsFeed, so its failures are thrown
 * to the caller. Calls with the no-cache header make any HTTP cache revalidate rather than serve a
 * stored copy.
 */
package com.cylara.news.network.api

import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Deeplink
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.ScheduleFeed
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.network.model.WeatherLocationSearch
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.network.model.config.Config
import com.cylara.news.network.model.config.WatchData
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface NbcApiService {
    @GET("/apps/mobile/v14/config")
    @Headers("Cache-Control: no-cache")
    suspend fun fetchConfig(): ApiResult<Config>

    @GET
    suspend fun fetchLiveConfig(@Url url: String): ApiResult<WatchData>

    @GET("/apps/mobile/v14/deeplink/")
    suspend fun resolveDeeplink(@Query("u") deeplink: String): ApiResult<Deeplink>

    /**
     * With a bare return type, a non-2xx response throws HttpException instead of returning a
     * result.
     */
    @GET
    suspend fun fetchNewsFeed(
        @Url url: String?
    ): NewsFeed

    /**
     * Retrofit leaves out the state parameter when it is null.
     */
    @GET
    suspend fun fetchNewsFeedByState(
        @Url url: String?,
        @Query("state") state: String?
    ): ApiResult<NewsFeed>

    /**
     * encoded = true keeps slashes in endPoint, so a value like "a/b" stays a multi-segment path
     * rather than becoming %2F.
     */
    @GET("{endPoint}")
    @Headers("Cache-Control: no-cache")
    suspend fun fetchWatchData(
        @Path("endPoint", encoded = true) endPoint: String?
    ): ApiResult<WatchData>

     @GET("{endPoint}")
    @Headers("Cache-Control: no-cache")
    suspend fun fetchSchedule(
        @Path("endPoint", encoded = true) endPoint: String
    ): ApiResult<ScheduleFeed>

    @GET("{endPoint}")
    @Headers("Cache-Control: no-cache")
    suspend fun fetchNewsFeedSection(
        @Path("endPoint", encoded = true) endPoint: String
    ): ApiResult<NewsFeed>

    /**
     * Same request as fetchNoCacheNewsFeed but without the no-cache header, so a cached response
     * may be served.
     */
    @GET("{endPoint}")
    suspend fun fetchNewsFeedAtPath(
        @Path("endPoint", encoded = true) endPoint: String?
    ): ApiResult<NewsFeed>

    @GET
    @Headers("Cache-Control: no-cache")
    suspend fun fetchNewsFeedByUrl(@Url url: String?): ApiResult<NewsFeed>

    @GET("{endPoint}")
    @Headers("Cache-Control: no-cache")
    suspend fun fetchNoCacheNewsFeed(
        @Path("endPoint", encoded = true) endPoint: String?
    ): ApiResult<NewsFeed>

    @GET("{endPoint}")
    @Headers("Cache-Control: no-cache")
    suspend fun fetchNewsFeedAtEndpoint(
        @Path("endPoint", encoded = true) endPoint: String?
    ): ApiResult<NewsFeed>

    @GET
    @Headers("Cache-Control: no-cache")
    suspend fun fetchWeatherWidgetForecast(@Url url: String): ApiResult<WeatherWidgetForecast>

    @GET
    @Headers("Cache-Control: no-cache")
    suspend fun fetchWeatherForecast(@Url url: String): ApiResult<WeatherForecast>

    @GET
    suspend fun searchWeatherLocations(@Url url: String?): ApiResult<WeatherLocationSearch>
}
