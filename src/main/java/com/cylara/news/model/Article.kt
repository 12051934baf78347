/*
 * Defines a list-row model for a news item that holds an optional network Post plus flattened
 * display fields. It derives view visibility flags, icons, media type and display text from those
 * fields for the UI layer. The visibility helpers turn field emptiness and kind or state strings
 * into View.VISIBLE or View.GONE, while the kind-based predicates also read the Post's attributes.
 * Instances cross Android component boundaries as a Parcelable, and writeToParcel and the
 * CREATOR's createFromParcel share one fixed field order, so adding, removing or reordering a
 * property needs the same change in both. equals, hashCode and toString are written out by hand
 * over every constructor property.
 */
package com.cylara.news.model

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.cylara.news.extension.formatTime
import com.cylara.news.network.model.Post
import com.cylara.news.ui.atom.LeadMediaType
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Every display field is a mutable var with an empty or zero default, so callers can build a bare
 * Article(post) and fill in fields later. post may be null, and every helper that reads it goes
 * through safe calls. length is in milliseconds, as formattedDuration divides it by 1000 before
 * splitting it into minutes and seconds.
 */
data class Article(
    val post: Post?,
    var layoutId: Int = -1,
    var title: String = "",
    var summary: String = "",
    var subtitle: String = "",
    var timeStamp: String = "",
    var eyebrow: String = "",
    var thumbnailImage: String = "",
    var largeImage: String = "",
    var url: String = "",
    var itemId: Int = 0,
    var type: String = "",
    var urlParam: String = "",
    var isDeescalating: Boolean = false,
    var eyebrowBackground: Int = 0,
    var eyebrowColor: Int = 0,
    var isEyeBrowClickable: Boolean = false,
    var kind: String = "",
    var leadVideoUri: String = "",
    var tagUri: String = "",
    var state: String = "",
    var size: String = "",
    var length: Long = 0,
    var isLiveStream: Boolean = false,
    var networkObjectId: String = "",
    var syndicateId: String = "",
    var isSponsored: Boolean = false,
    var sponsorName: String = "",
    var brandingLogo: String = "",
    var bylineDisplayNames: List<String> = emptyList(),
    var publishDateString: String = "",
    var updatedDateString: String = "",
    var dartPixelUrl: String = "",
    var credit: String = "",
    var caption: String = "",
    var path: String = "",
    var tags: String = "",
    var collections: String = "",
    var actionName: String = "",
    var categories: List<String> = emptyList(),
    var isFirstPost: Boolean = false,
    var isSaved: Boolean = false,
) : ListItemModel, Parcelable {

    /**
     * Returns layoutId unchanged, so it stays -1 until a caller assigns a real layout.
     */
    override val layoutRes: Int
        get() = layoutId

    /**
     * Constant 3 for every Article, whatever layoutId holds.
     */
    override val viewType: Int
        get() = 3

    /**
     * Requires both a non-empty eyebrow and isDeescalating false; unlike shouldShowEyebrow it
     * ignores tagUri, state and sponsorship.
     */
    fun getEyebrowVisibility(): Int {
        return if (this.eyebrow.isNotEmpty() && !this.isDeescalating) View.VISIBLE else View.GONE
    }

    /**
     * This helper and the subtitle and timestamp helpers below hide their view only when the
     * string is empty, so a string of spaces still counts as visible.
     */
    fun getTitleVisibility(): Int {
        return if (this.title.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getSubtitleVisibility(): Int {
        return if (this.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getTimeStampVisibility(): Int {
        return if (this.timeStamp.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The view is used only to reach resources. A sponsored item with a non-empty sponsorName
     * shows the sponsored_timeStamp string formatted with that name; in every other case,
     * including a sponsored item with an empty name, the raw timeStamp is returned.
     */
    fun getDisplayTimeStamp(view: View): String {
        return if (isSponsored && sponsorName.isNotEmpty()) view.context.resources.getString(
            R.string.sponsored_timeStamp,
            sponsorName
        ) else timeStamp
    }

    /**
     * Hidden only when kind is exactly LINKOUT; the comparison is case-sensitive, so any other
     * kind, including an empty one, leaves the view visible.
     */
    fun getLinkOutVisibility(): Int {
        return if (this.kind == "LINKOUT") View.GONE else View.VISIBLE
    }

    /**
     * For example, a non-live item with length 125000 is visible, while any live stream or a
     * length of 0 is hidden.
     */
    fun getDurationVisibility(): Int {
        return if (this.isLiveStream || this.length == 0L) View.GONE else View.VISIBLE
    }

    /**
     * Looks at the Post's lead video URL rather than leadVideoUri, so the two can disagree; a null
     * post, leadVideo or url, or an empty url, all give false.
     */
    fun hasLeadVideo(): Boolean {
        return !this.post?.leadVideo?.url.isNullOrEmpty()
    }

    /**
     * Uses syndicateId when it is set; when it is empty, the result is whatever formatTime returns
     * for networkObjectId.
     */
    val resolvedSyndicateId: String
        get() = syndicateId.ifEmpty {
            formatTime(
                networkObjectId
            )
        }

    /**
     * Branches are checked top to bottom, so kind wins over leadVideoUri: a GALLERY item with a
     * leadVideoUri still gets ic_gallery, and only kinds other than VIDEO and GALLERY fall through
     * to the lead-video check.
     */
    fun getMediaIconResId(): Int {
        return when {
            "VIDEO" == this.kind -> R.drawable.ic_video
            "GALLERY" == this.kind -> R.drawable.ic_gallery
            this.leadVideoUri.isNotEmpty() -> R.drawable.ic_article_video
            else -> R.drawable.ic_article
        }
    }

    /**
     * All three conditions must hold: a non-empty tagUri, a state other than
     * BREAKING_WITH_EYEBROW, and a non-sponsored item.
     */
    fun shouldShowEyebrow(): Boolean {
        return this.tagUri.isNotEmpty() && "BREAKING_WITH_EYEBROW" != this.state && !isSponsored
    }

    /**
     * webLinkout must be exactly true, so a null post or null attributes yields false.
     * integratedWebView being false or null both count here, which makes this check and
     * isPostWithAttributes mutually exclusive.
     */
    fun isExternalLinkPost(): Boolean {
        return ("POST" == this.kind || "LINKOUT" == this.kind) && this.post?.attributes?.webLinkout == true && this.post?.attributes?.integratedWebView != true
    }

    fun isPostWithAttributes(): Boolean {
        // Only POST qualifies here, not LINKOUT, and both webLinkout and integratedWebView must be
        // true.
        return "POST" == this.kind && this.post?.attributes?.webLinkout == true && this.post?.attributes?.integratedWebView == true
    }

    /**
     * Example: length 125000 gives 125 whole seconds, so 2 minutes and 5 seconds, formatted as
     * 2:05 with the seconds zero-padded to two digits.
     */
    val formattedDuration: String
        get() = String.format(
            "%d:%02d",
            this.length / 1000 / 60 % 60,
            this.length / 1000 % 60
        )

    /**
     * Returns VIDEO only for POST or CONTEST items with a non-empty leadVideoUri; every other
     * kind, even VIDEO, returns NONE.
     */
    fun getLeadMediaType(): LeadMediaType =
        if (("POST" == this.kind || "CONTEST" == this.kind) && this.leadVideoUri.isNotEmpty()) LeadMediaType.VIDEO else LeadMediaType.NONE

    // isSaved is not written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back by
        // position, so this sequence and the reader must stay in lockstep or every later field is
        // read as the wrong value.
        parcel.writeParcelable(post, flags)
        parcel.writeInt(layoutId)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(subtitle)
        parcel.writeString(timeStamp)
        parcel.writeString(eyebrow)
        parcel.writeString(thumbnailImage)
        parcel.writeString(largeImage)
        parcel.writeString(url)
        parcel.writeInt(itemId)
        parcel.writeString(type)
        parcel.writeString(urlParam)
        // Booleans are written as a single byte, 1 for true and 0 for false, and are read back as
        // true for any non-zero byte.
        parcel.writeByte(if (isDeescalating) 1.toByte() else 0.toByte())
        parcel.writeInt(eyebrowBackground)
        parcel.writeInt(eyebrowColor)
        parcel.writeByte(if (isEyeBrowClickable) 1.toByte() else 0.toByte())
        parcel.writeString(kind)
        parcel.writeString(leadVideoUri)
        parcel.writeString(tagUri)
        parcel.writeString(state)
        parcel.writeString(size)
        parcel.writeLong(length)
        parcel.writeByte(if (isLiveStream) 1.toByte() else 0.toByte())
        parcel.writeString(networkObjectId)
        parcel.writeString(syndicateId)
        parcel.writeByte(if (isSponsored) 1.toByte() else 0.toByte())
        parcel.writeString(sponsorName)
        parcel.writeString(brandingLogo)
        // String lists use writeStringList so the reader can rebuild them with
        // createStringArrayList.
        parcel.writeStringList(bylineDisplayNames)
        parcel.writeString(publishDateString)
        parcel.writeString(updatedDateString)
        parcel.writeString(dartPixelUrl)
        parcel.writeString(credit)
        parcel.writeString(caption)
        parcel.writeString(path)
        parcel.writeString(tags)
        parcel.writeString(collections)
        parcel.writeString(actionName)
        parcel.writeStringList(categories)
        parcel.writeByte(if (isFirstPost) 1.toByte() else 0.toByte())
    }

    /**
     * Returns 0, declaring that the parcelled contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor property one by one, including isSaved, and relies on Post's own
     * equals for the post field; an Article can equal only another Article.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Article) return false

        if (post != other.post) return false
        if (layoutId != other.layoutId) return false
        if (title != other.title) return false
        if (summary != other.summary) return false
        if (subtitle != other.subtitle) return false
        if (timeStamp != other.timeStamp) return false
        if (eyebrow != other.eyebrow) return false
        if (thumbnailImage != other.thumbnailImage) return false
        if (largeImage != other.largeImage) return false
        if (url != other.url) return false
        if (itemId != other.itemId) return false
        if (type != other.type) return false
        if (urlParam != other.urlParam) return false
        if (isDeescalating != other.isDeescalating) return false
        if (eyebrowBackground != other.eyebrowBackground) return false
        if (eyebrowColor != other.eyebrowColor) return false
        if (isEyeBrowClickable != other.isEyeBrowClickable) return false
        if (kind != other.kind) return false
        if (leadVideoUri != other.leadVideoUri) return false
        if (tagUri != other.tagUri) return false
        if (state != other.state) return false
        if (size != other.size) return false
        if (length != other.length) return false
        if (isLiveStream != other.isLiveStream) return false
        if (networkObjectId != other.networkObjectId) return false
        if (syndicateId != other.syndicateId) return false
        if (isSponsored != other.isSponsored) return false
        if (sponsorName != other.sponsorName) return false
        if (brandingLogo != other.brandingLogo) return false
        if (bylineDisplayNames != other.bylineDisplayNames) return false
        if (publishDateString != other.publishDateString) return false
        if (updatedDateString != other.updatedDateString) return false
        if (dartPixelUrl != other.dartPixelUrl) return false
        if (credit != other.credit) return false
        if (caption != other.caption) return false
        if (path != other.path) return false
        if (tags != other.tags) return false
        if (collections != other.collections) return false
        if (actionName != other.actionName) return false
        if (categories != other.categories) return false
        if (isFirstPost != other.isFirstPost) return false
        return isSaved == other.isSaved
    }

    /**
     * Folds each property into the hash with the usual 31 multiplier, covering the same properties
     * as equals so that equal Articles hash equally. A null post contributes 0, and Int fields are
     * added directly.
     */
    override fun hashCode(): Int {
        var result = post?.hashCode() ?: 0
        result = 31 * result + layoutId
        result = 31 * result + title.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + eyebrow.hashCode()
        result = 31 * result + thumbnailImage.hashCode()
        result = 31 * result + largeImage.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + itemId
        result = 31 * result + type.hashCode()
        result = 31 * result + urlParam.hashCode()
        result = 31 * result + isDeescalating.hashCode()
        result = 31 * result + eyebrowBackground
        result = 31 * result + eyebrowColor
        result = 31 * result + isEyeBrowClickable.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + leadVideoUri.hashCode()
        result = 31 * result + tagUri.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + isLiveStream.hashCode()
        result = 31 * result + networkObjectId.hashCode()
        result = 31 * result + syndicateId.hashCode()
        result = 31 * result + isSponsored.hashCode()
        result = 31 * result + sponsorName.hashCode()
        result = 31 * result + brandingLogo.hashCode()
        result = 31 * result + bylineDisplayNames.hashCode()
        result = 31 * result + publishDateString.hashCode()
        result = 31 * result + updatedDateString.hashCode()
        result = 31 * result + dartPixelUrl.hashCode()
        result = 31 * result + credit.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + collections.hashCode()
        result = 31 * result + actionName.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + isFirstPost.hashCode()
        result = 31 * result + isSaved.hashCode()
        return result
    }

    /**
     * Lists every property, but labels itemId as id and networkObjectId as networkObjectID.
     */
    override fun toString(): String =
        "Article(post=$post, layoutId=$layoutId, title=$title, summary=$summary, subtitle=$subtitle, timeStamp=$timeStamp, eyebrow=$eyebrow, thumbnailImage=$thumbnailImage, largeImage=$largeImage, url=$url, id=$itemId, type=$type, urlParam=$urlParam, isDeescalating=$isDeescalating, eyebrowBackground=$eyebrowBackground, eyebrowColor=$eyebrowColor, isEyeBrowClickable=$isEyeBrowClickable, kind=$kind, leadVideoUri=$leadVideoUri, tagUri=$tagUri, state=$state, size=$size, length=$length, isLiveStream=$isLiveStream, networkObjectID=$networkObjectId, syndicateId=$syndicateId, isSponsored=$isSponsored, sponsorName=$sponsorName, brandingLogo=$brandingLogo, bylineDisplayNames=$bylineDisplayNames, publishDateString=$publishDateString, updatedDateString=$updatedDateString, dartPixelUrl=$dartPixelUrl, credit=$credit, caption=$caption, path=$path, tags=$tags, collections=$collections, actionName=$actionName, categories=$categories, isFirstPost=$isFirstPost, isSaved=$isSaved)"

    /**
     * Named CREATOR because the Parcelable machinery looks up a static field of that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // Arguments are positional and mirror writeToParcel's order. Any null string or list
            // read back becomes empty, and isSaved is not passed, so a restored Article always has
            // isSaved false.
            return Article(
                parcel.readParcelable<Post>(Post::class.java.classLoader),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readByte() != 0.toByte(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readByte() != 0.toByte(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readByte() != 0.toByte()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects
         * for typed arrays.
         */
        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}
