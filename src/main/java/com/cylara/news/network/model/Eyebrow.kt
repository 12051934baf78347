/*
 * Parcelable data class holding a link, label and uri read from JSON. writeToParcel and the Parcel
 * constructor must handle the three strings in the same order, since a Parcel carries no field
 * names.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Eyebrow(
    @SerializedName("link") private val link: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("uri") val uri: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * The order link, label, uri matches the reads in the secondary constructor, and null strings
     * come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(link)
        writeString(label)
        writeString(uri)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Eyebrow> = object : Parcelable.Creator<Eyebrow> {
            override fun createFromParcel(source: Parcel): Eyebrow = Eyebrow(source)
            override fun newArray(size: Int): Array<Eyebrow?> = arrayOfNulls(size)
        }
    }
}
