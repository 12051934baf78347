/*
 * A pair of nullable link strings plus a handled flag, written to and read from a Parcel by hand.
 */
package com.cylara.news.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BranchParams(
    val branchUrl: String?,
    val navUrl: String?
) : Parcelable {
    /**
     * Because handled is outside the constructor, equals ignores it and copy resets it to false,
     * so only the parcel carries it across.
     */
    var handled: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(branchUrl)
        parcel.writeString(navUrl)
        parcel.writeByte((if (handled) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<BranchParams> {
        /**
         * The read order must mirror writeToParcel: both strings first, then one byte where any
         * nonzero value means handled.
         */
        override fun createFromParcel(parcel: Parcel): BranchParams {
            val params = BranchParams(parcel.readString(), parcel.readString())
            params.handled = parcel.readByte() != 0.toByte()
            return params
        }

        override fun newArray(size: Int): Array<BranchParams?> = arrayOfNulls(size)
    }
}
