/*
 * Parcelable feed entry whose only state is its Gson-filled kind, which crosses a Parcel as the
 * enum's ordinal.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class NewsFeedItem() : Parcelable {

    @SerializedName("kind")
    var kind: Kind? = null
        private set

    constructor(parcel: Parcel) : this() {
        val tmpKind = parcel.readInt()
        // -1 marks a null kind and any other value indexes Kind.values(), so the Kind enum order
        // must not change between writer and reader.
        kind = if (tmpKind >= 0) Kind.values()[tmpKind] else null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(kind?.ordinal ?: -1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NewsFeedItem> {
        override fun createFromParcel(parcel: Parcel) = NewsFeedItem(parcel)

        override fun newArray(size: Int): Array<NewsFeedItem?> = arrayOfNulls(size)
    }

}
