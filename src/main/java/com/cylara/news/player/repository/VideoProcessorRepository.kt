/*
 * Plays one video at a time through a single ExoPlayer and publishes the result as a
 * VideoPlayerState flow. Public methods post events onto eventFlow, and one coroutine started in
 * init collects them in order, updating stateFlow or acting on the player on the main thread. A
 * load first resolves playable content, either by downloading and parsing a SMIL document or by
 * rewriting the ad query parameters of an HLS URL. It then builds a player with sidecar subtitles
 * and a custom user agent, and emits a VideoState, or an AdRollState that holds the VideoState
 * back until endPreroll. Mute, volume and picture-in-picture permission are plain mutable fields
 * shared by the event handler, the loader and the volume helpers.
 */
package com.cylara.news.player.repository

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import androidx.media3.common.BasePlayer
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.model.Video
import com.cylara.news.ads.preroll.FwConfigProvider
import com.cylara.news.player.VideoPlayerStateDelegate
import com.cylara.news.player.analytics.createMonitoringJob
import com.cylara.news.player.state.VideoPlayerState.Companion.withPipState
import com.cylara.news.player.event.EndPictureInPicture
import com.cylara.news.player.event.EndVideo
import com.cylara.news.player.event.LoadVideo
import com.cylara.news.player.event.PausePictureInPicture
import com.cylara.news.player.event.PauseVideo
import com.cylara.news.player.event.PlayVideo
import com.cylara.news.player.event.Prepare
import com.cylara.news.player.event.SetPictureInPicture
import com.cylara.news.player.event.StartPictureInPicture
import com.cylara.news.player.event.VideoPlayerEvent
import com.cylara.news.player.state.Active
import com.cylara.news.player.state.AdRollState
import com.cylara.news.player.state.Inactive
import com.cylara.news.player.state.Launching
import com.cylara.news.player.state.Loading
import com.cylara.news.player.state.Uninitialized
import com.cylara.news.player.state.VideoPlayerState
import com.cylara.news.player.state.VideoState
import com.cylara.news.utils.ExoPlayerWrapper
import com.cylara.news.utils.MarketUtils
import com.cylara.news.videoplayer.VideoConfig
import com.cylara.news.videoplayer.ads.AdvertisingIdInfo
import com.cylara.news.videoplayer.ads.FwConfig
import com.cylara.news.videoplayer.ads.PrerollConfig
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.smil.downloader.SmilDownloader
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Acts as the VideoPlayerStateDelegate; the injected preferences and config supply the ad
 * environment, remote flags and ad settings read while loading.
 */
@Singleton
class VideoProcessorRepository(
    private val appContext: Context,
    private val preferenceStorage: PreferenceStorage,
    private val analyticsManager: AnalyticsManager,
    private val configUtils: ConfigUtils,
) : VideoPlayerStateDelegate {

    /**
     * True while the PIP state of the latest observed state is [Active]
     */
    var active: Boolean = false

    /**
     * Volume stored by [setVolume] when it is asked to persist
     */
    var savedVolume: Float = 0.0f

    /**
     * Compared by playbackUrl in loadVideoForPlaying to decide whether a reload is needed;
     * EndVideo clears it, so the next load always counts as a different video.
     */
    var currentVideo: Video? = null

    /**
     * Last content resolved by getSmilContent; it is copied into each new player wrapper.
     */
    var smilContent: SmilContent? = null

    /**
     * The video state waiting while its ad roll plays.
     */
    private var prerollContent: VideoState? = null

    /**
     * NaN means no volume has been chosen yet; resetVolume picks a default only while it is still
     * NaN, so afterwards it is 0f or 0.9f.
     */
    var volume: Float = Float.NaN
    /**
     * Wrapper around the currently attached player; each successful load replaces it, and
     * PausePictureInPicture releases and clears its player.
     */
    var playerWrapper: ExoPlayerWrapper = ExoPlayerWrapper()

    /**
     * A plain Job with no dispatcher, so a launch without an explicit dispatcher runs on
     * Dispatchers.Default; a failure in any child cancels this Job and with it the event
     * collector.
     */
    private val scope = CoroutineScope(Job())

    /**
     * replay = 2 lets the init collector, which starts asynchronously, still see the two latest
     * events; with DROP_OLDEST emit never suspends, and once more than three events are waiting
     * the oldest are lost.
     */
    val eventFlow = MutableSharedFlow<VideoPlayerEvent>(
        replay = 2,
        extraBufferCapacity = 1,
        BufferOverflow.DROP_OLDEST
    )
    /**
     * Read lazily by the monitoring job through autoStartSupplier, so later changes are seen.
     */
    var enabled = true

    /**
     * Starts from the remote flag; endPictureInPicture sets it from its argument, and a close also
     * clears it in the event handler.
     */
    var pipAllowed = configUtils.isFlagEnabled()
    /**
     * Starts with the same flag value as pipAllowed; PlayVideo sets it to true and PauseVideo to
     * false.
     */
    var muted = pipAllowed

    /**
     * A StateFlow always holds a value, so firstOrNull on it returns the current state at once;
     * equal values emitted again are dropped.
     */
    private val stateFlow: MutableStateFlow<VideoPlayerState> = MutableStateFlow(
        Uninitialized(Inactive(0))
    )

    /**
     * Keeps the active flag in sync with the PIP state of each state passing through the flow
     */
    val observedStates = stateFlow.onEach { active = it.pipState is Active }

    init {
        // This collector is the only consumer of eventFlow, and it handles one event at a time, so
        // a slow LoadVideo (network fetch plus player build) delays every later event.
        scope.launch(Dispatchers.Default) {
            eventFlow.collect {
                when (it) {
                    is LoadVideo -> {
                        // Suspends the collector until the whole load, including the content
                        // download, has finished.
                        loadVideoForPlaying(it)
                    }
                    is Prepare -> {
                        stateFlow.emit(Loading)
                    }
                    is StartPictureInPicture -> {
                        // update is atomic; withPipState keeps the rest of the current state and
                        // only swaps its picture-in-picture state.
                        stateFlow.update { state ->
                            state.withPipState(Launching())
                        }
                    }
                    is SetPictureInPicture -> {
                        stateFlow.update { state ->
                            state.withPipState(Active(2))
                        }
                    }
                    is EndVideo -> {
                        // Clearing the current video means a later LoadVideo for the same URL
                        // rebuilds the player instead of returning early.
                        currentVideo = null
                        // The volume is set to zero before stop and release, and all three run on
                        // the main thread, where the loader builds players.
                        withContext(Dispatchers.Main) {
                            it.oldPlayer.volume = 0f
                            it.oldPlayer.stop()
                            it.oldPlayer.release()
                        }
                    }
                    is PausePictureInPicture -> {
                        // The state returns to Uninitialized while keeping picture-in-picture
                        // Active; the player is then paused, released and dropped, so the next
                        // load finds no player and emits Loading.
                        withContext(Dispatchers.Main) {
                            stateFlow.emit(
                                Uninitialized(
                                    Active(2)
                                )
                            )
                            (playerWrapper.player as? BasePlayer)?.setPlayWhenReady(false)
                            playerWrapper.player?.release()
                            playerWrapper.player = null
                        }
                    }
                    is PlayVideo -> {
                        withContext(Dispatchers.Main) {
                            // These handlers read the current state and act only when it is a
                            // VideoState; any other state leaves the event ignored.
                            stateFlow.firstOrNull()?.let { currentState ->
                                if (currentState !is VideoState) return@let
                                // PlayVideo always sets muted to true and PauseVideo sets it to
                                // false, and the player's setPlayWhenReady() call is given the same value.
                                muted = true
                                // The lambda ignores the value it is given and writes a copy of
                                // the snapshot read above, so a state change between the read and
                                // this update is overwritten.
                                stateFlow.update {
                                    currentState.copy(play = muted)
                                }
                                // If the wrapper holds no player, the cast gives null, the safe
                                // calls skip, and only the state changes.
                                with(currentState.exoPlayer.player as? BasePlayer) {
                                    when {
                                        muted -> this?.setPlayWhenReady(true)
                                        else -> this?.setPlayWhenReady(false)
                                    }
                                }
                            }
                        }
                    }

                    is PauseVideo -> {
                        withContext(Dispatchers.Main) {
                            stateFlow.firstOrNull()?.let { currentState ->
                                if (currentState !is VideoState) return@let
                                muted = false
                                stateFlow.update {
                                    currentState.copy(play = muted)
                                }
                                with(currentState.exoPlayer.player as? BasePlayer) {
                                    when {
                                        muted -> this?.setPlayWhenReady(true)
                                        else -> this?.setPlayWhenReady(false)
                                    }
                                }
                            }
                        }
                    }

                    is EndPictureInPicture -> {
                        // A close also stores a muted savedVolume of 0 through setVolume(true,
                        // true); volume itself is left unchanged.
                        if (it.endedWithClose) {
                            pipAllowed = false
                            setVolume(enable = true, persist = true)
                        }
                        // Example: a VideoState whose picture-in-picture ended without close keeps
                        // its video and only becomes Inactive; a close, or any state that is not a
                        // VideoState, resets to Uninitialized.
                        stateFlow.update { state ->
                            when (state) {
                                is VideoState -> {
                                    if (it.endedWithClose) {
                                        Uninitialized(Inactive(0))
                                    } else {
                                        state.withPipState(Inactive(0))
                                    }
                                }
                                else -> Uninitialized(Inactive(0))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts EndVideo; the given player is silenced, stopped and released later, when the collector
     * reaches the event.
     */
    fun endVideo(oldPlayer: ExoPlayer) {
        scope.launch {
            eventFlow.emit(
                EndVideo(
                    oldPlayer = oldPlayer
                )
            )
        }
    }

    /**
     * Points the shared player wrapper at the given player
     */
    fun attachPlayer(player: ExoPlayer?) {
        playerWrapper.player = player
    }

    /**
     * Posts PausePictureInPicture; the collector later releases the attached player.
     */
    fun pausePictureInPicture() {
        scope.launch {
            eventFlow.emit(
                PausePictureInPicture
            )
        }
    }

    fun startPictureInPicture() {
        scope.launch {
            eventFlow.emit(
                StartPictureInPicture
            )
        }
    }

    /**
     * pipAllowed changes inside the launched coroutine before the event is emitted, so it is
     * already updated when the collector handles the event.
     */
    fun endPictureInPicture(endedWithClose: Boolean) {
        scope.launch {
            pipAllowed = !endedWithClose
            eventFlow.emit(EndPictureInPicture(endedWithClose))
        }
    }

    /**
     * Picture-in-picture needs the device feature, whatever the remote flag says.
     */
    val isDeviceSupportPipMode: Boolean
        get() = appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /**
     * Back to the first state (no player, picture-in-picture inactive), which shows the lead video
     * overlay again.
     */
    fun initialize() {
        // Writes the state directly instead of posting an event, so events still queued can
        // override this reset afterwards.
        stateFlow.value = Uninitialized(Inactive(0))
    }

    /**
     * Posts Prepare, which the collector turns into a Loading state.
     */
    fun prepareForVideo() {
        scope.launch {
            eventFlow.emit(
                Prepare
            )
        }
    }

    /**
     * Example: the same playbackUrl with a player attached and a VideoState showing returns at
     * once; the same URL while the state is still Loading goes through a full rebuild.
     */
    suspend fun loadVideoForPlaying(load: LoadVideo) {
        // A null current video counts as different from any non-null URL; two null playbackUrls
        // count as the same video.
        val videoIsDifferent = currentVideo?.playbackUrl != load.video.playbackUrl
        val playerExists = playerWrapper.player != null
        // emit loading state if video is different or player doesn't exist
        if (videoIsDifferent || !playerExists) {
            stateFlow.emit(Loading)
        } else {
            // assume successful state, if current state is VideoState
            val currentState = stateFlow.firstOrNull()
            if (currentState is VideoState) return
        }
        currentVideo = load.video
        if (currentVideo != null) {
            /* Analytics */
            val monitoringJob = scope.coroutineContext[Job]
            // Hands the scope's Job, the video, the event flow and a supplier reading enabled to
            // the analytics monitor.
            createMonitoringJob(
                job = monitoringJob,
                video = load.video,
                analyticsManager = analyticsManager,
                eventFlow = eventFlow,
                autoStartSupplier = { enabled }
            )
        }
        // True when the consent SDK reports status 0 for this group id; the result is passed on as
        // privacyOptOut.
        val consent = OTPublishersHeadlessSDK(appContext).getConsentStatusForGroupId("SPD_BG") == 0
        // Missing text fields become empty strings; an empty smilUrl makes getSmilContent try the
        // m3u8 URL instead.
        val config = VideoConfig(
            contentId = load.video.id,
            networkObjectId = load.video.networkObjectID,
            title = load.video.title ?: "",
            publishedDate = load.video.publishedDate?.date ?: "",
            smilUrl = load.video.smil ?: "",
            shareUrl = load.video.url ?: "",
            supportsLandscape = MarketUtils.isTablet(),
            privacyOptOut = consent,
            path = load.video.path ?: "",
            m3u8Url = load.video.m3u8Url,
            isLiveStream = load.video.liveStream == true
        )
        // A null result (bad URLs, a failed download, an unsuccessful response or nothing parsed)
        // ends the load, and any Loading state emitted above stays in place.
        val content = getSmilContent(config = config, size = load.playerSize, appVersion = load.config?.appVersionName ?: "", sitePage = load.config?.sitePage)
            ?: return
        smilContent = content

        // Any Throwable thrown while building the player or the state is logged below, and no new
        // state is emitted.
        try {
            stateFlow.emit(
                withContext(Dispatchers.Main) {
                    /* build the player */
                    val player = ExoPlayer.Builder(appContext).build()
                    player.stop()
                    player.apply {
                        // A newly built player has an empty timeline, so the seek only runs if the
                        // player already holds items.
                        if ((this as BasePlayer).currentTimeline.windowCount > 0) {
                            seekToDefaultPosition(1)
                        }
                    }.setPlayWhenReady(false)

                    // sidecar subtitles
                    val sidecar = content.vttStreams
                        .mapIndexed { index, stream ->
                            MediaItem.SubtitleConfiguration.Builder(Uri.parse(stream.src))
                                .setMimeType(stream.type)
                                .setLabel(stream.label)
                                .setId("nbc_sidecar/" + (index + 1)).apply {
                                    // Only text/vtt streams are marked as default selections; ids
                                    // count from 1, so the third stream gets the suffix 3.
                                    if (stream.type == "text/vtt") {
                                        setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                    }
                                }.build()
                        }

                    // The sidecar configurations set here are read back below through
                    // localConfiguration to build one extra source per subtitle.
                    val mediaItem = MediaItem.Builder()
                        .setUri(Uri.parse(content.video?.src))
                        .setSubtitleConfigurations(sidecar)
                        .build()
                    /* User agent for player requests */
                    var appVer = "?"
                    // If the package lookup fails, the version stays "?" in the user agent.
                    try {
                        val packageName: String = appContext.packageName
                        appVer = appContext.packageManager.getPackageInfo(packageName, 0).versionName
                    } catch (e: NameNotFoundException) {
                        // keep "?" as the version
                    }

                    // The user agent joins a fixed app prefix, the app version, the Android
                    // release and the Media3 library version.
                    val userAgent = StringBuilder()
                        .append("nbc/telemundo/").append(appVer)
                        .append(" (Linux;Android ").append(Build.VERSION.RELEASE).append(")")
                        .append(" AndroidXMedia3/").append(MediaLibraryInfo.VERSION).toString()


                    /* Data Source */
                    val dataSourceFactory = DefaultDataSource.Factory(appContext)

                    /* Media source for enabling side-car subtitles */
                    val mediaSource: MediaSource = HlsMediaSource.Factory(DefaultHttpDataSource.Factory().apply {
                        userAgent?.let {
                            setUserAgent(it)
                        }
                    })
                        .setAllowChunklessPreparation(sidecar.isNotEmpty())
                        .createMediaSource(mediaItem)

                    /* Set media source (if necessary create MergingMediaSource from array of sources) */
                    val mediaSourceList: MutableList<MediaSource> = ArrayList()
                    mediaSourceList.add(mediaSource)
                    // Each subtitle becomes a SingleSampleMediaSource with unknown duration
                    // (C.TIME_UNSET) that is merged with the HLS source; with no subtitles the HLS
                    // source is used alone.
                    val extraSubtitlesList = mediaItem.localConfiguration?.subtitleConfigurations ?: emptyList()
                    if (extraSubtitlesList.isNotEmpty()) { // add sources
                        val mediaSourceFactory = SingleSampleMediaSource.Factory(dataSourceFactory)
                        for (subtitle in extraSubtitlesList) {
                            mediaSourceList.add(mediaSourceFactory.createMediaSource(subtitle, C.TIME_UNSET))
                        }
                        player.setMediaSource(MergingMediaSource(*mediaSourceList.toTypedArray<MediaSource>()))
                    } else { // no subtitles, just use a single media source
                        player.setMediaSource(mediaSource)
                    }

                    /*
                       videos flagged as muted start with the volume off
                      */
                    load.config?.isMutedDefault?.let {
                        // True sets both savedVolume and volume to 0f; false or null leaves the
                        // volume as it was.
                        if (it) {
                            setVolume(enable = true, persist = true)
                            setVolume(enable = true, persist = false)
                        }
                    }

                    // one FreeWheel config per environment, created on first use
                    val fwEnvironment = if (preferenceStorage.isFwDevEnvironment) {
                        FwConfigProvider.FwEnvironment.DEV
                    } else {
                        FwConfigProvider.FwEnvironment.PROD
                    }
                    // getOrPut caches one config per environment in the provider's shared map, so
                    // the fallbackId read on first creation is reused even if the stored
                    // preference changes later.
                    val fwConfig = FwConfigProvider.configs.getOrPut(fwEnvironment) {
                        when (fwEnvironment) {
                            FwConfigProvider.FwEnvironment.DEV -> FwConfig(
                                serverUrl = "https://29773.v.fwmrm.net/ad/p/1?",
                                networkId = 171224,
                                fallbackId = preferenceStorage.fwDefaultAssetId,
                                noPrerollFallbackId = 74605864,
                                gppConsentStr = null,
                                gppSID = null
                            )
                            FwConfigProvider.FwEnvironment.PROD -> FwConfig(
                                serverUrl = "https://29773.v.fwmrm.net/ad/p/1?",
                                networkId = 169843,
                                fallbackId = preferenceStorage.fwDefaultAssetId,
                                noPrerollFallbackId = 75666164,
                                gppConsentStr = null,
                                gppSID = null
                            )
                        }
                    }
                    // play starts as the current muted value, and volume may still be NaN if
                    // resetVolume has not run yet.
                    VideoState(
                        play = muted,
                        volume = volume,
                        adConfig = PrerollConfig(
                            load.video.fwSsid ?: "",
                            load.video.videoID ?: "",
                            load.video.length,
                            !(load.video.disablePreroll ?: false),
                            configUtils.getConfig().configurations?.weather?.getDefaultLocation()?.postalCode.toString(),
                            configUtils.getComscoreIdentifier(),
                            appContext.packageName,
                            load.video.canonicalUrl ?: "",
                            configUtils.getAdvertising()?.freewheelTimeoutWiFi?.toDouble() ?: 5.0,
                            configUtils.getAdvertising()?.freewheelTimeoutCellular?.toDouble() ?: 15.0,
                            load.nielsenAppId,
                            fwConfig
                        ),
                        videoConfig = config,
                        exoPlayer = ExoPlayerWrapper(
                            autoPlay = !(playerWrapper.player == player),
                        ).also { wrapper ->
                            wrapper.player = player
                            // The new wrapper replaces playerWrapper, so later events act on the
                            // new player; nothing here releases the previously attached player,
                            // since EndVideo releases only the player it is given.
                            wrapper.video = currentVideo
                            wrapper.smilContent = smilContent
                            wrapper.videoConfig = config
                            playerWrapper = wrapper
                        },
                        pipState = observedStates.firstOrNull()?.pipState ?: Inactive(0)
                    )
                }.let { content ->
                    // A video with a pre-roll shows the ad roll first; endPreroll hands on the content.
                    if (content.adConfig.hasPreroll) {
                        // The full VideoState waits in prerollContent while the ad roll carries
                        // its play flag, ad config, wrapper and picture-in-picture state.
                        prerollContent = content
                        AdRollState(content.play, content.adConfig, content.exoPlayer, content.pipState)
                    } else content
                }
            )
        } catch (x: Throwable) {
            // The state shown stays whatever was emitted before, usually Loading.
            Timber.e(x, "pmp emit exception")
        }
    }

    /**
     * The pre-roll is over, played or not: the video the ad roll held back takes its place.
     */
    fun endPreroll() {
        // Reads and clears the held video, then emits it only while the ad roll is still showing,
        // so a reset or another load in the meantime discards it.
        scope.launch {
            val content = prerollContent
            prerollContent = null
            if (content != null && stateFlow.value is AdRollState) stateFlow.emit(content)
        }
    }

    /**
     * muted always follows the current flag; volume and pipAllowed are set only on the first call,
     * while volume is NaN. Example: flag on gives muted true and volume 0f.
     */
    fun resetVolume() {
        muted = configUtils.isFlagEnabled()
        if (volume.isNaN()) {
            pipAllowed = configUtils.isFlagEnabled()
            volume = if (muted) 0f else 0.9f
        }
    }

    /**
     * With [persist] the new volume goes to [savedVolume], and to [volume] only when not muting.
     * Without it the new volume goes to [volume] only.
     */
    fun setVolume(enable: Boolean, persist: Boolean) {
        // enable means mute. setVolume(true, true) sets savedVolume to 0f and leaves volume alone;
        // setVolume(false, true) sets both to 0.9f; with persist false only volume changes.
        val newVolume = if (enable) 0f else 0.9f
        if (persist) {
            savedVolume = newVolume
            if (!enable) {
                volume = newVolume
            }
        } else {
            volume = newVolume
        }
    }

    /**
     * Runs on Dispatchers.IO; limited ad tracking or any exception gives
     * AdvertisingIdInfo.DEFAULT, and a null id becomes an empty string.
     */
    private suspend fun getAdvertisingInfo(): AdvertisingIdInfo {
        return withContext(Dispatchers.IO) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(appContext).let { advertisingIdInfo ->
                    if (advertisingIdInfo.isLimitAdTrackingEnabled) {
                        AdvertisingIdInfo.DEFAULT
                    } else {
                        AdvertisingIdInfo(
                            isLimitAdTrackingEnabled = false,
                            advertisingId = (advertisingIdInfo.id ?: "")
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to get advertising Information")
                AdvertisingIdInfo.DEFAULT
            }
        }
    }

    /**
     * When both URLs are valid http or https URLs, the SMIL URL is used. The download is a
     * blocking call made on the caller's thread, which for loads is the collector on
     * Dispatchers.Default.
     */
    suspend fun getSmilContent(
        config: VideoConfig,
        size: Point,
        appVersion: String,
        sitePage: String?,
    ): SmilContent? {

        //Add Check for smilUrl is null or empty, then request smil data
        if (config.smilUrl.isNotEmpty() && (URLUtil.isHttpUrl(config.smilUrl) || URLUtil.isHttpsUrl(config.smilUrl))) {
            val request = Request.Builder().url(config.smilUrl).build()
            val response = try {
                FirebasePerfOkHttpClient.execute(
                    SmilDownloader.client.newCall(request)
                )
            } catch (e: IOException) {
                // Only IOException is turned into null here; any other exception leaves this
                // method.
                Timber.e(e, "Failed to fetch smil")
                return null
            }
            // use closes the response; an unsuccessful status or a missing body gives null.
            return response.use {
                if (it.isSuccessful) {
                    it.body?.let(SmilDownloader::parse)
                } else {
                    null
                }
            }
        }
        // Add Check for m3u8Url !null or !empty, then customize m3u8 params to construct content
        else if (config.m3u8Url != null && (URLUtil.isHttpUrl(config.m3u8Url) || URLUtil.isHttpsUrl(config.m3u8Url))) {
            // Maps query keys to values computed for this device and player; keys that are absent
            // from the URL's query are never added.
            val map = getReplacementsMap(
                appVersion = appVersion,
                size = size,
                sitePage = sitePage,
            )

            val content = SmilContent().apply {
                video = com.cylara.news.videoplayer.smil.Video().apply {
                    // URI.query is the decoded query; a URL without a query is used unchanged
                    // through the elvis fallback below.
                    src = URI(config.m3u8Url).query?.let { query ->
                        val sb = StringBuilder()
                        // Example: "ads.csid=PLATFORM_x&ads._fw_player_width=0&k=v" with a 640
                        // wide player becomes
                        // "ads.csid=mobileandroid_x&ads._fw_player_width=640&k=v".
                        query.split("&").forEach {
                            // Only the text between the first and second '=' is kept as the value,
                            // and a key without '=' gets an empty value.
                            val parts = it.split("=")
                            val key = parts[0]
                            val value = parts.getOrElse(1) { "" }
                            val replacement = map[key]

                            when {
                                // ads.csid is checked first, so it keeps its own value with
                                // PLATFORM replaced, even if the map had an entry for it.
                                key == "ads.csid" -> {
                                    sb.append("$key=${value.replace("PLATFORM", "mobileandroid")}&")
                                }
                                replacement != null -> {
                                    sb.append("$key=$replacement&")
                                }
                                else -> {
                                    sb.append("$key=$value&")
                                }
                            }
                        }

                        // Removes the trailing '&' left by the loop.
                        if (sb.isNotEmpty()) {
                            sb.deleteCharAt(sb.length - 1)
                        }
                        // The multi-argument URI constructor quotes illegal characters and every
                        // '%', so the values that are already encoded gain one more encoding layer
                        // in the final URL.
                        URI(
                            URI(config.m3u8Url).scheme,
                            URI(config.m3u8Url).authority,
                            URI(config.m3u8Url).path,
                            sb.toString(),
                            URI(config.m3u8Url).fragment
                        ).toString()
                    } ?: config.m3u8Url
                }
            }

            return content
        } else {
            // Neither URL is usable: the ids and URLs are logged, and the caller stops loading.
            Timber.d("Network Object Id - %s, Smil Url - %s, M3U8 Url - %s", config.networkObjectId, config.smilUrl, config.m3u8Url)
            return null
        }
    }

    private suspend fun getReplacementsMap(
        size: Point,
        appVersion: String,
        sitePage: String?,
    ): Map<String, String> {
        val appStoreUrl = "https://play.google.com/store/apps/details?id=${appContext.packageName}"
        // Same consent check as in the loader; it picks one of two fixed privacy strings.
        val gdprStatus = OTPublishersHeadlessSDK(appContext).getConsentStatusForGroupId("SPD_BG") == 0
        val usPrivacy = if (gdprStatus) "1YYN" else "1YNN"
        val deviceMake = android.os.Build.MANUFACTURER
        val deviceModel = android.os.Build.MODEL
        val deviceType = if (MarketUtils.isTablet()) "5-tablet" else "4-phone"
        // Suspends on Dispatchers.IO for the advertising id; a failure there still yields the
        // default info.
        val adsInfo = getAdvertisingInfo()
        val isLimitAdTrackingEnabled = if (adsInfo.isLimitAdTrackingEnabled) "1" else "0"
        val xumoIfa = adsInfo.advertisingId ?: ""
        val xumoIfaType = "aaid"
        val appName = configUtils.getComscoreIdentifier()
        val appBundle = appContext.packageName
        val playerWidth = size.x.toString()
        val playerHeight = size.y.toString()

        // both values are URL encoded twice
        val appStore = URLEncoder.encode(URLEncoder.encode(appStoreUrl, "UTF-8"), "UTF-8")
        // Shadows the parameter; null becomes empty before encoding. Example: "a b" encodes to
        // "a+b", then to "a%2Bb".
        val sitePage = URLEncoder.encode(URLEncoder.encode(sitePage ?: "", "UTF-8"), "UTF-8")

        // Keys must match the query names in the m3u8 URL exactly; only matching keys have their
        // values replaced.
        return mapOf(
            "ads.appName" to appName,
            "ads.appVersion" to appVersion,
            "ads.xumo_ifaType" to xumoIfaType,
            "ads.xumo_ifa" to xumoIfa,

            "ads._fw_app_bundle" to appBundle,
            "ads._fw_app_store_url" to appStore,
            "ads._fw_devicetype" to deviceType,
            "ads._fw_deviceMake" to deviceMake,
            "ads._fw_device_model" to deviceModel,
            "ads._fw_is_lat" to isLimitAdTrackingEnabled,
            "ads._fw_player_width" to playerWidth,
            "ads._fw_player_height" to playerHeight,
            "ads._fw_site_page" to sitePage,
            "ads._fw_us_privacy" to usPrivacy
        )
    }
}
