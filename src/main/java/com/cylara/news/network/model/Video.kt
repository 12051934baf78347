/*
 * Video is a Post subtype that Gson fills from JSON and that Android passes between components as
 * a Parcelable. The Parcel constructor first lets Post(parcel) read the base fields, then each
 * property initializer reads its field in declaration order. writeToParcel must call super first
 * and then write the same fields in that same order, or every later read would shift. The derived
 * getters pick which stream and id to play. extraString and parentUrl are never written, so they
 * come back null after a parcel round trip.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Video(parcel: Parcel) : Post(parcel), Parcelable {
    @SerializedName("smil")
    var smil = parcel.readString()
        private set

    @SerializedName("length")
    var length = parcel.readLong()
        private set

    @SerializedName("liveStream")
    var liveStream = parcel.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean
        private set

    @SerializedName("disablePreroll")
    var disablePreroll = parcel.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean
        private set

    @SerializedName("fwSSID")
    var fwSsid = parcel.readString()
        private set

    @SerializedName("sensitivity")
    var sensitivity = parcel.readString()
        private set

    @SerializedName("dataSource")
    private var dataSource = parcel.readString()

    @SerializedName("pid")
    private var pid = parcel.readString()

    @SerializedName("videoID")
    var videoID = parcel.readString()
        private set

    @SerializedName("canonicalUrl")
    var canonicalUrl = parcel.readString()
        private set

    @SerializedName("feature")
    private var feature = parcel.readString()

    @SerializedName("show")
    var show = parcel.readString()
        private set

    @SerializedName("event")
    var event = parcel.readString()
        private set

    @SerializedName("genre")
    var genre = parcel.readString()
        private set

    @SerializedName("m3u8Url")
    var m3u8Url = parcel.readString()
        private set

    /**
     * Not parceled, unlike the JSON-backed fields above.
     */
    var extraString: String? = null

    // The article page the video is played from, when it is that article's lead video.
    var parentUrl: String? = null

    // For m3u8-only videos the post's own content id is used instead of videoID
    val playableVideoId: String
        get() = (if (isM3u8Only) contentId else videoID) ?: ""

    /**
     * True only when smil is null or empty and m3u8Url is set. For example, smil "" with m3u8Url
     * "a.m3u8" gives true, while any non-empty smil gives false.
     */
    val isM3u8Only: Boolean
        get() = smil.isNullOrEmpty() && !m3u8Url.isNullOrEmpty()

    /**
     * Only null falls through to the next value, so an empty url still wins over uri and m3u8Url.
     * The result is "" only when all three are null.
     */
    val playbackUrl: String
        get() = url ?: uri ?: m3u8Url ?: ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order of the property initializers exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(smil)
        parcel.writeLong(length)
        parcel.writeValue(liveStream)
        parcel.writeValue(disablePreroll)
        parcel.writeString(fwSsid)
        parcel.writeString(sensitivity)
        parcel.writeString(dataSource)
        parcel.writeString(pid)
        parcel.writeString(videoID)
        parcel.writeString(canonicalUrl)
        parcel.writeString(feature)
        parcel.writeString(show)
        parcel.writeString(event)
        parcel.writeString(genre)
        parcel.writeString(m3u8Url)
    }

    /**
     * Android looks up this creator under the name CREATOR when it recreates a Video from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
