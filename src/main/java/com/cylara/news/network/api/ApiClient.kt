/*
 * Builds two Retrofit service proxies against baseUrl on first use, each through the inherited
 * createRetrofit and each with its own Gson from createGson. The NbcApiService proxy is built
 * without extra interceptors. The UserApi proxy is built with UserApiInterceptor, so only its
 * calls carry customer credentials. createGson sets up date parsing and two polymorphic adapters
 * that choose a concrete class from a type label in the JSON.
 */
package com.cylara.news.network.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cylara.news.network.BaseApiClient
import com.cylara.news.network.UserApiInterceptor
import com.cylara.news.network.UserCredentialProvider
import com.cylara.news.network.api.parser.DateConverter
import com.cylara.news.network.api.parser.RuntimeTypeAdapterFactory
import com.cylara.news.network.model.Advertisement
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.Breaking
import com.cylara.news.network.model.Broadcast
import com.cylara.news.network.model.Contest
import com.cylara.news.network.model.Deescalating
import com.cylara.news.network.model.FastAvailableOn
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Linkout
import com.cylara.news.network.model.LiveEvent
import com.cylara.news.network.model.LiveEvents
import com.cylara.news.network.model.LiveStream
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.PodcastSection
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.ScheduleItem
import com.cylara.news.network.model.ScheduleKind
import com.cylara.news.network.model.Score
import com.cylara.news.network.model.ScoreModule
import com.cylara.news.network.model.Section
import com.cylara.news.network.model.Text
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.VideoSection
import com.cylara.news.network.model.WebView
import java.util.Date

class ApiClient(
    context: Context,
    val baseUrl: String,
    private val username: String,
    private val password: String,
    private val userCredentialProvider: UserCredentialProvider
) : BaseApiClient(context) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers share one Retrofit and
     * one service instance per ApiClient.
     */
    private val apiServiceLazy = lazy {
        createRetrofit(baseUrl, createGson()).create(NbcApiService::class.java)
    }

    fun getApiService(): NbcApiService = apiServiceLazy.value

    /**
     * A separate Retrofit instance keeps the credential interceptor off NbcApiService calls.
     */
    private val secondaryLazy = lazy {
        createRetrofit(baseUrl, createGson(), UserApiInterceptor(userCredentialProvider)).create(
            UserApi::class.java
        )
    }

    fun getSecondaryApiService() = secondaryLazy.value

    companion object {
        /**
         * Returns a new Gson on every call, so the two services never share an instance.
         */
        fun createGson(): Gson {
            // registerTypeHierarchyAdapter makes DateConverter handle Date subclasses as well as
            // Date itself.
            return GsonBuilder().registerTypeHierarchyAdapter(Date::class.java, DateConverter())
                .registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(NewsFeedItem::class.java)
                    .registerSubtype(Breaking::class.java, "breaking")
                    .registerSubtype(LiveEvents::class.java, "liveEvents")
                    .registerSubtype(LiveEvent::class.java, "liveEvent")
                    .registerSubtype(Broadcast::class.java, "broadcast")
                    .registerSubtype(WebView::class.java, "webview")
                    .registerSubtype(Post::class.java, "post")
                    .registerSubtype(Contest::class.java, "contest")
                    .registerSubtype(Video::class.java, "video")
                    .registerSubtype(Gallery::class.java, "gallery")
                    .registerSubtype(Deescalating::class.java, "deescalating")
                    .registerSubtype(Header::class.java, "header")
                    .registerSubtype(Section::class.java, "module")
                    .registerSubtype(VideoSection::class.java, "video-carousel")
                    .registerSubtype(MeetTheTeam::class.java, "meetTheTeam")
                    .registerSubtype(Author::class.java, "author")
                    .registerSubtype(Advertisement::class.java, "advertisement")
                    .registerSubtype(LiveStream::class.java, "live_stream")
                    .registerSubtype(PodcastSection::class.java, "podcast-carousel")
                    .registerSubtype(ScoreModule::class.java, "score-module")
                    .registerSubtype(Score::class.java, "score-card")
                    .registerSubtype(Linkout::class.java, "linkout")
                    .registerSubtype(ScheduleItem::class.java, "schedule-item")
                    .registerSubtype(ScheduleKind::class.java, "schedule")
                    .registerSubtype(FastAvailableOn::class.java, "fast-available-on")
                    .registerSubtype(Text::class.java, "text"))
                .registerTypeAdapterFactory(
                    RuntimeTypeAdapterFactory
                        .of(Post::class.java)
                        .registerSubtype(Post::class.java, "post")
                        .registerSubtype(Contest::class.java, "contest")
                        .registerSubtype(Video::class.java, "video")
                        .registerSubtype(Gallery::class.java, "gallery")
                        .registerSubtype(Linkout::class.java, "linkout")
                )
                .serializeNulls().create()
        }
    }
}
