/*
 * Parcelable record of four strings that Gson fills from JSON or that is rebuilt from a Parcel.
 * The Parcel constructor reads the strings by position, so its order must stay small, large,
 * caption, credit to match writeToParcel.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeaturedImage(
    @SerializedName("small") val small: String?,
    @SerializedName("large") val large: String?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("credit") val credit: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(small)
        writeString(large)
        writeString(caption)
        writeString(credit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedImage> = object : Parcelable.Creator<FeaturedImage> {
            override fun createFromParcel(source: Parcel): FeaturedImage = FeaturedImage(source)
            override fun newArray(size: Int): Array<FeaturedImage?> = arrayOfNulls(size)
        }
    }
}
