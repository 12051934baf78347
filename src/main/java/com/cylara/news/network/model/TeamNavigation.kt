/*
 * Maps one navigation entry from JSON, as in the sample below, keeping title, url, urlParams and
 * uri, and joins url with urlParams into fullUrl; equals, hashCode and toString cover all four
 * fields.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/*
 "navigation": [
        {
          "title": "Standings",
          "url": "/sports/teamstat/teamstat.aspx",
          "urlParams": "Team=PHX&LeagueID=NBA&Sport=NBA&Year=2021"
        },
 */
class TeamNavigation {
    @SerializedName("title")
    private val title: String? = null

    @SerializedName("url")
    private val url: String? = null

    @SerializedName("urlParams")
    private val urlParams: String? = null

    /**
     * uri is kept apart from url and is not used by fullUrl.
     */
    @SerializedName("uri")
    private val uri: String? = null

    /**
     * urlParams is appended straight after url with nothing added between them; a null urlParams
     * adds nothing, and a null or empty url gives "" even when urlParams is set.
     */
    val fullUrl: String
        get() = if (url.isNullOrEmpty()) "" else url + urlParams.orEmpty()

    fun getTitle(): String? {
        return title
    }

    fun getUri(): String? {
        return uri
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamNavigation) return false

        if (title != other.title) return false
        if (url != other.url) return false
        if (urlParams != other.urlParams) return false
        return uri == other.uri
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (urlParams?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeamNavigation(title=$title, url=$url, urlParams=$urlParams, uri=$uri)"
    }
}
