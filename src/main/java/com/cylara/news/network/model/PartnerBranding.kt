/*
 * Models a partner branding block that Gson fills from JSON, with value equality over all four
 * fields and a hand-written Parceler. Parcelize uses the companion's write and create in place of
 * generated code, so these two methods alone fix the parcel layout and must be kept in step field
 * for field.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class PartnerBranding(
    @SerializedName("from_sister_station")
    private val fromSisterStation: Boolean?,
    @SerializedName("branding_image_alt")
    private val brandingImageAlt: String?,
    @SerializedName("branding_image_url")
    val brandingImageUrl: String?,
    @SerializedName("description")
    private val description: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerBranding) return false

        if (brandingImageAlt != other.brandingImageAlt) return false
        if (brandingImageUrl != other.brandingImageUrl) return false
        if (description != other.description) return false
        if (fromSisterStation != other.fromSisterStation) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 through Kotlin's nullable hashCode, so an instance with every
        // field null hashes to 0.
        var result = brandingImageAlt.hashCode()
        result = 31 * result + brandingImageUrl.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + fromSisterStation.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartnerBranding(" +
                "brandingImageAlt=$brandingImageAlt, " +
                "brandingImageUrl=$brandingImageUrl, " +
                "description=$description, " +
                "fromSisterStation=$fromSisterStation)"
    }

    // The parcel holds the fields in declaration order (alt, url, description, sister station),
    // which differs from the constructor's parameter order.
    companion object : Parceler<PartnerBranding> {
        override fun PartnerBranding.write(parcel: Parcel, flags: Int) {
            parcel.writeString(brandingImageAlt)
            parcel.writeString(brandingImageUrl)
            parcel.writeString(description)
            // The nullable Boolean is written as a presence int and then the value: null writes
            // just 0, false writes 1 then 0, and true writes 1 then 1.
            val sisterStation = fromSisterStation
            if (sisterStation == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            parcel.writeInt(if (sisterStation) 1 else 0)
        }

        override fun create(parcel: Parcel): PartnerBranding {
            val brandingImageAlt = parcel.readString()
            val brandingImageUrl = parcel.readString()
            val description = parcel.readString()
            // The presence int is read first, and the value int is read only when presence is
            // nonzero, which matches the early return in write for null.
            val fromSisterStation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Arguments go back in constructor order, not in the order they were read from the
            // parcel.
            return PartnerBranding(fromSisterStation, brandingImageAlt, brandingImageUrl, description)
        }
    }

}
