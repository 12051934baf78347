/*
 * Maps each type string in JSON to a constant through its SerializedName. The JSON value decides
 * the match, not the constant name, so SCORES is read from "score-module". Gson turns a string
 * with no matching name into null rather than failing, so fields of this type need null handling.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

enum class Kind {

    @SerializedName("breaking") BREAKING,
    @SerializedName("broadcast") BROADCAST,
    @SerializedName("webview") WEBVIEW,
    @SerializedName("post") POST,
    @SerializedName("gallery") GALLERY,
    @SerializedName("video") VIDEO,
    @SerializedName("contest") CONTEST,
    @SerializedName("module") MODULE,
    @SerializedName("video-carousel") VIDEO_CAROUSEL,
    @SerializedName("deescalating") DEESCALATING,
    @SerializedName("header") HEADER,
    @SerializedName("advertisement") ADVERTISEMENT,
    @SerializedName("deeplink") DEEPLINK,
    @SerializedName("score-card") SCORE_CARD,
    @SerializedName("score-module") SCORES,
    @SerializedName("podcast-carousel") PODCAST_CAROUSEL,
    @SerializedName("linkout") LINKOUT,
    @SerializedName("liveEvents") LIVE_EVENTS,
    @SerializedName("schedule-item") FAST_SCHEDULE_ITEM,
    @SerializedName("fast-available-on") FAST_AVAILABLE_ON,
    @SerializedName("schedule") FAST_SCHEDULE,
    @SerializedName("text") TEXT,
    @SerializedName("meetTheTeam") MEET_THE_TEAM

}
