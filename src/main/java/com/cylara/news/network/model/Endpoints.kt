/*
 * Holds the set of endpoint strings that Gson fills from a JSON object, one nullable field per
 * JSON key. Fields with a private setter can be read by callers but can only be assigned inside
 * the class, which here happens only through Gson's reflective field access. Fully private fields
 * are exposed only through equals, hashCode and toString. Equality and hashing cover all seventeen
 * fields, so a new field must be added to all three methods to keep equal objects hashing alike.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class Endpoints {
    @SerializedName("content")
    var content: String? = null
        private set

    /**
     * No getter: this value is read only by the equality, hash and string methods below.
     */
    @SerializedName("home")
    private var home: String? = null

    @SerializedName("latest")
    private var latest: String? = null

    @SerializedName("search")
    var search: String? = null
        private set

    @SerializedName("submitMedia")
    private var submitMedia: String? = null

    /**
     * The JSON key is "term", not the property name. Renaming the property is harmless, but
     * changing the annotation changes which key fills it.
     */
    @SerializedName("term")
    var sectionNews: String? = null
        private set

    /**
     * Filled from the "weather" key.
     */
    @SerializedName("weather")
    var weatherNewsUrl: String? = null
        private set

    @SerializedName("mediaSubmission")
    private var mediaSubmission: String? = null

    @SerializedName("templates")
    private var templates: String? = null

    @SerializedName("register")
    var register: String? = null
        private set

    @SerializedName("subscription")
    var subscription: String? = null
        private set

    @SerializedName("unregister")
    var unregister: String? = null
        private set

    @SerializedName("breaking")
    var breaking: String? = null
        private set

    @SerializedName("weatherSearch")
    var weatherSearch: String? = null
        private set

    @SerializedName("bookmarks")
    var bookmarks: String? = null
        private set

    @SerializedName("bookmark")
    var bookmark: String? = null
        private set

    @SerializedName("unbookmark")
    var unbookmark: String? = null
        private set

    /**
     * Compares field by field with nullable-aware !=, so two nulls are equal and null never equals
     * a non-null string. The first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Endpoints) return false

        if (content != other.content) return false
        if (home != other.home) return false
        if (latest != other.latest) return false
        if (search != other.search) return false
        if (submitMedia != other.submitMedia) return false
        if (sectionNews != other.sectionNews) return false
        if (weatherNewsUrl != other.weatherNewsUrl) return false
        if (mediaSubmission != other.mediaSubmission) return false
        if (templates != other.templates) return false
        if (register != other.register) return false
        if (subscription != other.subscription) return false
        if (unregister != other.unregister) return false
        if (breaking != other.breaking) return false
        if (weatherSearch != other.weatherSearch) return false
        if (bookmarks != other.bookmarks) return false
        if (bookmark != other.bookmark) return false
        if (unbookmark != other.unbookmark) return false

        return true
    }

    /**
     * Folds each field into a running total with the multiplier 31, using 0 for null. With only
     * content set, the result is content.hashCode() multiplied by 31 sixteen times, wrapping on
     * Int overflow, since every later field adds 0.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (home?.hashCode() ?: 0)
        result = 31 * result + (latest?.hashCode() ?: 0)
        result = 31 * result + (search?.hashCode() ?: 0)
        result = 31 * result + (submitMedia?.hashCode() ?: 0)
        result = 31 * result + (sectionNews?.hashCode() ?: 0)
        result = 31 * result + (weatherNewsUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaSubmission?.hashCode() ?: 0)
        result = 31 * result + (templates?.hashCode() ?: 0)
        result = 31 * result + (register?.hashCode() ?: 0)
        result = 31 * result + (subscription?.hashCode() ?: 0)
        result = 31 * result + (unregister?.hashCode() ?: 0)
        result = 31 * result + (breaking?.hashCode() ?: 0)
        result = 31 * result + (weatherSearch?.hashCode() ?: 0)
        result = 31 * result + (bookmarks?.hashCode() ?: 0)
        result = 31 * result + (bookmark?.hashCode() ?: 0)
        result = 31 * result + (unbookmark?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, private ones included, under the property names rather than the JSON
     * keys.
     */
    override fun toString(): String {
        return "Endpoints(content=$content, home=$home, latest=$latest, search=$search, submitMedia=$submitMedia, sectionNews=$sectionNews, weatherNewsUrl=$weatherNewsUrl, mediaSubmission=$mediaSubmission, templates=$templates, register=$register, subscription=$subscription, unregister=$unregister, breaking=$breaking, weatherSearch=$weatherSearch, bookmarks=$bookmarks, bookmark=$bookmark, unbookmark=$unbookmark)"
    }


}
