/*
 * Describes one schedule entry that Gson reads from the JSON keys named in each annotation. Every
 * field is nullable, and the class is a NewsFeedItem that Parcelize can write into a Parcel.
 */
package com.cylara.news.network.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class ScheduleItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("start")
    val timeStart: Long?,
    @SerializedName("end")
    val timeEnd: Long?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("chapter_sid")
    val chapterSid: Long?,
    @SerializedName("chapter_pos")
    val chapterPosition: Int?

) : NewsFeedItem(), Parcelable
