/*
 * An author credit parsed from display_name and parcelled by hand as one nullable string.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One author credit of a post. */
data class Byline(@SerializedName("display_name") val displayName: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(displayName)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Byline> {
        /**
         * Reads back the single string writeToParcel writes, so the two must change together.
         */
        override fun createFromParcel(parcel: Parcel) = Byline(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<Byline>(size)
    }
}
