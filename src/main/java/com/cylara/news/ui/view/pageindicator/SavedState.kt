/*
 * Saves and restores a page indicator's current page index and page count along with the view's
 * superclass state. writeToParcel and CREATOR.createFromParcel must handle the two ints in the
 * same order: index first, then count.
 */
package com.cylara.news.ui.view.pageindicator

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var pageIndex: Int = 0
    var pageCount: Int = 0

    constructor(parcel: Parcel) : super(parcel)
    constructor(parcelable: Parcelable) : super(parcelable)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass state is written first because the Parcel constructor reads it back
        // before createFromParcel reads the two ints.
        super.writeToParcel(parcel, flags)
        parcel.writeInt(pageIndex)
        parcel.writeInt(pageCount)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState {
            val savedState = SavedState(parcel)
            savedState.pageIndex = parcel.readInt()
            savedState.pageCount = parcel.readInt()
            return savedState
        }

        override fun newArray(size: Int): Array<SavedState?> {
            return arrayOfNulls<SavedState>(size)
        }
    }
}
