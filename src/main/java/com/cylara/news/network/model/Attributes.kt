/*
 * Holds a feed item's display options read from JSON: size, state, ad dimensions for phone and
 * tablet, and flags for how a linked item opens. It moves between Android components as a Parcel.
 * Gson fills both the constructor properties and the four body properties by their JSON keys. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order: the
 * constructor arguments first, then the four body properties.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("size")
    var size: Size?,
    @SerializedName("deescalating_alert") private val deescalatingAlert: Boolean,
    @SerializedName("show_ad")
    private val showAd: Boolean,
    @SerializedName("iframe")
    private val iFrame: String?,
    @SerializedName("state")
    var state: State?,
    @SerializedName("showLargeCard")
    val showLargeCard: Boolean?,
    @SerializedName("webLinkout")
    val webLinkout: Boolean?,
    @SerializedName("integratedWebView")
    val integratedWebView: Boolean?,
    @SerializedName("height")
    val height: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("heightTablet")
    val heightTablet: Int,
    @SerializedName("widthTablet")
    val widthTablet: Int,
    @SerializedName("fluidAd")
    val isFluidAd: Boolean,
    @SerializedName("showEyebrow")
    val isShowEyebrow: Boolean
) : Parcelable {
    @SerializedName("nativeSponsor")
    var isNativeSponsor: Boolean = false
        private set

    @SerializedName("hiddenInFeed")
    var isHiddenInFeed: Boolean? = null
        private set

    @SerializedName("hiddenInApp")
    var isHiddenInApp: Boolean? = null
        private set

    @SerializedName("featureFirstItem")
    private var featureFirst: Boolean? = null

    /**
     * A missing or null featureFirstItem value counts as false.
     */
    fun featureFirstItem() = featureFirst == true

    fun state() = state

    fun size() = size

    /**
     * Both flags must be true. If webLinkout is true but integratedWebView is false or missing,
     * opensInExternalBrowser applies instead; if webLinkout is not true, neither property is true.
     */
    val opensInIntegratedWebView: Boolean
        get() = webLinkout == true && integratedWebView == true
    val opensInExternalBrowser: Boolean
        get() = webLinkout == true && integratedWebView != true

    /**
     * An enum arrives as its ordinal, with -1 for null; any other value indexes values(), so the
     * order of the Size and State constants must be the same on the writing and reading sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it >= 0 }?.let { Size.values()[it] },
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt().takeIf { it >= 0 }?.let { State.values()[it] },
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean
    ) {
        // Body properties are read after the constructor arguments, matching the last four writes
        // in writeToParcel.
        isNativeSponsor = parcel.readByte() != 0.toByte()
        isHiddenInFeed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isHiddenInApp = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        featureFirst = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null size is written as -1 and reads back as null; otherwise its ordinal is written,
        // for example 0 for the first constant.
        parcel.writeInt(size?.ordinal ?: -1)
        parcel.writeByte(if (deescalatingAlert) 1 else 0)
        parcel.writeByte(if (showAd) 1 else 0)
        parcel.writeString(iFrame)
        parcel.writeInt(state?.ordinal ?: -1)
        // writeValue keeps null apart from false for the nullable Booleans; isFluidAd and
        // isShowEyebrow go the same way and are read back with a plain cast.
        parcel.writeValue(showLargeCard)
        parcel.writeValue(webLinkout)
        parcel.writeValue(integratedWebView)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeInt(heightTablet)
        parcel.writeInt(widthTablet)
        parcel.writeValue(isFluidAd)
        parcel.writeValue(isShowEyebrow)
        // Written as a byte because this property is never null, unlike the three written after
        // it.
        parcel.writeByte(if (isNativeSponsor) 1 else 0)
        parcel.writeValue(isHiddenInFeed)
        parcel.writeValue(isHiddenInApp)
        parcel.writeValue(featureFirst)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(parcel)
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }
}
