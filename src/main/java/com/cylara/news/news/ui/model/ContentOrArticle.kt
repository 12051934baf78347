/*
 * Parcelable holder for an optional content id, an optional Article and an optional branch URL,
 * any of which may be null. The Parcel constructor, writeToParcel and CREATOR together round-trip
 * it. equals and hashCode compare the same three fields.
 */
package com.cylara.news.news.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.cylara.news.model.Article

data class ContentOrArticle(
    val contentId: String?,
    val article: Article?,
    val branchUrl: String?
) : Parcelable {
    /**
     * Reads must follow the order used in writeToParcel (contentId, article, branchUrl). If two
     * reads were swapped, values would land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(Article::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeParcelable(article, flags)
        parcel.writeString(branchUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentOrArticle> {
        override fun createFromParcel(parcel: Parcel): ContentOrArticle {
            return ContentOrArticle(parcel)
        }

        override fun newArray(size: Int): Array<ContentOrArticle?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentOrArticle) return false

        if (contentId != other.contentId) return false
        if (article != other.article) return false
        if (branchUrl != other.branchUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an instance with all three fields null hashes to 0 (31*0+0 at
        // each step).
        var result = contentId?.hashCode() ?: 0
        result = 31 * result + (article?.hashCode() ?: 0)
        result = 31 * result + (branchUrl?.hashCode() ?: 0)
        return result
    }
}
