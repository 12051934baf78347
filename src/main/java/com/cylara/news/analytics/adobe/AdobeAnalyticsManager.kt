/*
 * Implements the app's AnalyticsManager on top of the Adobe Mobile SDK. The constructor registers
 * the SDK extensions, starts obtaining the Experience Cloud id and works out visitor state that
 * later feeds the video metadata. Most track methods build a ClickAction or PageView (a
 * DetailPageView for posts, galleries and videos), fill it from arguments, section paths and fixed
 * values, and hand it to a new thread running DispatchJob. The other track methods drive one
 * lazily created MediaTracker: trackVideoPlay only prepares mediaEvents, trackStart opens the
 * session with them, and the buffer, ad, chapter, playhead and QoE calls report against that
 * session. All of this shared mutable state lives in this singleton, and the cloud id reaches
 * consumers through the conflated channel that getEventChannel returns.
 */
package com.cylara.news.analytics.adobe

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.audience.AudienceExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.media.internal.MediaExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.AnalyticsUtils
import com.cylara.news.analytics.HomePage
import com.cylara.news.analytics.adobe.actions.ClickAction
import com.cylara.news.analytics.adobe.pageviews.AdMediaEvents
import com.cylara.news.analytics.adobe.pageviews.ChapterMediaEvents
import com.cylara.news.analytics.adobe.pageviews.DetailPageView
import com.cylara.news.analytics.adobe.pageviews.MediaEvents
import com.cylara.news.analytics.adobe.pageviews.PageView
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.auth.AuthRepository
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.LiveEvent
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Team
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.MarketUtils
import dispatch.DispatchJob
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import timber.log.Timber
import tv.freewheel.ad.AdResponse

@Singleton
class AdobeAnalyticsManager @Inject constructor(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val configUtils: ConfigUtils,
    private val authRepository: AuthRepository,
    private val locationHelper: LocationHelper,
) : AnalyticsManager {

    /**
     * Visit number for the current month. It starts at 1, trackOpen replaces it from storage once
     * a new visit is counted, and trackVideoPlay copies it into the times-visited metadata.
     */
    private var visitCount = 1
    private var defaultSection = ""
    /**
     * True between a session start in trackStart and the next trackPause. trackStart uses it to
     * end an open session before it opens another one.
     */
    private var sessionActive = false
    /**
     * Set by trackSkip and cleared by trackEnd. trackStart checks it so that a buffer still open
     * is completed before a new session starts.
     */
    private var bufferActive = false
    /** Adobe experience cloud id, sent once it is available. */
    private val cloudIdChannel = Channel<String>(Channel.CONFLATED)
    /**
     * This is the same channel object, not a copy. getEventChannel hands it out, so consumers
     * receive whatever cloud id strings are sent to cloudIdChannel. Because the channel is
     * conflated, only the latest id is kept until someone reads it.
     */
    private val eventChannel = cloudIdChannel
    /**
     * Counts failed cloud id requests across the whole retry chain. getExperienceCloudId stops
     * retrying once the count passes 5.
     */
    private var errorCount = 0

    // Media event state
    private var mediaEvents: MediaEvents? = null
    /**
     * Built from the latest FreeWheel AdResponse in trackAdResponse. It is replaced on each call
     * and read again by the delayed AdStart callback.
     */
    private var adMediaEvents: AdMediaEvents? = null

    /**
     * Both values are computed once in init and stay fixed for the life of this singleton. They
     * are copied into every video metadata map.
     */
    private val isReturningVisitor: Boolean
    private val daysSinceLastVisit: Long
    /**
     * The tracker is created on its first use. The init block never touches it, so the SDK
     * extensions are already registered when Media.createTracker runs.
     */
    private val mediaTracker: MediaTracker by lazy { Media.createTracker() }

    /**
     * Both formatters are pinned to Locale.ENGLISH, so the date and day values in the metadata do
     * not change with the device language.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yyy", Locale.ENGLISH)
    private val dayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)

    /**
     * The steps run in a fixed order. The SDK is set up first, then the cloud id is requested,
     * then the visitor values are read and updated, and the saved section is read last.
     */
    init {
        Timber.d("Initializing adobe analytics")

        // Initialize the core SDK
        val application = context as Application
        // The injected Context must be the Application itself. Any other Context makes this cast
        // throw, and the throw happens before the try block below.
        MobileCore.setApplication(application)
        MobileCore.setLogLevel(LoggingMode.WARNING)

        // Each extension class listed here is handed to MobileCore.registerExtensions in a single
        // call. Media tracking through MediaTracker needs MediaExtension to be in this list.
        val extensionsToRegister: List<Class<out Extension>> =
            listOf(
                AnalyticsExtension::class.java,
                AudienceExtension::class.java,
                UserProfileExtension::class.java,
                IdentityExtension::class.java,
                LifecycleExtension::class.java,
                SignalExtension::class.java,
                MediaExtension::class.java
            )

        // Any exception from registration or the id lookup is only logged. The visitor tracking
        // below still runs, so the manager is built even when the SDK failed to start.
        try {
            MobileCore.registerExtensions(extensionsToRegister) { }
            // Use the cached CUID, otherwise request it from the SDK
            val cuid = preferenceStorage.getExperienceCloudId()
            // A cached id is sent at once and no SDK request is made. Only a missing cache starts
            // the request-and-retry chain in getExperienceCloudId.
            if (cuid != null) {
                eventChannel.trySend(cuid)
            } else {
                if (errorCount <= 5) {
                    getExperienceCloudId()
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize Adobe SDK")
        }

        // Initialize visitor tracking
        isReturningVisitor = preferenceStorage.isReturningVisitor
        // isReturningVisitor is read on the line above, before recordVisit runs. The
        // returning-visitor flag therefore comes from stored state as it was before this launch
        // records its visit.
        preferenceStorage.recordVisit()

        // This is measured from the last recorded visit. Whole days truncate:
        // 36 hours ago gives 1, and 3.9 days gives 3. When there is no last visit (0 or less),
        // the value is -1.
        val lastVisit = preferenceStorage.getLastVisitTimeMillis()
        daysSinceLastVisit = if (lastVisit <= 0) -1L else
            TimeUnit.DAYS.convert(System.currentTimeMillis() - lastVisit, TimeUnit.MILLISECONDS)
        // The current time is stored only after the gap above has been computed. The next launch
        // measures its gap from this launch, and trackOpen also reads this stored time.
        preferenceStorage.setLastVisitMillis(System.currentTimeMillis())

        // A null or empty saved section falls back to HomePage.NEWS.value.
        defaultSection = preferenceStorage.getSavedSection().takeIf { !it.isNullOrEmpty() }
            ?: HomePage.NEWS.value
    }

    // Retries on error until a cached id exists or more than five errors occurred
    private fun getExperienceCloudId() {
        // When nothing is cached, a chain of failures makes at most six requests: the first call
        // plus five retries. On the sixth failure errorCount reaches 6 and the chain stops. Each
        // retry is issued straight from the failure callback, with no delay between requests.
        Identity.getExperienceCloudId(object :
            AdobeCallbackWithError<String> {
            // The returned value is written to the cache even when it is null. It is only sent to
            // the channel when it is non-null.
            override fun call(cuid: String?) {
                Timber.d("ExperienceCloudId: %s", cuid)
                // Cache the CUID for future use
                preferenceStorage.setExperienceCloudId(cuid)
                if (cuid != null) cloudIdChannel.trySend(cuid)
            }

            // A cached id found here ends the retry chain, and that id is sent in place of a fresh
            // one.
            override fun fail(error: AdobeError?) {
                errorCount++
                Timber.d("ExperienceCloudId: %s", error)
                // Use cached CUID if available
                val cachedCuid = preferenceStorage.getExperienceCloudId()
                if (cachedCuid != null) cloudIdChannel.trySend(cachedCuid)
                else {
                    if (errorCount > 5) return
                    getExperienceCloudId()
                }
            }
        })
    }

    /**
     * In RSN markets all three tags are always put, whatever their values. In other markets each
     * tag is added only when it is not null and not blank. For example, a post with league "x" and
     * a blank sport gets only the league key outside RSN.
     */
    private fun addPostTags(
        pageView: DetailPageView,
        post: Post
    ) {
        if (MarketUtils.isRsnMarket()) {
            pageView.putValue(ADOBE_LEAGUE_KEY, post.league, true)
            pageView.putValue(ADOBE_SPORT_KEY, post.sport, true)
            pageView.putValue(ADOBE_TEAM_KEY, post.team, true)
        } else {
            if (!post.league.isNullOrBlank()) pageView.putValue(ADOBE_LEAGUE_KEY, post.league, true)
            if (!post.sport.isNullOrBlank()) pageView.putValue(ADOBE_SPORT_KEY, post.sport, true)
            if (!post.team.isNullOrBlank()) pageView.putValue(ADOBE_TEAM_KEY, post.team, true)
        }
    }

    /**
     * Splits a slash path into section, subsection and subsubsection. For example,
     * "/news/local/story" sets section "news", subsection "local" and subsubsection "story".
     * "/news" sets only the section. Because of the early return, a subsubsection is never set
     * without a subsection.
     */
    private fun applyPathToAction(action: ClickAction, path: String?) {
        // Only one leading slash is removed. An empty path splits to [""], which sets an empty
        // section. A trailing slash, as in "/news/", gives an empty subsection.
        val parts = path?.removePrefix("/")?.split("/") ?: return
        action.setSection(parts.getOrNull(0) ?: return)
        action.setSubSection(parts.getOrNull(1) ?: return)
        parts.getOrNull(2)?.let { action.putValue("nbcuots.subsubsection", it) }
    }

    /**
     * Follows the same splitting rules as applyPathToAction. The difference is that the subsection
     * is written through putValue under its own key, not through a setter.
     */
    private fun applyPathToView(pageView: PageView, path: String?) {
        val parts = path?.removePrefix("/")?.split("/") ?: return
        pageView.setSection(parts.getOrNull(0) ?: return)
        val subSection = parts.getOrNull(1) ?: return
        pageView.putValue("nbcuots.subsection", subSection)
        parts.getOrNull(2)?.let { pageView.putValue("nbcuots.subsubsection", it) }
    }

    /**
     * Sends a fixed page view for the FAST template, content type and section. The method takes no
     * arguments.
     */
    override fun trackLaunch() {
        sendPageView(PageView().apply {
            setTemplate(Template.FAST)
            setContentType(ContentType.FAST)
            setSection("fast channel")
        })
    }

    /**
     * Records a bottom-navigation click. The section name is used as the action name, and no path
     * is applied.
     */
    override fun trackSection(section: String) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.BOTTOM_NAVIGATION)
            setActionName(section)
        })
    }

    /**
     * Reports ChapterComplete with no chapter info or metadata. It pairs with the ChapterStart
     * sent by trackFastGuide.
     */
    override fun trackBack() {
        mediaTracker.trackEvent(Media.Event.ChapterComplete, null, null)
    }

    /**
     * Sends the weather details page view. The sponsor name comes from sponsorOrDefault with an
     * empty input.
     */
    override fun trackClose() {
        sendPageView(PageView().apply {
            setTemplate(Template.WEATHER_DETAILS)
            setContentType(ContentType.WEATHER)
            setSection("weather details")
            setSponsorName(AnalyticsUtils.sponsorOrDefault(""))
        })
    }

    override fun trackLink(actionName: String) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.NOTIFICATION_BAR)
            setActionName(actionName)
            setContentType(ContentType.HOME)
        })
    }

    /**
     * Adds the PIP location only when the click type is not PIP and isPipInsideApp is known. For
     * example, false with pipSeconds 42 adds OUTSIDE_APP and "42". A pipSeconds of 0 or less
     * leaves out the seconds key.
     */
    override fun trackVideoClick(
        videoClickType: VideoClickType,
        isPipInsideApp: Boolean?,
        pipSeconds: Long,
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.VIDEO_CLICK)
            setActionName(videoClickType.toString())
            if (videoClickType != VideoClickType.PIP && isPipInsideApp != null) {
                val loc = if (isPipInsideApp) PipLocation.INSIDE_APP else PipLocation.OUTSIDE_APP
                putValue("nbcuots.piplocation", loc.toString())
                if (pipSeconds > 0) putValue("nbcuots.secondsinpip", pipSeconds.toString())
            }
        })
    }

    /**
     * A new visit is counted only when at least 30 minutes (1,800,000 ms) have passed since the
     * stored last visit time. When no time is stored yet (0), the gap is the whole current epoch
     * time, so the first open always counts.
     */
    override fun trackOpen() {
        val now = System.currentTimeMillis()
        val lastMillis = preferenceStorage.getLastVisitTimeMillis()

        // Within the same month the stored count goes up. For example, a stored "March" with a
        // stored count of 3, opened again in March 45 minutes later, makes it 4. In any other
        // month the count resets to 1 and the current month name is stored.
        if (now - lastMillis >= 30 * 60 * 1000) {
            val lastDay = preferenceStorage.getLastVisitDay()
            val month = Calendar.getInstance()
                .getDisplayName(Calendar.MONTH, Calendar.LONG, AnalyticsUtils.defaultLocale) ?: ""

            if (lastDay != null && lastDay.equals(month, ignoreCase = true)) {
                visitCount = preferenceStorage.getVisitCount() + 1
                preferenceStorage.setVisitCount(visitCount)
            } else {
                visitCount = 1
                preferenceStorage.setLastVisitDay(month)
                preferenceStorage.setVisitCount(visitCount)
            }
        }
    }

    override fun trackMetaView(meta: Meta) {
        sendPageView(PageView().apply {
            setTemplate(Template.LATEST)
            setContentType(ContentType.HOME)
            setSection("latest news")
            setSponsorName(AnalyticsUtils.sponsorOrDefault(meta.sponsor?.name))
        })
    }

    /**
     * applyPathToAction runs first, so the template, module, name and content fields are set on
     * top of the path values.
     */
    override fun trackAction(
        path: String,
        template: Template,
        actionModule: ActionModule,
        actionName: String,
        contentId: String,
        contentTitle: String,
        contentType: ContentType
    ) {
        sendClickAction(ClickAction().apply {
            applyPathToAction(this, path)
            setTemplate(template)
            setActionModule(actionModule)
            setActionName(actionName)
            setContentId(contentId)
            setContentTitle(contentTitle)
            setContentType(contentType)
        })
    }

    /**
     * The action name depends only on the post kind. VIDEO and GALLERY have their own names, and
     * every other kind, including null, uses the article name.
     */
    override fun trackPostAction(module: ActionModule, post: Post) {
        val name = when (post.kind) {
            Kind.VIDEO -> "breaking weather coverage, video, s, default"
            Kind.GALLERY -> "breaking weather coverage, gallery, s, default"
            else -> "breaking weather coverage, article, s, default"
        }

        sendClickAction(ClickAction().apply {
            setActionModule(module)
            setActionName(name)
            setTemplate(Template.WEATHER_LANDING)
            setContentType(ContentType.WEATHER)
            // The content id falls back from syndicateID to networkObjectID to an empty string.
            setContentId(post.syndicateID ?: post.networkObjectID ?: "")
            setContentTitle(post.title ?: "")
            setSection("weather")
            setSubSection("breaking weather coverage")
        })
    }

    /**
     * Reports AdBreakComplete against the main video's media object and metadata, not the ad
     * objects. Both are null until trackVideoPlay has run.
     */
    override fun trackRefresh() {
        Timber.d("Track Ad Break Completed")
        mediaTracker.trackEvent(Media.Event.AdBreakComplete, mediaEvents?.mediaObject, mediaEvents?.metadata)
    }

    /**
     * The league, sport and team tags are taken from the Team. The section comes from meta.path
     * through applyPathToView.
     */
    override fun trackTeam(meta: Meta, team: Team) {
        sendPageView(PageView().apply {
            setTemplate(Template.SECTION_LANDING)
            setContentType(ContentType.SECTION)
            setSponsorName(AnalyticsUtils.sponsorOrDefault(meta.sponsor?.name))
            putValue(ADOBE_LEAGUE_KEY, team.league, true)
            putValue(ADOBE_SPORT_KEY, team.sport, true)
            putValue(ADOBE_TEAM_KEY, team.getTitle(), true)
            applyPathToView(this, meta.path)
        })
    }

    /**
     * Records a share click. The path is applied last, so a section or subsection in the path
     * replaces none of the fields set above it.
     */
    override fun trackEvent(
        contentId: String,
        contentTitle: String,
        path: String,
        template: Template,
        contentType: ContentType
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.CLICK_TO_SHARE)
            setActionName("share")
            setContentId(contentId)
            setContentTitle(contentTitle)
            setContentType(contentType)
            setTemplate(template)
            applyPathToAction(this, path)
        })
    }

    /**
     * Reports AdComplete with no ad info or metadata attached.
     */
    override fun trackNavigation() {
        Timber.d("Track Ad Play Completed")
        mediaTracker.trackEvent(Media.Event.AdComplete, null, null)
    }

    /**
     * Replaces adMediaEvents, rewinds the playhead to 0 and opens an ad break. AdStart is then
     * posted to the main looper 1 ms later, so it is sent after AdBreakStart. That callback reads
     * adMediaEvents when it runs, so a newer ad response arriving in that interval would supply
     * the objects.
     */
    override fun trackAdResponse(adResponse: AdResponse) {
        adMediaEvents = AdMediaEvents(adResponse)

        Timber.d("Track on update freewheel play head")
        mediaTracker.updatePlayhead(0.0)

        Timber.d("Track Ad Break Start")
        mediaTracker.trackEvent(
            Media.Event.AdBreakStart,
            adMediaEvents?.adBreakObject,
            adMediaEvents?.adMetadata
        )

        // A new Handler is made on the main looper for each call, so this method works from any
        // calling thread.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                Timber.d("Track Ad Play Completed")
                mediaTracker.trackEvent(
                    Media.Event.AdStart,
                    adMediaEvents?.adBreakObject,
                    adMediaEvents?.adMetadata,
                )
            },
            1L
        )
    }

    override fun trackContent(
        contentType: ContentType,
        template: Template,
        actionName: String,
        path: String,
        contentId: String,
        contentTitle: String,
    ) {
        // Unlike trackAction, the path is applied after the content fields.
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.CONTENT_CLICK)
            setTemplate(template)
            setContentType(contentType)
            setActionName(actionName)
            contentId?.let { setContentId(it) }
            contentTitle?.let { setContentTitle(it) }
            applyPathToAction(this, path)
        })
    }

    /**
     * Only builds and stores mediaEvents; nothing is sent here. trackStart later opens the media
     * session with this object, and the buffer and ad-break calls reuse its mediaObject and
     * metadata.
     */
    override fun trackVideoPlay(
        video: Video,
        playerType: VideoPlayerType,
        template: Template,
        playType: ContinuousPlay,
        contentType: ContentType,
    ) {
        val currentDate = Calendar.getInstance(Locale.getDefault())
        mediaEvents = MediaEvents().apply {
            metadata = hashMapOf()

            val mediaType = if (video.liveStream == true) "live" else "vod"
            // The media title falls back from extraString to title to an empty string.
            val title = video.extraString ?: video.title
            // A live stream gets a fixed length of 86400.0 seconds, because 60 * 60 is 3600 and
            // 3600 * 24.0 is one day. Video on demand uses video.length.
            mediaObject = Media.createMediaObject(
                title ?: "",
                video.playableVideoId,
                if (video.liveStream == true) 60 * 60 * 24.toDouble() else video.length.toDouble(),
                mediaType,
                Media.MediaType.Video
            )
            // Turns on granular ad tracking for this media object through an extra key on the map
            // that createMediaObject returns.
            mediaObject?.put("media.granularadtracking", true)

            metadata?.set(VIDEO_CONTINUOUS_PLAY_KEY, playType.toString())
            metadata?.set(SPONSOR_NAME_KEY, video.sponsor?.name ?: "")
            metadata?.set(PLAYER_VERSION_KEY, "1.6.1")
            metadata?.set(
                "videocontentsource",
                video.contentSource ?: ""
            )
            metadata?.set(
                "videomarketorigination", video.originatingMarket ?: ""
            )
            metadata?.set("videompxid", video.videoID ?: "")
            metadata?.set(VIDEO_PAGE_URL_KEY, video.url ?: "")
            metadata?.set("videotag", "")
            metadata?.set(PLAYER_TYPE_KEY, playerType.toString())
            metadata?.set(CONTENT_TYPE_KEY, contentType.toString())
            metadata?.set(SECTION_KEY, video.path ?: "")
            metadata?.set(TEMPLATE_KEY, template.toString())
            metadata?.set(DATE_PUBLISHED_KEY, video.publishedDate?.date ?: "")
            metadata?.set(VIDEO_CMS_TITLE_KEY, video.title ?: "")
            metadata?.set("videocollection", "")
            metadata?.set("videocategory", "")
            metadata?.set(APP_VERSION_KEY, "8.4.1")
            // The date, hour, minute and day values record when the video started, not when it was
            // published. The minute value uses a 12-hour "hh:mm" pattern in
            // AnalyticsUtils.defaultLocale.
            metadata?.set(DATE_KEY, dateFormat.format(currentDate.time) ?: "")
            metadata?.set(HOUR_KEY, AnalyticsUtils.currentHalfHour())
            metadata?.set(
                MINUTE_KEY,
                SimpleDateFormat("hh:mm", AnalyticsUtils.defaultLocale).format(Date())
            )
            // SimpleDateFormat accepts a Number as epoch milliseconds, so the Long is formatted as
            // the weekday name.
            metadata?.set(DAY_KEY, dayFormat.format(currentDate.timeInMillis))
            // The network value is chosen in order. Telemundo is checked before RSN, so a market
            // that is both reports "tlmd".
            metadata?.set(
                NETWORK_KEY, when {
                MarketUtils.isTelemundo() -> "tlmd"
                MarketUtils.isRsnMarket() -> "rsn"
                else -> "nbc"
            })
            metadata?.set(OVP_KEY, "android")
            metadata?.set(PLATFORM_KEY, "app")

            // If the config is not loaded yet, the business unit and server values are empty
            // strings. The same is true when the config holds no adobe section.
            val businessUnit = if (configUtils.isConfigLoaded()) {
                configUtils.getConfig().configurations?.adobe?.businessUnit
            } else ""
            metadata?.set(
                BUSINESS_UNIT_KEY,
                businessUnit ?: ""
            )

            metadata?.set(DEVICE_ID_KEY, "")
            metadata?.set(
                SC_VISITOR_ID_KEY,
                preferenceStorage.getExperienceCloudId() ?: ""
            )
            val serverName = if (configUtils.isConfigLoaded()) {
                configUtils.getConfig().configurations?.adobe?.serverName
            } else {
                ""
            }
            metadata?.set(SERVER_KEY, serverName ?: "")
            metadata?.set(
                SINCE_LAST_VISIT_KEY,
                AnalyticsUtils.visitTimeFor(daysSinceLastVisit).toString()
            )
            metadata?.set(TIMES_VISITED_KEY, visitCount.toString())
            metadata?.set(USER_AGENT_KEY, "Android")
            metadata?.set("videoformat", "M3U8")
            metadata?.set(
                VISITOR_TYPE_KEY,
                if (isReturningVisitor) VisitorType.OLD.toString() else VisitorType.NEW.toString()
            )

            // Only RSN markets get these extra keys, and each one only when its value is not
            // blank. Team, show, event and genre are lowercased; canonical URL, sport and league
            // are sent as they are.
            if (MarketUtils.isRsnMarket()) {
                video.canonicalUrl.takeIf { !it.isNullOrBlank() }
                    ?.let { metadata?.set("canonical_url", it) }
                video.sport.takeIf { !it.isNullOrBlank() }
                    ?.let { metadata?.set("videoSport", it) }
                video.league.takeIf { !it.isNullOrBlank() }
                    ?.let { metadata?.set("videoLeague", it) }
                video.team.takeIf { !it.isNullOrBlank() }
                    ?.let { metadata?.set("videoTeam", it.lowercase()) }
                video.show.takeIf { !it.isNullOrBlank() }
                    ?.let { metadata?.set("videoShow", it.lowercase()) }
                video.event.takeIf { !it.isNullOrBlank() }
                    ?.let { metadata?.set("videoEvent", it.lowercase()) }
                video.genre.takeIf { !it.isNullOrBlank() }
                    ?.let { metadata?.set("videoGenre", it.lowercase()) }
            }
        }
    }

    /**
     * The swipe direction's toString is used as the action name.
     */
    override fun trackSwipeAction(
        actionModule: ActionModule,
        actionName: SwipeDirection,
        template: Template,
        path: String
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(actionModule)
            setActionName(actionName.toString())
            setTemplate(template)
            applyPathToAction(this, path)
        })
    }

    /**
     * Tags the click with the live event's sport and league, under the top news section and
     * template.
     */
    override fun trackLiveSwipe(actionName: SwipeDirection, event: LiveEvent) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.LIVE_MODULE)
            setActionName(actionName.toString())
            putValue("nbcuots.sport", event?.sport ?: "", true)
            putValue("nbcuots.league", event?.league ?: "", true)
            setContentType(ContentType.HOME)
            setSection("top news")
            setTemplate(Template.TOP_NEWS)
        })
    }

    /**
     * The content id key receives whatever AnalyticsUtils.postSponsor returns, or empty when that
     * is null. post.title.toString() turns a null title into the text "null", not an empty string.
     */
    override fun trackPostView(post: Post) {
        sendPageView(DetailPageView().apply {
            setTemplate(Template.GENERAL_ARTICLE)
            applyPathToView(this, post.path)
            putValue(
                "nbcuots.contentid",
                AnalyticsUtils.postSponsor(post) ?: ""
            )
            putValue("nbcuots.contenttitle", post.title.toString())
            // A post with a lead video is reported as ARTICLE_LEAD_VIDEO, and one without as
            // ARTICLE.
            setContentType(if (post.leadVideo == null) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO)
            putValue("nbcuots.contentsource", post.contentSource ?: "")
            putValue(
                "nbcuots.nationalized", (post.nationalized == true).toString(), true
            )
            putValue(
                "nbcuots.author",
                post.bylines?.joinToString { AnalyticsUtils.byLine(it) }
                    ?: "")
            putValue("nbcuots.marketoriginality", post.originatingMarket ?: "")
            putValue(
                "nbcuots.collection",
                post.collections?.joinToString()
                    ?: ""
            )
            putValue(
                "nbcuots.publishdate", post.publishedDate?.date ?: ""
            )
            putValue("nbcuots.modpubdate", post.updatedDate?.date ?: "")
            setSponsorName(AnalyticsUtils.sponsorOrDefault(post.sponsor?.name))
            // localID goes through toString(), so a null localID is sent as "null". trackGallery
            // sends an empty string in that case.
            putValue("nbcuots.localid", post.localID.toString())
            putValue(
                "nbcuots.articletag",
                post.tags?.joinToString()
                    ?: ""
            )
            // The league, sport and team tags are added last, following the market rules in
            // addPostTags.
            addPostTags(this, post)
        })
    }

    /**
     * An empty or null subsection is left out. Weather content type and template are added only
     * when the section is exactly "weather" and isHome is false.
     */
    override fun trackModuleAction(
        actionModule: ActionModule,
        actionName: String,
        section: String,
        subSection: String?,
        isHome: Boolean
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(actionModule)
            setActionName(actionName)
            setSection(section)
            if (!subSection.isNullOrEmpty()) setSubSection(subSection)
            if (section == "weather" && !isHome) {
                setContentType(ContentType.WEATHER)
                setTemplate(Template.WEATHER_LANDING)
            }
        })
    }

    /**
     * The caller's ClickAction is changed and sent, not a new one. Any values set on reuse before
     * this call and not overwritten here stay in the sent action.
     */
    override fun trackClick(
        actionName: String,
        template: Template,
        contentType: ContentType,
        path: String,
        reuse: ClickAction,
    ) {
        sendClickAction(reuse.apply {
            setActionModule(ActionModule.TEXT_SIZE)
            setActionName(actionName)
            setContentType(contentType)
            setTemplate(template)
            applyPathToAction(this, path)
        })
    }

    /**
     * The action name is "<type> - <name>" under the section "weather radar". Because that section
     * is not "weather", trackModuleAction adds no weather content type or template.
     */
    override fun trackWeatherAction(type: WeatherActionName, name: String) {
        trackModuleAction(
            ActionModule.RADAR_PLAYBACK,
            "$type - $name",
            "weather radar",
            null,
            false
        )
    }

    /**
     * Any open buffer is completed first. Then any open session is ended, which also rewinds the
     * playhead to 0. After that a new session starts from the stored mediaEvents, if
     * trackVideoPlay has built them.
     */
    override fun trackStart() {

        if (bufferActive) trackEnd()

        if (sessionActive) trackPause()

        Timber.d(
            "Track Session Start %s %s",
            mediaEvents?.mediaObject.toString(),
            mediaEvents?.metadata.toString()
        )
        mediaEvents?.let { mediaTracker.trackSessionStart(it.mediaObject, it.metadata) }
        sessionActive = true
    }

    /**
     * The same channel as cloudIdChannel, cast to Channel<Any>. Receivers get Strings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getEventChannel(): Channel<Any> = eventChannel as Channel<Any>

    /**
     * Records an eyebrow click. The eyebrow name is the action name, and the path supplies the
     * section fields.
     */
    override fun trackImpression(
        contentType: ContentType,
        template: Template,
        eyebrowName: String,
        path: String
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.EYEBROW)
            setActionName(eyebrowName)
            setTemplate(template)
            setContentType(contentType)
            applyPathToAction(this, path)
        })
    }

    /**
     * Sends trackPause to the media tracker. It does not change sessionActive.
     */
    override fun flush() {
        Timber.d("Track Pause")
        mediaTracker.trackPause()
    }

    /**
     * The position is sent as the action name, for example "3". A null-safe orEmpty is applied to
     * the path before splitting.
     */
    override fun trackIndexedAction(
        position: Int,
        path: String,
        contentType: ContentType,
        template: Template
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.SCROLL_DEPTH)
            setActionName("$position")
            setContentType(contentType)
            setTemplate(template)
            applyPathToAction(this, path.orEmpty())
        })
    }

    /**
     * Reports the given text as a media error and then ends the tracker session straight away.
     */
    override fun trackPageName(error: String) {
        Timber.d("Track Error %s", error ?: "video unknown error")
        mediaTracker.trackError(error ?: "video unknown error")
        mediaTracker.trackSessionEnd()
    }

    override fun trackDismiss() {
        sendPageView(PageView().apply {
            setTemplate(Template.ALERT_INBOX)
            setContentType(ContentType.HOME)
            setSection("alert inbox")
        })
    }

    /**
     * Acts only while a session is open, so calling it again is a no-op. Ending the session also
     * rewinds the playhead to 0 for the next one.
     */
    override fun trackPause() {
        Timber.d("Track Session End")
        if (sessionActive) {
            sessionActive = false
            mediaTracker.trackSessionEnd()
            mediaTracker.updatePlayhead(0.0)
        }
    }

    /**
     * The position is passed as the playhead as it is, with no unit conversion.
     */
    override fun trackRating(position: Double) {
        Timber.d("Track on update play head")
        mediaTracker.updatePlayhead(position)
    }

    override fun trackStopVideo() {
        Timber.d("Track Play")
        mediaTracker.trackPlay()
    }

    /**
     * Sends the search landing page view with the term under the internal-search key.
     */
    override fun trackError(term: String) {
        sendPageView(PageView().apply {
            setTemplate(Template.SEARCH_LANDING)
            setContentType(ContentType.SEARCH_PAGE)
            setSection("search")
            putValue("nbcuots.intsearch", term)
        })
    }

    /**
     * The module order value is added only when it is not empty.
     */
    override fun trackCount(position: Int, modulesOrder: String) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.SCROLL_DEPTH)
            setActionName("$position")
            setSection("weather")
            setContentType(ContentType.WEATHER)
            setTemplate(Template.WEATHER_LANDING)
            if (modulesOrder.isNotEmpty()) putValue("nbcuots.weathermodulesorder", modulesOrder)
        })
    }

    override fun trackStory(
        contentType: ContentType,
        template: Template,
        actionName: String,
        path: String,
        contentId: String,
        contentTitle: String,
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.WIDGET)
            setActionName(actionName)
            setTemplate(template)
            setContentId(contentId)
            setContentTitle(contentTitle)
            setContentType(contentType)
            applyPathToAction(this, path)
        })
    }

    /**
     * Opens a chapter from the guide item. trackBack reports the matching ChapterComplete.
     */
    override fun trackFastGuide(fastGuideItemModel: FastGuideItemModel) {
        val chapter = ChapterMediaEvents(fastGuideItemModel)
        mediaTracker.trackEvent(
            Media.Event.ChapterStart, chapter.chapterObject, chapter.chapterMetadata
        )
    }

    override fun trackTap(subSection: String) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.HAMBURGER_MENU)
            setActionName(subSection)
        })
    }

    /**
     * Sends the top news page view with the meta's sponsor name, or the default that
     * sponsorOrDefault supplies.
     */
    override fun trackMetaLoad(meta: Meta) {
        sendPageView(PageView().apply {
            setTemplate(Template.TOP_NEWS)
            setContentType(ContentType.HOME)
            setSection("top news")
            setSponsorName(AnalyticsUtils.sponsorOrDefault(meta.sponsor?.name))
        })
    }

    override fun trackBackground() {
        Timber.d("Track on Bitrate change")
        mediaTracker.trackEvent(Media.Event.BitrateChange, null, null)
    }

    /**
     * Passes duration, position as a Double, the current epoch time in milliseconds as a Double,
     * and 0 to createQoEObject, in that order, then updates the tracker with the result.
     */
    override fun trackDuration(position: Long, duration: Long) {
        Timber.d("Track on update QOE")
        val qoeObject = Media.createQoEObject(
            duration, position.toDouble(), System.currentTimeMillis().toDouble(), 0
        )
        mediaTracker.updateQoEObject(qoeObject)
    }

    override fun trackSubmit(
        contentType: ContentType,
        template: Template,
        actionName: String,
        path: String
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.TOP_NAVIGATION)
            setActionName(actionName)
            setTemplate(template)
            setContentType(contentType)
            applyPathToAction(this, path)
        })

    }

    override fun trackMetaShare(meta: Meta) {
        sendPageView(PageView().apply {
            setTemplate(Template.VIDEOS)
            setContentType(ContentType.VIDEO)
            setSection("videos")
            setSponsorName(AnalyticsUtils.sponsorOrDefault(meta.sponsor?.name))
        })
    }

    /**
     * Maps a layer name to its radar action label. "Live Radar" and "Radar en vivo" give the same
     * label, and any unlisted name gives "radar (precipitation)". isHome is true, so no weather
     * content type or template is added.
     */
    override fun trackSearchQuery(layerName: String) {
        val action = when (layerName) {
            "Live Radar" -> "radar (smart radar)"
            "Radar en vivo" -> "radar (smart radar)"
            "Satellite" -> "satellite (clouds)"
            "Snowfall" -> "snowfall (default)"
            "Temperature" -> "surface temperature (default)"
            "RoadWeather" -> "road weather (default)"
            "WindSpeed" -> "wind speed (default)"
            "TemperatureWater" -> "surface temperature (water)"
            "TemperatureLand" -> "surface temperature (land)"
            "RadarSmooth" -> "radar (smooth radar)"
            "RadarOverSatellite" -> "radar (over satellite)"
            else -> "radar (precipitation)"
        }
        trackModuleAction(
            ActionModule.RADAR_LAYER, action, "weather", null, true
        )
    }

    /**
     * Only the section, template and default sponsor are set. No content type is added.
     */
    override fun trackTemplate(template: Template) {
        sendPageView(PageView().apply {
            setSection("dashboard")
            setTemplate(template)
            setSponsorName(AnalyticsUtils.sponsorOrDefault(""))
        })
    }

    override fun trackWeatherModule(
        actionModule: ActionModule,
        actionName: WeatherActionName,
        template: Template?
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(actionModule)
            setActionName(actionName.toString())
            setSection("weather")
            setTemplate(template ?: Template.WEATHER_LANDING)
        })
    }

    override fun trackDashboard(template: Template, module: ActionModule, name: DashboardActionName) {
        sendClickAction(ClickAction().apply {
            setSection("dashboard")
            setTemplate(template)
            setActionModule(module)
            setActionName(name.toString())
        })
    }

    override fun trackContentView(
        contentType: ContentType,
        template: Template?,
        actionName: String,
        value: String?
    ) {
        // The section and template are added only when they are given. A null value leaves the
        // section unset.
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.SETTINGS)
            setContentType(contentType)
            setActionName(actionName)
            value?.let { setSection(it) }
            template?.let { setTemplate(it) }
        })
    }

    /**
     * Opens a buffer against the current media object and sets bufferActive. trackEnd closes it,
     * or trackStart does before a new session.
     */
    override fun trackSkip() {
        Timber.d("Track Buffer Start")
        mediaTracker.trackEvent(Media.Event.BufferStart, mediaEvents?.mediaObject, mediaEvents?.metadata)
        bufferActive = true
    }

    override fun trackDashboardTap(
        template: Template,
        actionModule: ActionModule,
        actionName: DashboardActionName
    ) {
        sendClickAction(ClickAction().apply {
            setSection("dashboard")
            setTemplate(template)
            setActionModule(actionModule)
            setActionName(actionName.toString())
        })
    }

    /**
     * Maps an overlay name to its action label. An unlisted name gives an empty action name. As
     * with trackSearchQuery, isHome is true.
     */
    override fun trackLogin(overlayName: String) {
        val action = when (overlayName) {
            "WeatherAlertsSevere" -> "alerts (severe thunderstorms)"
            "WeatherAlertsWinter" -> "alerts (winter)"
            "WeatherAlertsTropical" -> "alerts (tropical)"
            "WeatherAlertsFlood" -> "alerts (flood)"
            "WeatherAlertsMarine" -> "alerts (marine)"
            "WeatherAlertsOther" -> "alerts (others)"
            "TrafficIncidents" -> "traffic (incidents)"
            "TrafficFlows" -> "traffic (flow)"
            "Lightning" -> "storm (lightning)"
            "TropicalTracks" -> "storm (tropical tracks)"
            "StormTracks" -> "storm (storm tracks)"
            else -> ""
        }
        trackModuleAction(
            ActionModule.RADAR_OVERLAY, action, "weather", null, true
        )
    }

    /**
     * A non-empty pageId is sent as the weather modules order.
     */
    override fun trackLogout(pageId: String) {
        sendPageView(PageView().apply {
            setTemplate(Template.WEATHER_LANDING)
            setContentType(ContentType.WEATHER)
            setSection("weather")
            setSponsorName(AnalyticsUtils.sponsorOrDefault(""))
            if (pageId.isNotEmpty()) {
                putValue("nbcuots.weathermodulesorder", pageId)
            }
        })
    }

    override fun trackMetaEngage(meta: Meta) {
        sendPageView(PageView().apply {
            setTemplate(Template.SECTION_LANDING)
            setContentType(ContentType.SECTION)
            setSponsorName(AnalyticsUtils.sponsorOrDefault(meta.sponsor?.name))
            applyPathToView(this, meta.path)
        })
    }

    override fun trackGallery(
        title: String,
        gallery: Gallery,
        value: String
    ) {
        // The section comes from value. gallery.localID is sent as it is, or empty when null.
        sendPageView(DetailPageView().apply {
            setTemplate(Template.GALLERY)
            value?.let { setSection(it) } ?: applyPathToView(this, gallery.path)
            putValue(
                "nbcuots.contentid",
                AnalyticsUtils.postSponsor(gallery) ?: ""
            )
            putValue("nbcuots.contenttitle", title)
            setContentType(ContentType.GALLERY)
            putValue("nbcuots.contentsource", gallery.contentSource ?: "")
            putValue(
                "nbcuots.nationalized", (gallery.nationalized == true).toString(), true
            )
            putValue(
                "nbcuots.marketoriginality", gallery.originatingMarket ?: ""
            )
            putValue(
                "nbcuots.collection", gallery.collections?.joinToString()
                    ?: ""
            )
            putValue(
                "nbcuots.publishdate", gallery.publishedDate?.date ?: ""
            )
            setSponsorName(AnalyticsUtils.sponsorOrDefault(gallery.sponsor?.name))
            putValue("nbcuots.localid", gallery.localID ?: "")
            putValue(
                "nbcuots.articletag",
                gallery.tags?.joinToString()
                    ?: ""
            )
            putValue(
                "nbcuots.author",
                gallery.bylines?.joinToString() {
                    AnalyticsUtils.byLine(it)
                } ?: ""
            )
            addPostTags(this, gallery)
        })
    }

    /**
     * The event title is used both as the action name and as the team tag.
     */
    override fun trackLiveEvent(event: LiveEvent) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.LIVE_MODULE)
            setActionName(event?.title ?: "")
            putValue("nbcuots.sport", event?.sport ?: "", true)
            putValue("nbcuots.league", event?.league ?: "", true)
            putValue("nbcuots.team", event?.title ?: "", true)
            setContentType(ContentType.HOME)
            setSection("top news")
            setTemplate(Template.TOP_NEWS)
        })
    }

    override fun trackContentTap(
        contentType: ContentType,
        template: Template,
        name: String,
        path: String
    ) {
        sendClickAction(ClickAction().apply {
            setActionModule(ActionModule.SEE_MORE)
            // The action name is "see more " followed by the given name, for example "see more
            // weather".
            setActionName("see more $name")
            setContentType(contentType)
            setTemplate(template)
            applyPathToAction(this, path)
        })
    }

    /**
     * Joins locale and name with a space and lowercases the result in the default locale. For
     * example, "Metro" and "Cats" give "metro cats". A null locale gives " cats", with the leading
     * space kept.
     */
    override fun trackTeamSelect(team: Team) {
        val rawName = "${team.locale ?: ""} ${team.name ?: ""}"
        val displayName = rawName.lowercase(Locale.getDefault())

        sendClickAction(ClickAction().apply {
            setActionName(displayName)
            putValue(ADOBE_TEAM_KEY, displayName, true)
            putValue(ADOBE_LEAGUE_KEY, team.league ?: "", true)
            putValue(ADOBE_SPORT_KEY, team.sport ?: "", true)
            setActionModule(ActionModule.TEAM_PICKER)
            setContentType(ContentType.HOME)
            setTemplate(Template.TOP_NEWS)
            setSection("top news")
        })
    }

    override fun trackForeground() {
        sendPageView(PageView().apply {
            setTemplate(Template.RADAR)
            setContentType(ContentType.WEATHER)
            setSection("weather radar app")
            setSponsorName(AnalyticsUtils.sponsorOrDefault(""))
        })
    }

    override fun trackVisit() {
        Timber.d("Track Completed successfully")
        mediaTracker.trackComplete()
    }

    /**
     * Uses the same fields as trackPostView, but with the general video template and the VIDEO
     * content type.
     */
    override fun trackVideo(post: Video) {
        sendPageView(DetailPageView().apply {
            setTemplate(Template.GENERAL_VIDEO)
            applyPathToView(this, post.path)
            putValue(
                "nbcuots.contentid",
                AnalyticsUtils.postSponsor(post) ?: ""
            )
            putValue("nbcuots.contenttitle", post.title.toString())
            setContentType(ContentType.VIDEO)
            putValue("nbcuots.contentsource", post.contentSource ?: "")
            putValue(
                "nbcuots.nationalized", (post.nationalized == true).toString(), true
            )
            putValue(
                "nbcuots.marketoriginality", post.originatingMarket ?: ""
            )
            putValue(
                "nbcuots.collection", post.collections?.joinToString()
                    ?: ""
            )
            putValue(
                "nbcuots.publishdate", post.publishedDate?.date ?: ""
            )
            setSponsorName(AnalyticsUtils.sponsorOrDefault(post.sponsor?.name))
            putValue("nbcuots.localid", post.localID.toString())
            putValue(
                "nbcuots.articletag",
                post.tags?.joinToString()
                    ?: ""
            )
            addPostTags(this, post)

        })
    }

    override fun trackMetaLeave(meta: Meta) {
        sendPageView(PageView().apply {
            setTemplate(Template.LATEST)
            setContentType(ContentType.VIDEO)
            setSection("latest videos")
            setSponsorName(AnalyticsUtils.sponsorOrDefault(meta.sponsor?.name))
        })
    }

    /**
     * Reports BufferComplete and clears bufferActive, so a later trackStart does not close the
     * buffer again.
     */
    override fun trackEnd() {
        Timber.d("Track Buffer Completed")
        mediaTracker.trackEvent(Media.Event.BufferComplete, mediaEvents?.mediaObject, mediaEvents?.metadata)
        bufferActive = false
    }

    /**
     * Each event gets its own new thread running DispatchJob with this manager. Threads started
     * one after another give no guaranteed order between events.
     */
    private fun sendClickAction(action: ClickAction) {
        Thread(DispatchJob(this, action)).start()
    }

    private fun sendPageView(pageView: PageView) {
        Thread(DispatchJob(this, pageView)).start()
    }

    /**
     * The team, sport and league keys name values on page views and click actions. The other keys
     * name entries in the video metadata map built by trackVideoPlay.
     */
    companion object {
        private const val ADOBE_LEAGUE_KEY = "nbcuots.league"
        private const val ADOBE_SPORT_KEY = "nbcuots.sport"
        private const val ADOBE_TEAM_KEY = "nbcuots.team"
        private const val VIDEO_CONTINUOUS_PLAY_KEY = "continuousplay"
        private const val SPONSOR_NAME_KEY = "sponsorname"
        private const val PLAYER_VERSION_KEY = "player_version"
        private const val VIDEO_PAGE_URL_KEY = "videopageurl"
        private const val PLAYER_TYPE_KEY = "player_type"
        private const val CONTENT_TYPE_KEY = "contenttype"
        private const val SECTION_KEY = "section"
        private const val TEMPLATE_KEY = "template"
        private const val DATE_PUBLISHED_KEY = "datepublished"
        private const val VIDEO_CMS_TITLE_KEY = "videocmstitle"
        private const val APP_VERSION_KEY = "appVersion"
        private const val DATE_KEY = "date"
        private const val HOUR_KEY = "hour"
        private const val MINUTE_KEY = "minute"
        private const val DAY_KEY = "day"
        private const val NETWORK_KEY = "network"
        private const val OVP_KEY = "ovp"
        private const val PLATFORM_KEY = "platform"
        private const val BUSINESS_UNIT_KEY = "businessunit"
        private const val DEVICE_ID_KEY = "deviceid"
        private const val SC_VISITOR_ID_KEY = "scvisitorid"
        private const val SERVER_KEY = "server"
        private const val SINCE_LAST_VISIT_KEY = "sincelastvisit"
        private const val TIMES_VISITED_KEY = "timesvisited"
        private const val USER_AGENT_KEY = "useragent"
        private const val VISITOR_TYPE_KEY = "visitortype"
    }

}
