/*
 * Holds the date and string values of a post date from JSON, and Parcelize generates its parcel
 * code.
 */
package com.cylara.news.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PostDate(
    @SerializedName("date") val date: String?,
    @SerializedName("string") val string: String?
) : Parcelable
