/*
 * Holds cache values that Gson parses from JSON, one for each annotated key.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * Five keys are read as Long, but refresh and weatherPersistentNotification are read as Int, so a
 * JSON number beyond the Int range makes parsing fail. Every value stays null when its key is
 * missing.
 */
data class Cache(
        @SerializedName("home")
        var home: Long?,

        @SerializedName("latest")
        var latest: Long?,

        @SerializedName("config")
        var config: Long?,

        @SerializedName("refresh")
        private var refresh: Int?,

        @SerializedName("weatherPersistentNotification")
        private var weatherPersistentNotification: Int?,

        @SerializedName("videoHub")
        var videoHub: Long?,

        @SerializedName("bookmarks")
        var bookmarks: Long?
)
