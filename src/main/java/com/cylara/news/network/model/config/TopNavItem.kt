/*
 * Holds one top-navigation entry as three nullable strings, filled by Gson from the annotated JSON
 * keys or read back from a Parcel. The field initializers read the Parcel in declaration order,
 * and writeToParcel writes title, uri and endpoint in that same order, so reordering either side
 * shifts values into the wrong fields.
 */
package com.cylara.news.network.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TopNavItem(parcel: Parcel) : Parcelable {

    @SerializedName("title")
    private val title: String? = parcel.readString()

    @SerializedName(value = "uri")
    private val uri: String? = parcel.readString()

    @SerializedName(value = "endpoint")
    private val endpoint: String? = parcel.readString()

    /**
     * getTitle returns this same field, just as getUriString returns the same uri as getUri.
     */
    fun getTitleString(): String? = title

    fun getUri(): String? = uri

    fun getEndpoint(): String? = endpoint

    fun getUriString(): String? = uri

    fun getTitle(): String? = title

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(uri)
            writeString(endpoint)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopNavItem) return false

        if (title != other.title) return false
        if (uri != other.uri) return false
        if (endpoint != other.endpoint) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0; with only title set to "a" (hash 97), the result is 97 * 31 * 31
        // = 93217.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (endpoint?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<TopNavItem> {
        override fun createFromParcel(parcel: Parcel): TopNavItem {
            return TopNavItem(parcel)
        }

        override fun newArray(size: Int): Array<TopNavItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "TopNavItem(title=$title, uri=$uri, endpoint=$endpoint)"
    }
}
