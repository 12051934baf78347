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
import com.adobe.marketing.mobile.media.internal.MediaObject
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
     * Stays 1 until trackOpen updates it. It is reported as timesvisited in video metadata.
     */
    private var visitCount = 1
    private var defaultSection = ""
    private var sessionActive = false
    private var bufferActive = false
    /** Adobe experience cloud id, sent once it is available. */
    private val cloudIdChannel = Channel<String>(Channel.CONFLATED)
    /**
     * This is the same channel instance as cloudIdChannel, so getEventChannelProperty hands out
     * the cloud id stream. It is conflated: a collector only ever sees the latest id, and trySend
     * never suspends or fails for lack of room.
     */
    private val eventChannel = cloudIdChannel
    private var errorCount = 0

    // Media event state
    private var mediaEvents: MediaEvents? = null
    private var adMediaEvents: AdMediaEvents? = null

    private val isReturningVisitor: Boolean
    private val daysSinceLastVisit: Long
    /**
     * The tracker is created on first media use, after the SDK has been set up in init.
     */
    private val mediaTracker: MediaTracker by lazy { Media.createTracker() }

    /**
     * These formatters are shared across calls. SimpleDateFormat is not thread-safe, so they
     * should only be used from one thread at a time.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yyy", Locale.ENGLISH)
    private val dayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)

    init {
        Timber.a.b("Initializing adobe analytics")

        // Initialize the core SDK
        val application = context as Application
        // context must be the Application instance. Any other Context fails the cast before the
        // SDK is set up.
        MobileCore.setApplication(application)
        MobileCore.setLogLevel(LoggingMode.WARNING)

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

        // Extension registration and the id lookup share one try. A throw from registration skips
        // the cached-id send, but visitor tracking below still runs.
        try {
            MobileCore.registerExtensions(extensionsToRegister) { }
            // Use the cached CUID, otherwise request it from the SDK
            val cuid = preferenceStorage.getExperienceCloudId()
            if (cuid != null) {
                eventChannel.trySend(cuid)
            } else {
                // errorCount is still 0 while the object is being constructed, so this check
                // always passes here.
                if (errorCount <= 5) {
                    getExperienceCloudId()
                }
            }
        } catch (e: Exception) {
            Timber.a.a(e, "Failed to initialize Adobe SDK")
        }

        // Initialize visitor tracking
        isReturningVisitor = preferenceStorage.isReturningVisitor
        preferenceStorage.recordVisit()

        // This is measured from the first recorded visit, not the last one. Whole days truncate:
        // 36 hours ago gives 1, and 3.9 days gives 3. When there is no first visit (0 or less),
        // the value is -1.
        val firstVisit = preferenceStorage.getFirstVisitMillis()
        daysSinceLastVisit = if (firstVisit <= 0) -1L else
            TimeUnit.DAYS.convert(System.currentTimeMillis() - firstVisit, TimeUnit.MILLISECONDS)
        preferenceStorage.setLastVisitMillis(System.currentTimeMillis())

        // A null or empty saved section falls back to the news home page value.
        defaultSection = preferenceStorage.getSavedSection().takeIf { !it.isNullOrEmpty() }
            ?: HomePage.NEWS.value
    }

    // Retries on error until a cached id exists or more than five errors occurred
    private fun getExperienceCloudId() {
        // This recurses from the failure callback. errorCount is bumped before the check, so after
        // the first call it retries until six failures have happened, then gives up. It stops
        // retrying as soon as a cached id exists.
        Identity.getExperienceCloudId(object :
            AdobeCallbackWithError<String> {
            override fun call(cuid: String?) {
                Timber.a.b("ExperienceCloudId: %s", cuid)
                // Cache the CUID for future use
                preferenceStorage.setExperienceCloudId(cuid)
                if (cuid != null) cloudIdChannel.trySend(cuid)
            }

            override fun fail(error: AdobeError?) {
                errorCount++
                Timber.a.b("ExperienceCloudId: %s", error)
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

    private fun addPostTags(
        pageView: DetailPageView,
        post: Post
    ) {
        // In RSN markets, league, sport and team are always written, even when null or blank.
        // Elsewhere, blank values are skipped entirely.
        if (MarketUtils.isRsnMarket) {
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
     * For "/news/local/crime", section is "news", subSection is "local", and nbcuots.subsubsection
     * is "crime". It stops at the first missing segment and ignores any segment after the third. A
     * null path changes nothing, while "" sets section to "".
     */
    private fun applyPathToAction(action: ClickAction, path: String?) {
        val parts = path?.removePrefix("/")?.split("/") ?: return
        action.section = parts.getOrNull(0) ?: return
        action.subSection = parts.getOrNull(1) ?: return
        parts.getOrNull(2)?.let { action.putValue("nbcuots.subsubsection", it) }
    }

    /**
     * This mirrors applyPathToAction, but the subsection goes in as a raw nbcuots.subsection value
     * rather than a property.
     */
    private fun applyPathToView(pageView: PageView, path: String?) {
        val parts = path?.removePrefix("/")?.split("/") ?: return
        pageView.section = parts.getOrNull(0) ?: return
        val subSection = parts.getOrNull(1) ?: return
        pageView.putValue("nbcuots.subsection", subSection)
        parts.getOrNull(2)?.let { pageView.putValue("nbcuots.subsubsection", it) }
    }

    override fun trackLaunch() {
        sendPageView(PageView().apply {
            template = Template.FAST
            contentType = ContentType.FAST
            section = "fast channel"
        })
    }

    override fun trackSection(section: String?) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.BOTTOM_NAVIGATION
            actionName = section
        })
    }

    override fun trackBack() {
        mediaTracker.i(Media.Event.ChapterComplete, null, null)
    }

    override fun trackClose() {
        sendPageView(PageView().apply {
            template = Template.WEATHER_DETAILS
            contentType = ContentType.WEATHER
            section = "weather details"
            sponsorName = AnalyticsUtils.sponsorOrDefault("")
        })
    }

    override fun trackLink(actionName: String) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.NOTIFICATION_BAR
            this.actionName = actionName
            contentType = ContentType.HOME
        })
    }

    override fun trackVideoClick(
        videoClickType: VideoClickType,
        isPipInsideApp: Boolean?,
        pipSeconds: Long,
    ) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.VIDEO_CLICK
            actionName = videoClickType.toString()
            // PIP location is only reported for non-PIP click types when the location is known.
            // Seconds are added only when they are positive.
            if (videoClickType != VideoClickType.PIP && isPipInsideApp != null) {
                val loc = if (isPipInsideApp) PipLocation.INSIDE_APP else PipLocation.OUTSIDE_APP
                putValue("nbcuots.piplocation", loc.toString())
                if (pipSeconds > 0) putValue("nbcuots.secondsinpip", pipSeconds.toString())
            }
        })
    }

    override fun trackOpen() {
        val now = System.currentTimeMillis()
        val lastMillis = preferenceStorage.getLastVisitTimeMillis()

        // 30 * 60 * 1000 = 1,800,000 ms, so opens within 30 minutes of the last visit time leave
        // the count alone. Visits are grouped by the stored month name only: the same month in a
        // later year keeps counting, while a different month name resets the count to 1.
        if (now - lastMillis >= 30 * 60 * 1000) {
            val lastDay = preferenceStorage.getLastVisitDay()
            val month = Calendar.getInstance()
                .getDisplayName(Calendar.MONTH, Calendar.LONG, AnalyticsUtils.defaultLocale) ?: ""

            // Any null or mismatched stored month starts a new count at 1 and stores the current
            // month name.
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
            template = Template.LATEST
            contentType = ContentType.HOME
            section = "latest news"
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(meta.sponsor?.sponsorName)
        })
    }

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
            this.template = template
            this.actionModule = actionModule
            this.actionName = actionName
            this.contentId = contentId
            this.contentTitle = contentTitle
            this.contentType = contentType
        })
    }

    override fun trackPostAction(module: ActionModule?, post: Post) {
        val name = when (post.kind) {
            Kind.VIDEO -> "breaking weather coverage, video, s, default"
            Kind.GALLERY -> "breaking weather coverage, gallery, s, default"
            else -> "breaking weather coverage, article, s, default"
        }

        sendClickAction(ClickAction().apply {
            actionModule = module
            actionName = name
            template = Template.WEATHER_LANDING
            contentType = ContentType.WEATHER
            // syndicateID is preferred, then networkObjectID, then an empty string.
            contentId = post.syndicateID ?: post.networkObjectID ?: ""
            contentTitle = post.title ?: ""
            section = "weather"
            subSection = "breaking weather coverage"
        })
    }

    override fun trackRefresh() {
        Timber.a.b("Track Ad Break Completed")
        mediaTracker.i(Media.Event.AdBreakComplete, mediaEvents?.mediaObject, mediaEvents?.metadata)
    }

    override fun trackTeam(meta: Meta, team: Team) {
        sendPageView(PageView().apply {
            template = Template.SECTION_LANDING
            contentType = ContentType.SECTION
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(meta.sponsor?.sponsorName)
            putValue(ADOBE_LEAGUE_KEY, team.league, true)
            putValue(ADOBE_SPORT_KEY, team.sport, true)
            putValue(ADOBE_TEAM_KEY, team.title, true)
            applyPathToView(this, meta.path)
        })
    }

    override fun trackEvent(
        contentId: String,
        contentTitle: String,
        path: String,
        template: Template,
        contentType: ContentType
    ) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.CLICK_TO_SHARE
            actionName = "share"
            this.contentId = contentId
            this.contentTitle = contentTitle
            this.contentType = contentType
            this.template = template
            applyPathToAction(this, path)
        })
    }

    override fun trackNavigation() {
        Timber.a.b("Track Ad Play Completed")
        mediaTracker.i(Media.Event.AdComplete, null, null)
    }

    override fun trackAdResponse(adResponse: AdResponse) {
        adMediaEvents = AdMediaEvents(adResponse)

        Timber.a.b("Track on update freewheel play head")
        mediaTracker.h(0.0)

        Timber.a.b("Track Ad Break Start")
        mediaTracker.i(
            Media.Event.AdBreakStart,
            adMediaEvents?.adBreakObject,
            adMediaEvents?.adMetadata
        )

        // The AdStart call is posted to the main looper with a 1 ms delay, so it runs after the
        // current call returns and after the AdBreakStart above. It reads adMediaEvents when it
        // runs, so a newer trackAdResponse arriving first would supply its objects instead.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                Timber.a.b("Track Ad Play Completed")
                mediaTracker.i(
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
        contentId: String?,
        contentTitle: String?,
    ) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.CONTENT_CLICK
            this.template = template
            this.contentType = contentType
            this.actionName = actionName
            // Null id or title leave those fields untouched instead of clearing them.
            contentId?.let { this.contentId = it }
            contentTitle?.let { this.contentTitle = it }
            applyPathToAction(this, path)
        })
    }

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

            val mediaType = if (video.isLiveStream == true) "live" else "vod"
            // useTitle chooses between the CMS title and extraString, and a null result becomes an
            // empty title.
            val title = if (video.useTitle) video.title else video.extraString
            mediaObject = MediaObject.d(
                video.playableVideoId,
                title ?: "",
                mediaType,
                Media.MediaType.Video,
                if (video.isLiveStream == true) 60 * 60 * 24.toDouble() else video.length
            )
            mediaObject?.put("media.granularadtracking", true)

            metadata?.set(VIDEO_CONTINUOUS_PLAY_KEY, playType.toString())
            metadata?.set(SPONSOR_NAME_KEY, video.sponsor?.sponsorName ?: "")
            metadata?.set(PLAYER_VERSION_KEY, "1.6.1")
            metadata?.set(
                "videocontentsource",
                video.contentSource ?: ""
            )
            metadata?.set(
                "videomarketorigination", video.originatingMarket ?: ""
            )
            metadata?.set("videompxid", video.getVideoID() ?: "")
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
            metadata?.set(DATE_KEY, dateFormat.format(currentDate.time) ?: "")
            // The format uses "hh", so minutes are reported on a 12-hour clock, for example 14:05
            // becomes "02:05".
            metadata?.set(HOUR_KEY, AnalyticsUtils.currentHalfHour())
            metadata?.set(
                MINUTE_KEY,
                SimpleDateFormat("hh:mm", AnalyticsUtils.defaultLocale).format(Date())
            )
            metadata?.set(DAY_KEY, dayFormat.format(currentDate.timeInMillis))
            // Telemundo is checked before RSN, so a market that matches both reports "tlmd".
            metadata?.set(
                NETWORK_KEY, when {
                MarketUtils.isTelemundo -> "tlmd"
                MarketUtils.isRsnMarket -> "rsn"
                else -> "nbc"
            })
            metadata?.set(OVP_KEY, "android")
            metadata?.set(PLATFORM_KEY, "app")

            // Until config loads, business unit and server are sent as empty strings rather than
            // left out.
            val businessUnit = if (configUtils.isConfigLoaded) {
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
            val serverName = if (configUtils.isConfigLoaded) {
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

            // These keys are only added in RSN markets and only when non-blank. Team, show, event
            // and genre are lowercased, while sport, league and the URL are kept as given.
            if (MarketUtils.isRsnMarket) {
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

    override fun trackSwipe(
        actionModule: ActionModule,
        actionName: SwipeDirection,
        template: Template,
        path: String
    ) {
        sendClickAction(ClickAction().apply {
            this.actionModule = actionModule
            this.actionName = actionName.toString()
            this.template = template
            applyPathToAction(this, path)
        })
    }

    override fun trackLiveSwipe(actionName: SwipeDirection, event: LiveEvent?) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.LIVE_MODULE
            this.actionName = actionName.toString()
            // Sport and league are sent as empty strings when there is no event.
            putValue("nbcuots.sport", event?.sport ?: "", true)
            putValue("nbcuots.league", event?.league ?: "", true)
            contentType = ContentType.HOME
            section = "top news"
            template = Template.TOP_NEWS
        })
    }

    override fun trackPostView(post: Post) {
        sendPageView(DetailPageView().apply {
            template = Template.GENERAL_ARTICLE
            applyPathToView(this, post.path)
            putValue(
                "nbcuots.contentid",
                AnalyticsUtils.postSponsor(post) ?: ""
            )
            putValue("nbcuots.contenttitle", post.title.toString())
            // The content type depends on whether the post has a lead video.
            contentType =
                if (post.leadVideo == null) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO
            putValue("nbcuots.contentsource", post.contentSource ?: "")
            putValue(
                "nbcuots.nationalized", (post.nationalized == true).toString(), true
            )
            // Bylines are joined with ", ". Null lists become "".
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
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(post.sponsor?.sponsorName)
            putValue("nbcuots.localid", post.localID.toString())
            putValue(
                "nbcuots.articletag",
                post.tags?.joinToString()
                    ?: ""
            )
            addPostTags(this, post)
        })
    }

    override fun trackModuleAction(
        actionModule: ActionModule,
        actionName: String,
        section: String,
        subSection: String?,
        isHome: Boolean
    ) {
        sendClickAction(ClickAction().apply {
            this.actionModule = actionModule
            this.actionName = actionName
            this.section = section
            // A null or empty subSection leaves the property unset rather than sending "".
            if (!subSection.isNullOrEmpty()) this.subSection = subSection
            // Weather content type and landing template are applied only off the home screen.
            // Otherwise they stay unset.
            if (section == "weather" && !isHome) {
                contentType = ContentType.WEATHER
                template = Template.WEATHER_LANDING
            }
        })
    }

    override fun trackClick(
        actionName: String,
        template: Template,
        contentType: ContentType,
        path: String,
        reuse: ClickAction,
    ) {
        // The caller's ClickAction is mutated in place and dispatched. Fields set earlier on it
        // and not overwritten here are sent as well.
        sendClickAction(reuse.apply {
            actionModule = ActionModule.TEXT_SIZE
            this.actionName = actionName
            this.contentType = contentType
            this.template = template
            applyPathToAction(this, path)
        })
    }

    override fun trackWeatherAction(type: WeatherActionName, name: String) {
        trackModuleAction(
            ActionModule.RADAR_PLAYBACK,
            "${type.value} - $name",
            "weather radar",
            null,
            false
        )
    }

    override fun trackStart() {

        // An open buffer is closed first, and any running session is ended before a new one
        // starts. This keeps at most one session and one buffer active at a time.
        if (bufferActive) trackEnd()

        if (sessionActive) trackPause()

        Timber.a.b(
            "Track Session Start %s %s",
            mediaEvents?.mediaObject.toString(),
            mediaEvents?.metadata.toString()
        )
        // When no video has been set up through trackVideoPlay, no session is started, but
        // sessionActive still becomes true.
        mediaEvents?.let { mediaTracker.g(it.mediaObject, it.metadata) }
        sessionActive = true
    }

    override fun getEventChannelProperty(): Channel<String> = eventChannel

    override fun trackImpression(
        contentType: ContentType,
        template: Template,
        eyebrowName: String,
        path: String
    ) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.EYEBROW
            actionName = eyebrowName
            this.template = template
            this.contentType = contentType
            applyPathToAction(this, path)
        })
    }

    override fun flush() {
        Timber.a.b("Track Pause")
        mediaTracker.a()
    }

    override fun trackIndexedAction(
        position: Int,
        path: String?,
        contentType: ContentType,
        template: Template
    ) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.SCROLL_DEPTH
            actionName = "$position"
            this.contentType = contentType
            this.template = template
            // A null path becomes "", which sets section to "".
            applyPathToAction(this, path.orEmpty())
        })
    }

    override fun trackPageName(error: String?) {
        Timber.a.b("Track Error %s", error ?: "video unknown error")
        mediaTracker.b(error ?: "video unknown error")
        mediaTracker.c()
    }

    override fun trackDismiss() {
        sendPageView(PageView().apply {
            template = Template.ALERT_INBOX
            contentType = ContentType.HOME
            section = "alert inbox"
        })
    }

    override fun trackPause() {
        Timber.a.b("Track Session End")
        // The guard makes repeated calls harmless: only the first call after a start reaches the
        // tracker.
        if (sessionActive) {
            sessionActive = false
            mediaTracker.c()
            mediaTracker.h(0.0)
        }
    }

    override fun trackRating(position: Double) {
        Timber.a.b("Track on update play head")
        mediaTracker.h(position)
    }

    override fun trackStopVideo() {
        Timber.a.b("Track Play")
        mediaTracker.d()
    }

    override fun trackError(term: String) {
        sendPageView(PageView().apply {
            template = Template.SEARCH_LANDING
            contentType = ContentType.SEARCH_PAGE
            section = "search"
            putValue("nbcuots.intsearch", term)
        })
    }

    override fun trackCount(position: Int, modulesOrder: String) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.SCROLL_DEPTH
            actionName = "$position"
            section = "weather"
            contentType = ContentType.WEATHER
            template = Template.WEATHER_LANDING
            // The module order is added only when it is non-empty.
            if (modulesOrder.isNotEmpty()) putValue("nbcuots.weathermodulesorder", modulesOrder)
        })
    }

    override fun trackStory(
        contentType: ContentType,
        template: Template,
        actionName: String,
        path: String?,
        contentId: String?,
        contentTitle: String?,
    ) {
        sendClickAction(ClickAction().apply {
            this.actionModule = ActionModule.WIDGET
            this.actionName = actionName
            this.template = template
            this.contentId = contentId
            this.contentTitle = contentTitle
            this.contentType = contentType
            applyPathToAction(this, path)
        })
    }

    override fun trackFastGuide(fastGuideItemModel: FastGuideItemModel) {
        val chapter = ChapterMediaEvents(fastGuideItemModel)
        mediaTracker.i(
            Media.Event.ChapterStart, chapter.chapterObject, chapter.chapterMetadata
        )
    }

    override fun trackTap(subSection: String?) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.HAMBURGER_MENU
            actionName = subSection
        })
    }

    override fun trackMetaLoad(meta: Meta) {
        sendPageView(PageView().apply {
            template = Template.TOP_NEWS
            contentType = ContentType.HOME
            section = "top news"
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(meta.sponsor?.sponsorName)
        })
    }

    override fun trackBackground() {
        Timber.a.b("Track on Bitrate change")
        mediaTracker.i(Media.Event.BitrateChange, null, null)
    }

    override fun trackDuration(position: Long, duration: Long) {
        Timber.a.b("Track on update QOE")
        val qoeObject = MediaObject.e(
            duration, position, System.currentTimeMillis()
        )
        mediaTracker.f(qoeObject)
    }

    override fun trackSubmit(
        contentType: ContentType,
        template: Template,
        actionName: String,
        path: String?
    ) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.TOP_NAVIGATION
            this.actionName = actionName
            this.template = template
            this.contentType = contentType
            applyPathToAction(this, path)
        })

    }

    override fun trackMetaShare(meta: Meta) {
        sendPageView(PageView().apply {
            template = Template.VIDEOS
            contentType = ContentType.VIDEO
            section = "videos"
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(meta.sponsor?.sponsorName)
        })
    }

    override fun trackSearchQuery(layerName: String) {
        // Both the English and Spanish live radar names map to the same action. Any unlisted layer
        // is reported as precipitation radar.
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

    override fun trackTemplate(template: Template) {
        sendPageView(PageView().apply {
            section = "dashboard"
            this.template = template
            sponsorName = AnalyticsUtils.sponsorOrDefault("")
        })
    }

    override fun trackWeatherModule(
        actionModule: ActionModule,
        actionName: WeatherActionName,
        template: Template?
    ) {
        sendClickAction(ClickAction().apply {
            this.actionModule = actionModule
            this.actionName = actionName.value
            section = "weather"
            // A null template falls back to the weather landing template.
            this.template = template ?: Template.WEATHER_LANDING
        })
    }

    override fun trackDashboard(template: Template, module: ActionModule, name: DashboardActionName) {
        sendClickAction(ClickAction().apply {
            section = "dashboard"
            this.template = template
            actionModule = module
            actionName = name.value
        })
    }

    override fun trackContentView(
        contentType: ContentType,
        template: Template?,
        actionName: String,
        value: String?
    ) {
        sendClickAction(ClickAction().apply {
            this.actionModule = ActionModule.SETTINGS
            this.contentType = contentType
            this.actionName = actionName
            // Section and template are set only when provided.
            value?.let { section = it }
            template?.let { this.template = it }
        })
    }

    override fun trackSkip() {
        Timber.a.b("Track Buffer Start")
        mediaTracker.i(Media.Event.BufferStart, mediaEvents?.mediaObject, mediaEvents?.metadata)
        bufferActive = true
    }

    override fun trackDashboardTap(
        template: Template,
        actionModule: ActionModule,
        actionName: DashboardActionName
    ) {
        sendClickAction(ClickAction().apply {
            section = "dashboard"
            this.template = template
            this.actionModule = actionModule
            this.actionName = actionName.value
        })
    }

    override fun trackLogin(overlayName: String) {
        // Unlisted overlays are sent with an empty action name.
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

    override fun trackLogout(pageId: String) {
        sendPageView(PageView().apply {
            template = Template.WEATHER_LANDING
            contentType = ContentType.WEATHER
            section = "weather"
            sponsorName = AnalyticsUtils.sponsorOrDefault("")
            // An empty pageId leaves nbcuots.weathermodulesorder out.
            if (pageId.isNotEmpty()) {
                putValue("nbcuots.weathermodulesorder", pageId)
            }
        })
    }

    override fun trackMetaEngage(meta: Meta) {
        sendPageView(PageView().apply {
            template = Template.SECTION_LANDING
            contentType = ContentType.SECTION
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(meta.sponsor?.sponsorName)
            applyPathToView(this, meta.path)
        })
    }

    override fun trackGallery(
        title: String,
        gallery: Gallery,
        value: String?
    ) {
        sendPageView(DetailPageView().apply {
            template = Template.GALLERY
            // A non-null value replaces the path-derived section, and in that case nothing from
            // gallery.path is applied.
            value?.let { section = it } ?: applyPathToView(this, gallery.path)
            putValue(
                "nbcuots.contentid",
                AnalyticsUtils.postSponsor(gallery) ?: ""
            )
            putValue("nbcuots.contenttitle", title)
            contentType = ContentType.GALLERY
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
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(gallery.sponsor?.sponsorName)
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

    override fun trackLiveEvent(event: LiveEvent?) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.LIVE_MODULE
            actionName = event?.title ?: ""
            putValue("nbcuots.sport", event?.sport ?: "", true)
            putValue("nbcuots.league", event?.league ?: "", true)
            putValue("nbcuots.team", event?.title ?: "", true)
            contentType = ContentType.HOME
            section = "top news"
            template = Template.TOP_NEWS
        })
    }

    override fun trackContentTap(
        contentType: ContentType,
        template: Template,
        name: String,
        path: String?
    ) {
        sendClickAction(ClickAction().apply {
            actionModule = ActionModule.SEE_MORE
            actionName = "see more $name"
            this.contentType = contentType
            this.template = template
            applyPathToAction(this, path)
        })
    }

    override fun trackTeamSelect(team: Team) {
        // "New York" and "Giants" become "new york giants". A null locale leaves a leading space
        // (" giants"), and both null gives " ".
        val rawName = "${team.locale ?: ""} ${team.name ?: ""}"
        val displayName = rawName.lowercase(Locale.getDefault())

        sendClickAction(ClickAction().apply {
            actionName = displayName
            putValue(ADOBE_TEAM_KEY, displayName, true)
            // Missing league or sport are sent as empty strings.
            putValue(ADOBE_LEAGUE_KEY, team.league ?: "", true)
            putValue(ADOBE_SPORT_KEY, team.sport ?: "", true)
            actionModule = ActionModule.TEAM_PICKER
            contentType = ContentType.HOME
            template = Template.TOP_NEWS
            section = "top news"
        })
    }

    override fun trackForeground() {
        sendPageView(PageView().apply {
            template = Template.RADAR
            contentType = ContentType.WEATHER
            section = "weather radar app"
            sponsorName = AnalyticsUtils.sponsorOrDefault("")
        })
    }

    override fun trackVisit() {
        Timber.a.b("Track Completed successfully")
        mediaTracker.e()
    }

    override fun trackVideo(post: Video) {
        sendPageView(DetailPageView().apply {
            template = Template.GENERAL_VIDEO
            applyPathToView(this, post.path)
            putValue(
                "nbcuots.contentid",
                AnalyticsUtils.postSponsor(post) ?: ""
            )
            putValue("nbcuots.contenttitle", post.title.toString())
            contentType = ContentType.VIDEO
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
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(post.sponsor?.sponsorName)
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
            template = Template.LATEST
            contentType = ContentType.VIDEO
            section = "latest videos"
            sponsorName =
                AnalyticsUtils.sponsorOrDefault(meta.sponsor?.sponsorName)
        })
    }

    override fun trackEnd() {
        Timber.a.b("Track Buffer Completed")
        mediaTracker.i(Media.Event.BufferComplete, mediaEvents?.mediaObject, mediaEvents?.metadata)
        bufferActive = false
    }

    /**
     * Every event gets its own new thread. Sends are therefore not ordered relative to each other.
     */
    private fun sendClickAction(action: ClickAction) {
        Thread(DispatchJob(this, action)).start()
    }

    private fun sendPageView(pageView: PageView) {
        Thread(DispatchJob(this, pageView)).start()
    }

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
