package com.cylara.news.network.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a payload missing any key still deserializes. Callers must handle
 * null for each one.
 */
@Parcelize
data class Sponsor(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("sponsor_id") val sponsorId: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("to_homepage") val toHomepage: Boolean?,
    @SerializedName("dart_url") val dartUrl: String?,
    @SerializedName("sponsor_ad_id") val sponsorAdId: String?,
    @SerializedName("dart_pixel") val dartPixel: String?,
    @SerializedName("expired") val expired: Boolean?,
    @SerializedName("sponsor_expiration") val sponsorExpiration: String?,
    @SerializedName("link_out_name") val linkOutName: String?,
    @SerializedName("link_out_url") val linkOutUrl: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("nonNativeSponsorName") val nonNativeSponsorName: String?,
    @SerializedName("attributes") val attributes: Attributes?,
) : Parcelable {

    /**
     * True only for a native sponsor with a non-empty name. Null attributes or a null name both
     * give false.
     */
    fun hasSponsorNativeName() =
        attributes?.isNativeSponsor == true && name?.isNotEmpty() == true

    /**
     * This returns the Native(to complete full name of the sponsor) sponsor name.
     * Native sponsor name is always present in the object __name__.
     */
    fun getSponsorNativeName(): String? {

        if (attributes?.isNativeSponsor == true && name?.isNotEmpty() == true) {

            return name
        }

        return null
    }


    /**
     * This returns the sponsor name to display.
     * For non-native sponsors the non-native sponsor name is used when present,
     * otherwise __name__.
     */
    fun getSponsorDisplayName(): String? {
        // When attributes is null, the sponsor is treated like a native one and name is used. The
        // smart cast on the next line depends on this null check coming first.
        return if (attributes == null ||
            attributes.isNativeSponsor || nonNativeSponsorName.isNullOrEmpty()
        ) {
            name
        } else {
            // Reached only for a non-native sponsor whose nonNativeSponsorName has at least one
            // character.
            nonNativeSponsorName
        }
    }
}
