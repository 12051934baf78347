/*
 * Holds a bookmark's sponsor record as Gson maps it from JSON, in fifteen private string and
 * boolean fields with no accessors. Instances are compared, hashed and printed through all fifteen
 * fields in one fixed order. A new field must therefore go into equals, hashCode and toString
 * together.
 */
package com.cylara.news.network.model.bookmark

import com.google.gson.annotations.SerializedName

class Sponsor {

    @SerializedName("to_homepage")
    private var toHomepage: Boolean? = null

    @SerializedName("dart_url")
    private var dartUrl: String? = null

    @SerializedName("sponsor_ad_id")
    private var sponsorAdId: String? = null

    @SerializedName("dart_pixel")
    private var dartPixel: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("sponsor_id")
    private var sponsorId: String? = null

    /**
     * expired and sponsorExpiration are separate parsed inputs. Nothing here derives one from the
     * other.
     */
    @SerializedName("expired")
    private var expired: Boolean? = null

    @SerializedName("sponsor_expiration")
    private var sponsorExpiration: String? = null

    /**
     * Gson matches this camel-case key exactly as written, unlike the snake_case keys around it. A
     * JSON key spelled any other way leaves this field null.
     */
    @SerializedName("nonNativeSponsorName")
    private var nonNativeSponsorName: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("weather_image_tracking_pixel_url")
    private var weatherImageTrackingPixelUrl: String? = null

    @SerializedName("link_out_name")
    private var linkOutName: String? = null

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("link_out_url")
    private var linkOutUrl: String? = null

    @SerializedName("weather_image_url")
    private var weatherImageUrl: String? = null

    /**
     * Every field takes part, so two records with the same id are unequal if their
     * sponsor_expiration text or expired flag differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sponsor) return false

        if (toHomepage != other.toHomepage) return false
        if (dartUrl != other.dartUrl) return false
        if (sponsorAdId != other.sponsorAdId) return false
        if (dartPixel != other.dartPixel) return false
        if (type != other.type) return false
        if (sponsorId != other.sponsorId) return false
        if (expired != other.expired) return false
        if (sponsorExpiration != other.sponsorExpiration) return false
        if (nonNativeSponsorName != other.nonNativeSponsorName) return false
        if (name != other.name) return false
        if (weatherImageTrackingPixelUrl != other.weatherImageTrackingPixelUrl) return false
        if (linkOutName != other.linkOutName) return false
        if (id != other.id) return false
        if (linkOutUrl != other.linkOutUrl) return false
        if (weatherImageUrl != other.weatherImageUrl) return false

        return true
    }

    /**
     * Boolean fields add 1231 for true, 1237 for false and 0 for null. If only toHomepage is true,
     * 1231 is multiplied by 31 fourteen times, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = toHomepage?.hashCode() ?: 0
        result = 31 * result + (dartUrl?.hashCode() ?: 0)
        result = 31 * result + (sponsorAdId?.hashCode() ?: 0)
        result = 31 * result + (dartPixel?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (sponsorId?.hashCode() ?: 0)
        result = 31 * result + (expired?.hashCode() ?: 0)
        result = 31 * result + (sponsorExpiration?.hashCode() ?: 0)
        result = 31 * result + (nonNativeSponsorName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (weatherImageTrackingPixelUrl?.hashCode() ?: 0)
        result = 31 * result + (linkOutName?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (linkOutUrl?.hashCode() ?: 0)
        result = 31 * result + (weatherImageUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including all URL strings, in full.
     */
    override fun toString(): String {
        return "Sponsor(toHomepage=$toHomepage, dartUrl=$dartUrl, sponsorAdId=$sponsorAdId, dartPixel=$dartPixel, type=$type, sponsorId=$sponsorId, expired=$expired, sponsorExpiration=$sponsorExpiration, nonNativeSponsorName=$nonNativeSponsorName, name=$name, weatherImageTrackingPixelUrl=$weatherImageTrackingPixelUrl, linkOutName=$linkOutName, id=$id, linkOutUrl=$linkOutUrl, weatherImageUrl=$weatherImageUrl)"
    }
}
