/*
 * Turns news-feed network models into list-item models for the feed screen and into flat lists of
 * Article cards. mapData and mapNewsFeedItem walk feed items and pick a conversion branch by
 * runtime type; most branches end in mapPost, which builds one Article and picks its layout,
 * eyebrow styling, sponsor fields and analytics label. mapArticle reads a feed back from the
 * shared NewsFeedCache and flattens its visible posts into Articles. mapFeedData separately
 * handles the breaking, broadcast and live-event items. No state is kept between calls other than
 * the application context used for image loading and podcast view models.
 */
package com.cylara.news.news.ui.model.mapper

import android.content.Context
import coil3.Image
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.target.Target
import com.cylara.news.model.Article
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.network.model.Advertisement
import com.cylara.news.network.model.Breaking
import com.cylara.news.network.model.Broadcast
import com.cylara.news.network.model.Data
import com.cylara.news.network.model.Deescalating
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.LiveEvents
import com.cylara.news.network.model.LiveStream
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.PodcastSection
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Section
import com.cylara.news.network.model.Size
import com.cylara.news.network.model.State
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.VideoSection
import com.cylara.news.network.model.WebView
import com.cylara.news.news.ui.model.DeescalatingHeader
import com.cylara.news.news.ui.model.LiveGames
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.news.ui.model.VideoCarouselCta
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.CustomHtml
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.model.LiveGamesViewModel
import com.cylara.news.ui.model.PodcastCarouselViewModel
import com.cylara.news.ui.model.VideoCarousel
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The held context is passed to each PodcastCarouselViewModel and to the image loader and request
 * builders, so it should outlive any single screen.
 */
class ArticleMapper(val appContext: Context) : IArticleMapper {
    override fun mapData(
        data: Data<NewsFeedItem>?,
        stationName: String?,
        type: String,
        flaggedHeader: com.cylara.news.network.model.Header?
    ): ArrayList<ListItemModel> {
        // A null data object or null item list yields an empty list, and null entries are skipped;
        // a null station name is passed on as an empty string.
        val list = ArrayList<ListItemModel>()
        data?.items?.let { newsFeedItems ->
            for (item in newsFeedItems.filterNotNull()) {
                list.addAll(mapNewsFeedItem(item, stationName ?: "", data.meta, type, flaggedHeader))
            }
        }
        return list
    }

    /**
     * Rebuilds the Article list of the feed cached under the given article's type, so it only
     * returns cards if that feed was cached earlier.
     */
    override fun mapArticle(article: Article) : ArrayList<Article> {

        // The cached value is cast to NewsFeed?; a cache miss gives an empty list, while a cached
        // object of another type makes the cast throw.
        val list = ArrayList<Article>()
        (NewsFeedCache.instance.getFeed(article.type) as NewsFeed?)?.let { newsFeed ->
            val stationName = newsFeed.data?.meta?.name ?: ""
            newsFeed.data?.items?.let { newsFeedItems ->
                for (item in newsFeedItems.filterNotNull()) {
                    // Top-level posts and the posts of each Section are flattened in feed order;
                    // other item types contribute nothing, and hidden or Gallery posts are dropped
                    // by isVisibleInFeed.
                    if (item is Post) {
                        if (item.isVisibleInFeed()) {
                            list.add(mapPost(item, stationName, article.type))
                        }
                    } else if (item is Section) {
                        val newsFeedRealm = item
                        newsFeedRealm.items?.let { posts ->
                            for (post in posts) {
                                if (post.isVisibleInFeed()) {
                                    list.add(mapPost(post, stationName, article.type))
                                }
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Maps one feed item to zero or more list models by runtime type; an item matching no branch
     * returns an empty list.
     */
    override fun mapNewsFeedItem(newsFeedItem: NewsFeedItem,
        stationName: String?,
        meta: Meta?, type:String, flaggedHeader: com.cylara.news.network.model.Header?): ArrayList<ListItemModel> {
        val list = ArrayList<ListItemModel>()
        // PodcastSection is tested before the broader types, so its subclass relation to any later
        // branch never routes it elsewhere.
        if (newsFeedItem is PodcastSection) {
            val podcastCarouselViewModel = PodcastCarouselViewModel(appContext, newsFeedItem)
            // Each podcast item is mapped by calling this method again with empty station and type
            // and no meta or header; only the first resulting model is kept, so an item that maps
            // to nothing makes first() throw.
            val posts = newsFeedItem.items?.map { item ->
                // Pre-download the featured image
                item.featuredImage?.let { featuredImage ->
                    val target = object : Target {
                        override fun onStart(placeholder: Image?) {

                        }

                        override fun onError(error: Image?) {

                        }

                        override fun onSuccess(result: Image) {

                        }
                    }
                    // A new ImageLoader is built for every podcast item that has a featured image.
                    val loader = ImageLoader.Builder(appContext).build()
                    val request = ImageRequest.Builder(appContext)
                        .data(featuredImage.large)
                        .target(target)
                        .build()
                    loader.enqueue(request)
                }
                mapNewsFeedItem(item, "", null, "", null).first()
            } ?: emptyList()
            podcastCarouselViewModel.posts = posts
            list.add(podcastCarouselViewModel)
        } else if (newsFeedItem is Advertisement) {
            // An Ads model is produced only when both the item's attributes and the feed meta are
            // present; otherwise this branch adds nothing.
            var widgetType: Ads? = null
            newsFeedItem.attributes?.let { attributes ->
                meta?.let { meta ->
                    val id = meta.path ?: ""
                    val label = attributes.width
                    val value = attributes.height
                    val posKey = attributes.widthTablet
                    val lineItemId = attributes.heightTablet
                    val sponsorClientId = meta.sponsor?.sponsorAdId ?: ""
                    val context = meta.context
                    val extraParams = attributes.isFluidAd
                    widgetType = Ads(id, label, value, posKey, lineItemId, sponsorClientId, context, extraParams)
                    // After construction the Ads path is set again from meta.path, but only when
                    // that path is non-null.
                    meta.path?.let { widgetType?.path = it }
                }
            }
            widgetType?.let { list.add(it) }


        } else if (newsFeedItem is LiveStream) {
            val liveStreamViews = ArrayList<ListItemModel>()
            newsFeedItem.items?.let { videos ->
                for (video in videos) {
                    // Every live-stream video is mapped with the stream's name as its section
                    // name, or an empty string.
                    liveStreamViews.add(mapPost(video, newsFeedItem.name ?: "", type))
                }
            }
            list.addAll(liveStreamViews)
        } else if (newsFeedItem is Post) {
            // Title choice for a plain post: a flagged header's title wins, else the station name,
            // and if that result is null or empty the meta name is used. For example, with no
            // header, station "" and meta name "Local", the card gets "Local".
            val title = if (flaggedHeader != null) flaggedHeader.title else stationName
            list.add(mapPost(newsFeedItem, if (title.isNullOrEmpty()) meta?.name ?: "" else title, type))
        } else if (newsFeedItem is VideoSection) {
            val video = ArrayList<ListItemModel>()

            val articles = ArrayList<ListItemModel>()
            // The section header always comes first, even when the section has no items.
            video.add(SectionHeader(newsFeedItem.name ?: "", R.layout.section_header))

            // When the section asks to feature its first item, index 0 is forced to LARGE and
            // placed right after the header; every other item goes into the carousel list.
            newsFeedItem.items?.forEachIndexed { index, itemCard ->
                if (index != 0 || newsFeedItem.attributes?.featureFirstItem() != true) {
                    articles.add(mapPost(itemCard, newsFeedItem.name ?: "", type))
                } else {
                    // The size is written onto the item's own attributes object, so the change
                    // stays on that network model after mapping; when attributes are null the
                    // featured card keeps its original size.
                    itemCard.attributes?.size = Size.LARGE
                    video.add(mapPost(itemCard, newsFeedItem.name ?: "", type))

                }
            }

            var article : ListItemModel? = null

            // The call-to-action points at the featured card if one exists, else at the first
            // carousel card.
            article = video.find {
                it is Article
            }


            if (article == null) {
                article = articles.firstOrNull()
            }
            // Example: three items with the first featured give header, large card, then a
            // carousel of items two and three followed by a CTA for item one. Without any carousel
            // cards no CTA and no carousel are added.
            if (article is Article && articles.isNotEmpty()) {
                articles.add(VideoCarouselCta(newsFeedItem.name
                    ?: "", article as Article))
            }
            if (articles.isNotEmpty()) {
                video.add(VideoCarousel(articles))
            }

            list.addAll(video)

        } else if (newsFeedItem is Section) {
            val videos = ArrayList<ListItemModel>()
            // Unlike the video section, this header also carries the section's uri.
            videos.add(SectionHeader(newsFeedItem.name
                ?: "", R.layout.section_header, newsFeedItem.uri ?: ""))
            newsFeedItem.items?.let { items ->
                for (item in items) {
                    // Null posts in a section are skipped rather than mapped.
                    if (item != null) {
                        videos.add(mapPost(item, newsFeedItem.name ?: "", type))
                    }
                }
            }
            list.addAll(videos)
        } else if (newsFeedItem is Deescalating) {
            // De-escalating posts are labelled with the feed meta name, not the section name.
            val station = meta?.name ?: ""
            val newDeescalationList = ArrayList<ListItemModel>()
            newsFeedItem.items?.let { items ->
                for (item in items) {
                    if (item is Header) {
                        // Headers inside a de-escalating block get an empty uri, are marked as not
                        // continuing coverage and take the block's url rather than their own.
                        val deescalatingHeaderModel = DeescalatingHeader(
                            item.title ?: "",
                            item.tag ?: "",
                            "",
                            isContinuingCoverage = false,
                            newsFeedItem.url ?: ""
                        )
                        newDeescalationList.add(deescalatingHeaderModel)
                    } else {
                        // Every non-Header item here is cast to Post, so any other type throws
                        // ClassCastException.
                        val article = mapPost(item as Post, station, type)
                        // Flags the card so it can be told apart from ordinary feed cards.
                        article.isDeescalating = true
                        newDeescalationList.add(article)
                    }
                }
            }
            list.addAll(newDeescalationList)
        } else if (newsFeedItem is Header){
            // LATEST and CONTINUING get their own header models; every other state, including
            // null, falls to the recommended-header layout.
            when (newsFeedItem.state) {
                State.LATEST ->
                    list.add(SectionHeader(newsFeedItem.title ?: "", R.layout.latest_header))
                State.CONTINUING ->
                    list.add(DeescalatingHeader(
                        newsFeedItem.title ?: "",
                        newsFeedItem.tag ?: "",
                        newsFeedItem.uri ?: "",
                        isContinuingCoverage = true, url = newsFeedItem.url ?: ""))
                else ->
                    list.add(SectionHeader(newsFeedItem.title ?: "", R.layout.recommend_header))
            }
        } else if (newsFeedItem is WebView) {
            // Missing WebView fields become 0 or empty strings, so a CustomHtml is always added
            // for this type.
            val id = newsFeedItem.id ?: 0
            val title = newsFeedItem.title ?: ""
            val url = newsFeedItem.url ?: ""
            val html = newsFeedItem.html ?: ""
            list.add(CustomHtml(id, title, url, html))
        }
        return list
    }

    /**
     * Builds the breaking-news strip models; only Breaking, Broadcast and LiveEvents items produce
     * output, and every other type is skipped.
     */
    override fun mapFeedData(data: Data<NewsFeedItem>?): ArrayList<ListItemModel> {
        val breakingNewsItem = ArrayList<ListItemModel>()

        data?.items?.let { items ->
            for (item in items.filterNotNull()) {
                when (item) {
                    is Breaking -> {
                        // Breaking items become bare Articles with no backing post, carrying the
                        // type and kind names, link, title and image.
                        breakingNewsItem.add(
                            Article(
                            post = null,
                            itemId = item.id ?: 0,
                            type = item.type?.name ?: "",
                            kind = item.kind?.name ?: "",
                            url = item.uri ?: "",
                            title = item.title ?: "",
                            thumbnailImage = item.image ?: ""
                        )
                        )
                    }
                    is Broadcast -> {
                        // Broadcast items keep their link in leadVideoUri and set no type.
                        breakingNewsItem.add(
                            Article(
                            post = null,
                            itemId = item.id ?: 0,
                            kind = item.kind?.name ?: "",
                            title = item.title ?: "",
                            url = item.uri ?: "",
                            leadVideoUri = item.link ?: "",
                            thumbnailImage = item.image ?: ""
                        )
                        )
                    }
                    is LiveEvents -> {
                        // A LiveEvents item always adds one LiveGames model, holding an empty list
                        // when it has no games.
                        val liveGames = ArrayList<LiveGamesViewModel>()
                        item.liveGames?.forEach {
                            liveGames.add(
                                LiveGamesViewModel(
                                it
                            )
                            )
                        }
                        breakingNewsItem.add(LiveGames(liveGames))
                    }
                }
            }
        }
        return breakingNewsItem
    }

    /**
     * Builds an Article from a post and fills its display fields; mapData, mapArticle and every
     * section branch above go through here.
     */
    override fun mapPost(post: Post, sectionName: String, type: String) = Article(post).apply {
        // Layout comes from state first, then size. For example, VIDEOS with LARGE gives the large
        // video card, while a null state with MEDIUM falls to the else branch and gives the medium
        // content card.
        val layoutRes = when (post.attributes?.state()) {
            State.LATEST -> R.layout.content_card_latest_small
            State.LIVE_STREAM -> R.layout.content_card_live_stream_item
            State.LATEST_VIDEO -> R.layout.content_card_video_latest
            State.RECOMMENDED_VIDEO -> R.layout.recommendation_video_card
            State.UP_NEXT_VIDEO -> R.layout.layout_up_next_accordion_view
            State.VIDEOS -> when (post.attributes?.size()) {
                Size.LARGE -> R.layout.content_card_video_large
                else -> R.layout.content_card_video_carousel_item
            }
            else -> when (post.attributes?.size()) {
                Size.XLARGE -> R.layout.content_card_xlarge
                Size.LARGE -> R.layout.content_card_large
                Size.MEDIUM -> R.layout.content_card_medium
                else -> R.layout.content_card_small
            }
        }

        this.layoutId = layoutRes
        this.itemId = post.id ?: 0
        this.networkObjectId = post.networkObjectID ?: ""
        this.syndicateId = post.syndicateID ?: ""
        this.kind = post.kind?.name ?: ""
        this.state = post.attributes?.state()?.name ?: ""
        this.size = post.attributes?.size()?.name ?: ""
        this.title = post.title ?: ""
        this.summary = post.summary ?: ""
        this.subtitle = post.subtitle ?: ""
        this.timeStamp = post.dateString ?: ""
        this.thumbnailImage = post.featuredImage?.small ?: ""
        this.largeImage = post.featuredImage?.large ?: ""
        this.eyebrow = post.eyebrow?.label ?: ""
        this.tagUri = post.eyebrow?.uri ?: ""
        // The eyebrow is clickable only when its uri is non-empty.
        this.isEyeBrowClickable = !post.eyebrow?.uri.isNullOrEmpty()
        this.isFirstPost = post.flagged
        this.leadVideoUri = post.leadVideo?.uri ?: ""
        // Video posts take live flag and length from themselves. For other posts in a VIDEOS state
        // only the lead video's live flag is copied and length keeps the value Article(post) set;
        // otherwise both come from a lead video when there is one.
        when (post) {
            is Video -> {
                this.isLiveStream = post.liveStream ?: false
                this.length = post.length
            }
            else -> {
                if (post.attributes?.state() == State.VIDEOS) {
                    this.isLiveStream = post.leadVideo?.liveStream ?: false
                } else if(post.leadVideo != null) {
                    this.length = post.leadVideo?.duration ?: 0L
                    this.isLiveStream = post.leadVideo?.liveStream ?: false
                }
            }
        }

        this.url = post.url ?: ""
        this.urlParam = post.urlParams ?: ""

        // Eyebrow styling by state; this runs before the sponsor block below, so sponsor settings
        // override the colour or background chosen here.
        when (post.attributes?.state()) {
            State.CONTINUING -> {
                // Continuing-coverage cards use the breaking background only at XLARGE; smaller
                // ones get an accent colour and keep whatever background Article(post) set.
                if (post.attributes?.size() == Size.XLARGE) {
                    this.eyebrowColor = R.color.labelColorSecondary
                    this.eyebrowBackground = R.drawable.breaking_eyebrow
                } else {
                    this.eyebrowColor = R.color.accentColor601
                }

            }
            State.WAR_TOP, State.BREAKING_WITH_EYEBROW -> {
                // The eyebrow is the "Breaking" string's resource id (the binding shows the string
                // of an id), overwriting the post's label assigned above.
                this.eyebrow = R.string.breaking.toString()
                this.eyebrowColor = R.color.labelColorSecondary
                this.eyebrowBackground = R.drawable.breaking_eyebrow
            }
            State.EXCLUSIVE -> {
                // Same styling pattern as the breaking branch, with the exclusive string id and
                // drawable.
                this.eyebrow = R.string.exclusive.toString()
                this.eyebrowColor = R.color.labelColorSecondary
                this.eyebrowBackground = R.drawable.exclusive_eyebrow
            }
            else -> this.eyebrowColor = R.color.labelColorSecondary
        }

        this.isSponsored = post.sponsor != null
        // For XLARGE sponsored cards with a native sponsor name only the background changes; for
        // other sizes with such a name only the colour changes.
        if(post.sponsor != null) {
            val sponsorName = post.sponsor
            if (post.attributes?.size() == Size.XLARGE) {
                if (post.sponsor?.hasSponsorNativeName() == true) {
                    this.eyebrowBackground = R.drawable.sponsored_background
                }

            } else if(post.sponsor?.hasSponsorNativeName() == true) {
                this.eyebrowColor = R.color.accentColor102
            }
            this.sponsorName = sponsorName?.getSponsorDisplayName() ?: ""
            // Captures the value after a src= or SRC= attribute, stopping at a space, quote or
            // backslash. For example, src='p.gif' yields p.gif in group 2. Mixed-case forms such
            // as Src are not matched.
            val regex = "(?:src|SRC)\\s*=\\s*([\\\"'])?([^ \\\\\"']*)"
            val pixel = Pattern.compile(regex)
            val m: Matcher = pixel.matcher(sponsorName?.dartPixel ?: "")
            // Only the first match is used; with no match dartPixelUrl keeps the value
            // Article(post) set.
            if (m.find()) {
                val tor = m.group(2)
                this.dartPixelUrl = tor ?: ""
            }
        }
        this.type = type
        this.publishDateString = post.publishedDate?.string ?: ""
        this.updatedDateString = post.updatedDate?.string ?: ""
        this.credit = post.featuredImage?.credit ?: ""
        this.caption = post.featuredImage?.caption ?: ""
        this.bylineDisplayNames = post.bylines?.mapNotNull { byline -> byline.displayName } ?: emptyList()
        // Tags and collections are flattened with joinToString's default comma-and-space
        // separator.
        this.tags = post.tags?.joinToString() ?: ""
        this.collections = post.collections?.joinToString() ?: ""
        this.categories = post.categories ?: emptyList()

        val brandingImageUrl = post.assets?.partnerBranding?.brandingImageUrl
        // Partner branding wins when its URL is non-empty; otherwise the dark-background category
        // logo is used, or an empty string.
        this.brandingLogo = if (brandingImageUrl.isNullOrEmpty()) {
            post.assets?.categoryLogoOnDark ?: ""
        } else {
            brandingImageUrl
        }

        this.path = post.path ?: ""

        // Analytics label of the form "section, kind, size, suffix": POST and CONTEST kinds read
        // "article", a null size prints as "null", and the suffix is "sponsored" for any sponsored
        // post. For example, a sponsored POST in section "News" gives "News, article, <size>,
        // sponsored".
        this.actionName =
        "${sectionName}, ${
            if (post.kind == Kind.POST || post.kind == Kind.CONTEST) {
                "article"
            } else {
                post.kind?.name ?: ""
            }
        }, ${post.attributes?.size()}, " +
                if (post.sponsor != null) {
                    "sponsored"
                } else {
                    // Without a sponsor, recommended and up-next video states and a null state all
                    // give "default"; any other state gives its string form.
                    when (post.attributes?.state()) {
                        State.RECOMMENDED_VIDEO, State.UP_NEXT_VIDEO -> "default"
                        else -> if (post.attributes?.state() == null) "default" else "${post.attributes?.state()}"
                    }
                }
    }
}

/**
 * Galleries and posts flagged hidden in the feed or in the app are excluded; a post with null
 * attributes counts as visible.
 */
private fun Post.isVisibleInFeed(): Boolean =
    this !is Gallery && attributes?.isHiddenInFeed != true && attributes?.isHiddenInApp != true
