/*
 * Holds one bookmarked item as Gson maps it from JSON, with each field bound to the key in its
 * @SerializedName and the Sponsor, Eyebrow and MediaDetails classes nested inside. Only noid can
 * be read from outside the class. The other fields are private and show up only through equals,
 * hashCode and toString. All three methods walk the same sixteen fields in the same order, so a
 * new field must be added to each of them, or equal objects could hash differently.
 */
package com.cylara.news.network.model.bookmark

import com.google.gson.annotations.SerializedName

/**
 * Building one directly sets only noid and leaves every other field null, so it equals a parsed
 * bookmark only if that bookmark's other fields are null too.
 */
class Bookmark(noid: String?) {

    @SerializedName("sponsor")
    private val sponsor: Sponsor? = null

    @SerializedName("video_duration")
    private val videoDuration: String? = null

    @SerializedName("thumbnail")
    private val thumbnail: String? = null

    @SerializedName("publish_human")
    private val publishHuman: String? = null

    @SerializedName("eyebrow")
    private val eyebrow: Eyebrow? = null

    @SerializedName("has_lede_video")
    private val hasLedeVideo: Boolean? = null

    @SerializedName("link")
    private val link: String? = null

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("media_details")
    private val mediaDetails: MediaDetails? = null

    @SerializedName("noid")
    val noid: String? = noid

    @SerializedName("bookmarked_human")
    private val bookmarkedHuman: String? = null

    @SerializedName("excerpt")
    private val excerpt: String? = null

    /**
     * The elements have no fixed type, so list equality depends on the equals of whatever objects
     * the list holds.
     */
    @SerializedName("byline")
    private val byline: List<Any>? = null

    @SerializedName("publish_date")
    private val publishDate: String? = null

    @SerializedName("bookmarked_date")
    private val bookmarkedDate: String? = null

    /**
     * Two bookmarks with the same noid are still unequal if, say, their bookmarked_date text
     * differs. Strings compare by exact text, and nested objects compare by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bookmark) return false

        if (sponsor != other.sponsor) return false
        if (videoDuration != other.videoDuration) return false
        if (thumbnail != other.thumbnail) return false
        if (publishHuman != other.publishHuman) return false
        if (eyebrow != other.eyebrow) return false
        if (hasLedeVideo != other.hasLedeVideo) return false
        if (link != other.link) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (mediaDetails != other.mediaDetails) return false
        if (noid != other.noid) return false
        if (bookmarkedHuman != other.bookmarkedHuman) return false
        if (excerpt != other.excerpt) return false
        if (byline != other.byline) return false
        if (publishDate != other.publishDate) return false
        if (bookmarkedDate != other.bookmarkedDate) return false

        return true
    }

    /**
     * Each field is folded in as 31 * result + hash, with null counting as 0, and Int arithmetic
     * wraps on overflow instead of failing. With only noid set, the ten null fields before it
     * leave result at 0, and the five after it each multiply by 31, so the hash is noid's hash
     * times 31^5.
     */
    override fun hashCode(): Int {
        var result = sponsor?.hashCode() ?: 0
        result = 31 * result + (videoDuration?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (publishHuman?.hashCode() ?: 0)
        result = 31 * result + (eyebrow?.hashCode() ?: 0)
        result = 31 * result + (hasLedeVideo?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (mediaDetails?.hashCode() ?: 0)
        result = 31 * result + (noid?.hashCode() ?: 0)
        result = 31 * result + (bookmarkedHuman?.hashCode() ?: 0)
        result = 31 * result + (excerpt?.hashCode() ?: 0)
        result = 31 * result + (byline?.hashCode() ?: 0)
        result = 31 * result + (publishDate?.hashCode() ?: 0)
        result = 31 * result + (bookmarkedDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Bookmark(sponsor=$sponsor, videoDuration=$videoDuration, thumbnail=$thumbnail, publishHuman=$publishHuman, eyebrow=$eyebrow, hasLedeVideo=$hasLedeVideo, link=$link, title=$title, type=$type, mediaDetails=$mediaDetails, noid=$noid, bookmarkedHuman=$bookmarkedHuman, excerpt=$excerpt, byline=$byline, publishDate=$publishDate, bookmarkedDate=$bookmarkedDate)"
    }
}
