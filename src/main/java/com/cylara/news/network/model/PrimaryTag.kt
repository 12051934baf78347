/*
 * Models a post's primary tag from JSON, compared by value over all four fields. It is parcelled
 * by the hand-written Parceler in the companion, which Parcelize uses in place of generated code,
 * so write and create must keep the same field order.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class PrimaryTag(
    @SerializedName("id")
    private val id: Int?,
    @SerializedName("name")
    private val name: String?,
    @SerializedName("uri")
    private val uri: String?,
    @SerializedName("slug")
    private val slug: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryTag) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (uri != other.uri) return false
        if (slug != other.slug) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 through Kotlin's nullable hashCode, so nulls never throw here.
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrimaryTag(" +
                "name=$name, " +
                "id=$id, " +
                "uri=$uri, " +
                "slug=$slug)"
    }

    // The parcel holds the name before the id, unlike the constructor's parameter order.
    companion object : Parceler<PrimaryTag> {
        override fun PrimaryTag.write(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // The nullable id is written as a presence int and then the value: null writes 0
            // alone, and id 12 writes 1 then 12.
            val tagId = id
            if (tagId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tagId)
            }
            parcel.writeString(uri)
            parcel.writeString(slug)
        }

        override fun create(parcel: Parcel): PrimaryTag {
            val name = parcel.readString()
            // The id value is read only when the presence int is nonzero. The fields then go back
            // in constructor order, with id first.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val uri = parcel.readString()
            val slug = parcel.readString()
            return PrimaryTag(id, name, uri, slug)
        }
    }

}
