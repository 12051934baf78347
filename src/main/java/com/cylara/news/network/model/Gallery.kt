/*
 * Post subclass that adds a slide list and extends Post's Parcel format. Post reads its own fields
 * first, then the init block reads the slides, so writeToParcel must call super before writing the
 * list.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Gallery(parcel: Parcel) : Post(parcel), Parcelable {

    @SerializedName("slides")
    var slides: ArrayList<Slide>? = null
        private set

    init {
        // Reading always yields a non-null list, which may be empty.
        val slideArrayList = ArrayList<Slide>()
        parcel.readTypedList(slideArrayList, Slide.CREATOR)
        slides = slideArrayList
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(slides)
    }

    /**
     * Named CREATOR so that the companion is exposed as the static CREATOR field Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<Gallery> {
        override fun createFromParcel(parcel: Parcel): Gallery {
            return Gallery(parcel)
        }

        override fun newArray(size: Int): Array<Gallery?> {
            return arrayOfNulls(size)
        }
    }


}
