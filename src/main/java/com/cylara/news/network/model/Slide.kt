/*
 * Holds one slide parsed by Gson and implements Parcelable by hand. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Slide(
    @SerializedName("id")
    private val id: Int?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("type")
    private val type: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("credit")
    val credit: String?,
    @SerializedName("url")
    private val url: String?
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order: id as a nullable value, then caption, type,
     * thumbnailUrl, credit and url.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Returns url when it is non-empty and otherwise thumbnailUrl. For example, url "" with
     * thumbnailUrl "t.jpg" returns "t.jpg".
     */
    fun getUrlOrThumbnail(): String? {
        return if (!url.isNullOrEmpty()) {
            url
        } else thumbnailUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null id apart from zero, which writeInt could not.
        parcel.writeValue(id)
        parcel.writeString(caption)
        parcel.writeString(type)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(credit)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Slide> {
        override fun createFromParcel(parcel: Parcel): Slide {
            return Slide(parcel)
        }

        override fun newArray(size: Int): Array<Slide?> {
            return arrayOfNulls(size)
        }
    }
}
