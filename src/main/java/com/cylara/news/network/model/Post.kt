/*
 * Holds one news post that Gson fills from JSON and that travels across a Parcel on top of the
 * NewsFeedItem base. The parcel constructor lets NewsFeedItem read its part first, and then the
 * init block reads this class's fields. writeToParcel writes the base part first through super,
 * then the same fields in the same order. The two sequences must stay aligned one for one, because
 * the parcel holds no field names and any shift makes every later read take the wrong bytes.
 * CREATOR rebuilds instances through the parcel constructor.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

open class Post(parcel: Parcel) : NewsFeedItem(parcel),  Parcelable {

    @SerializedName("id") var id: Int? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("summary") var summary: String? = null
    @SerializedName("sponsor") var sponsor: Sponsor? = null
    @SerializedName("eyebrow") var eyebrow: Eyebrow? = null
    @SerializedName("dateString") var dateString: String? = null
    @SerializedName("publishedDate") var publishedDate: PostDate? = null
    @SerializedName("updatedDate") var updatedDate: PostDate? = null
    @SerializedName("url") var url: String? = null
    @SerializedName("uri") var uri: String? = null
    @SerializedName("path") var path: String? = null
    @SerializedName("tags") var tags: MutableList<String>? = null
    @SerializedName("terms") var terms: MutableList<String>? = null
    @SerializedName("collections") var collections: MutableList<String>? = null
    @SerializedName("featuredImage") var featuredImage: FeaturedImage? = null
    @SerializedName("primaryCategory") private var primaryCategory: PrimaryCategory? = null
    @SerializedName("attributes") var attributes: Attributes? = null
    @SerializedName("networkObjectID") var networkObjectID: String? = null
    @SerializedName("primaryTag") private var primaryTag: PrimaryTag? = null
    @SerializedName("categories") var categories: MutableList<String>? = null
    @SerializedName("urlParams") var urlParams: String? = null
    @SerializedName("leadVideo") var leadVideo: LeadVideo? = null
    @SerializedName("assets") var assets: Assets? = null
    @SerializedName("byline") var bylines: ArrayList<Byline>? = null
    /**
     * Computed on each access from id and has no backing field, so it is neither parcelled nor
     * filled by Gson; id 42 gives "42", and a null id gives null.
     */
    val contentId: String? get() = id?.toString()
    @SerializedName("originatingMarket") var originatingMarket: String? = null
    @SerializedName("contentSource") var contentSource: String? = null
    @SerializedName("nationalized") var nationalized: Boolean? = null
    @SerializedName("syndicateID") var syndicateID: String? = null
    @SerializedName("localID") var localID: String? = null
    @SerializedName("subtitle") var subtitle: String? = null
    /**
     * Defaults to false and travels in the parcel as a single byte.
     */
    var flagged: Boolean = false
    @SerializedName("sport") var sport: String? = null
    @SerializedName("league") var league: String? = null
    @SerializedName("team") var team: String? = null
    var extraInfo: String? = null


    /**
     * Property initializers and this block run in source order, so the null defaults above are set
     * first and then replaced by parcel values. A property with an initializer declared below this
     * block would overwrite what was read.
     */
    init {
        // readValue pairs with writeValue, which stores a type tag, so a null id comes back as
        // null and the safe cast keeps it nullable.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        summary = parcel.readString()
        sponsor = parcel.readParcelable(Sponsor::class.java.classLoader)
        eyebrow = parcel.readParcelable(Eyebrow::class.java.classLoader)
        dateString = parcel.readString()
        publishedDate = parcel.readParcelable(PostDate::class.java.classLoader)
        updatedDate = parcel.readParcelable(PostDate::class.java.classLoader)
        url = parcel.readString()
        uri = parcel.readString()
        path = parcel.readString()
        // createStringArrayList pairs with writeStringList and gives null for a list that was
        // written as null.
        tags = parcel.createStringArrayList()
        terms =  parcel.createStringArrayList()
        collections =  parcel.createStringArrayList()
        featuredImage = parcel.readParcelable(FeaturedImage::class.java.classLoader)
        primaryCategory = parcel.readParcelable(PrimaryCategory::class.java.classLoader)
        attributes = parcel.readParcelable(Attributes::class.java.classLoader)
        networkObjectID = parcel.readString()
        primaryTag = parcel.readParcelable(PrimaryTag::class.java.classLoader)
        categories = parcel.createStringArrayList()
        urlParams = parcel.readString()
        leadVideo = parcel.readParcelable(LeadVideo::class.java.classLoader)
        assets = parcel.readParcelable(Assets::class.java.classLoader)
        // bylines is always set to a fresh ArrayList here, which readTypedList fills through
        // Byline.CREATOR to match writeTypedList.
        bylines = ArrayList<Byline>().apply {
            parcel.readTypedList(this, Byline.CREATOR)
        }
        originatingMarket = parcel.readString()
        contentSource = parcel.readString()
        nationalized = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        syndicateID = parcel.readString()
        localID = parcel.readString()
        subtitle = parcel.readString()
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        flagged = parcel.readByte() != 0.toByte()
        sport = parcel.readString()
        league = parcel.readString()
        team = parcel.readString()
        extraInfo = parcel.readString()
    }

    /**
     * 0 means this object's parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The base class must write first, because the parcel constructor hands the parcel to
            // NewsFeedItem before the init block reads anything.
            super.writeToParcel(this, flags)
            writeValue(id)
            writeString(title)
            writeString(summary)
            writeParcelable(sponsor, flags)
            writeParcelable(eyebrow, flags)
            writeString(dateString)
            writeParcelable(publishedDate, flags)
            writeParcelable(updatedDate, flags)
            writeString(url)
            writeString(uri)
            writeString(path)
            writeStringList(tags)
            writeStringList(terms)
            writeStringList(collections)
            writeParcelable(featuredImage, flags)
            writeParcelable(primaryCategory, flags)
            writeParcelable(attributes, flags)
            writeString(networkObjectID)
            writeParcelable(primaryTag, flags)
            writeStringList(categories)
            writeString(urlParams)
            writeParcelable(leadVideo, flags)
            writeParcelable(assets, flags)
            // writeTypedList writes each Byline without its class name, so reading needs
            // Byline.CREATOR, which the init block supplies.
            writeTypedList(bylines)
            writeString(originatingMarket)
            writeString(contentSource)
            writeValue(nationalized)
            writeString(syndicateID)
            writeString(localID)
            writeString(subtitle)
            writeByte((if (flagged) 1 else 0).toByte())
            writeString(sport)
            writeString(league)
            writeString(team)
            writeString(extraInfo)
        }
    }

    /**
     * Named CREATOR so that Android finds it as the static Parcelable creator for Post.
     */
    companion object CREATOR : Parcelable.Creator<Post> {

        override fun createFromParcel(parcel: Parcel): Post {
            return Post(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
