/*
 * Application class that starts the app's SDKs, logging, notification channel, analytics, ads,
 * identity and bookmark sync, then clears or rewrites legacy preferences on each launch. The init
 * block registers this instance with MarketUtils during construction, before Android calls
 * attachBaseContext. Hilt fills the lateinit fields inside super.onCreate(), so every member that
 * reads them must run after that call. onCreate runs some setup on the main thread and hands ads,
 * database, push tags, Taboola and location work to a shared background scope. The login collector
 * started in initializeIdentity stays active and switches bookmark sync whenever the login state
 * changes.
 */
package com.cylara.news

import com.cylara.news.core.PreferenceStorage
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.StrictMode
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoInitException
import com.criteo.publisher.model.BannerAdUnit
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.cylara.news.ads.CriteoAdUnit
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.LoggableKit
import com.cylara.news.analytics.parsely.ParselyAnalyticsKit
import com.cylara.news.core.auth.AuthRepository
import com.cylara.news.core.timber.CrashReportingTree
import com.cylara.news.data.repository.BookmarkRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.sync.SyncManager
import com.cylara.news.news.ProcessLifeCycleObserver
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.OngoingNotification
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.urbanairship.Autopilot
import dagger.hilt.android.HiltAndroidApp
import io.branch.referral.Branch
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class NbcNews : Hilt_NbcNews(), OnInitializationCompleteListener, Configuration.Provider, MarketUtils {

    companion object {
        /**
         * Holds the same key that onCreate deletes from the legacy preference file.
         */
        const val PREVIOUS_SELECTED_HOME_PAGE: String = "selected_home_page"
        private const val CRITEO_PUBLISHER_ID: String = "CRITEO_PUBLISHER_ID_PLACEHOLDER"
        private const val TABOOLA_PUBLISHER_ID: String = "TABOOLA_PUBLISHER_ID_PLACEHOLDER"
    }

    override fun getLanguage(): String = "en-US"

    @Inject
    lateinit var hiltWorkerFactory: HiltWorkerFactory

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var bookmarkSyncManager: SyncManager<BookmarkRepository>

    @Inject
    lateinit var branch: Branch

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils

    @Inject
    lateinit var ongoingNotification: OngoingNotification

    @Inject
    lateinit var processLifeCycleObserver: ProcessLifeCycleObserver

    @Inject
    lateinit var pushNotificationTagsManager: PushNotificationTagsManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /**
     * Shared by the startup block in onCreate and the login collector; nothing in this class
     * cancels it, so both can run as long as the process lives.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun getVersionName(): String = "8.4.1"

    init {
        // Reading MarketUtils.source fails while it is unset, so only an unset source is replaced
        // and an earlier assignment is kept.
        if (runCatching { MarketUtils.source }.isFailure) {
            MarketUtils.source = this
        }
    }

    /**
     * Lazy because hiltWorkerFactory is only injected in onCreate; building this at construction
     * would read an uninitialized lateinit field and throw.
     */
    override val workManagerConfiguration: Configuration by lazy {
        Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .setWorkerFactory(hiltWorkerFactory)
            .build()
    }

    override fun getFlavor(): String = "nbcphiladelphia"

    override fun isDebug(): Boolean = false

    override fun isNBC(): Boolean = true
    override fun isTelemundo(): Boolean = false
    override fun isRsnMarket(): Boolean = false

    /**
     * Resolved from a boolean resource, so the answer follows the device's resource qualifiers.
     */
    override fun isTablet(): Boolean = resources.getBoolean(R.bool.isATablet)
    /**
     * Lazy because resources cannot be read until the base context is attached.
     */
    val portraitOnly: Boolean by lazy { resources.getBoolean(R.bool.portrait_only) }

    fun getScheme(context: Context): String = context.getString(R.string.market_scheme)

    /**
     * The base context is localized before super.attachBaseContext, so the application's resources
     * resolve through the localized context.
     */
    override fun attachBaseContext(base: Context) {
        val context = LocaleManager.createLocalizedContext(base, MarketUtils.isTelemundo())
        super.attachBaseContext(context)
    }

    /**
     * The channel id is the package name; on Android, re-creating an existing channel id updates
     * only its name and description, so calling this on every launch does not duplicate it.
     */
    private fun createPushNotificationChannel() {
        val notificationManager = NotificationManagerCompat.from(this)
        val notificationChannelName = "${getString(R.string.app_name)} Notification"
        val description = getString(R.string.push_notification)
        val notificationChannel =
            NotificationChannel(packageName, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.apply {
            enableVibration(true)
            this.description = description
            this.setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun enableStrictMode() {
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build()
        )
    }

    /**
     * Registers the three Criteo ad units with the SDK; a CriteoInitException is logged rather
     * than rethrown, so a failed ad setup does not stop startup.
     */
    private fun initCriteo() {
        val mrec = CriteoAdUnit.MREC
        val banner = CriteoAdUnit.BANNER
        val leaderBoard = CriteoAdUnit.LEADER_BOARD
        val adUnits = listOf(
            BannerAdUnit(mrec.type, mrec.size),
            BannerAdUnit(banner.type, banner.size),
            BannerAdUnit(leaderBoard.type, leaderBoard.size)
        )
        try {
            Criteo.Builder(this, CRITEO_PUBLISHER_ID).run {
                debugLogsEnabled(false)
                adUnits(adUnits)
                init()
            }
        } catch (exception: CriteoInitException) {
            Timber.e(exception, "Failed to initialize Criteo SDK")
        }
    }

    /**
     * initialize() on the auth repository runs before isLoggedIn is collected, and the collection
     * then runs on the IO dispatcher.
     */
    private fun initializeIdentity() {
        // Initialize Identity service via the auth repository
        authRepository.initialize()

        // Observe login status to toggle bookmark sync
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels an enable or disable call that is still suspended when a newer
            // login value arrives, so only the latest state is applied.
            authRepository.isLoggedIn.collectLatest { isLoggedIn ->
                Timber.d("Bookmarks: isLoggedIn - $isLoggedIn")
                if (isLoggedIn) {
                    Timber.d("Bookmarks: Enabling bookmark sync")
                    bookmarkSyncManager.enableSync()
                } else {
                    Timber.d("Bookmarks: Disabling bookmark sync")
                    bookmarkSyncManager.disableSync()
                }
            }
        }
    }

    private fun initializeTaboola() = Taboola.init(TBLPublisherInfo(TABOOLA_PUBLISHER_ID))
    /**
     * Log calls made before this tree is planted in onCreate are not passed to it.
     */
    private fun initializeTimber() = Timber.plant(CrashReportingTree())

    /**
     * Removes the two legacy overlay names from the stored set, e.g. stored ["Earthquakes", "A"]
     * becomes {"A"}; a null stored value is written back as an empty set, and the set is rewritten
     * even when nothing was removed.
     */
    private fun migrateOverlayPreference() {
        val overlays = preferenceStorage.activeWeatherOverlays()?.toMutableList() ?: mutableListOf()
        val legacyOverlays = listOf("Earthquakes", "TemperaturePlots")
        legacyOverlays.forEach {
            if (overlays.contains(it)) {
                overlays.remove(it)
            }
        }
        preferenceStorage.setActiveWeatherOverlays(overlays.toHashSet())
    }

    private fun migrateVideoAutoplayPreference() {
        // Migrate old "autoplay" setting
        val oldSharedPrefs = getSharedPreferences(getString(R.string.database_name), Context.MODE_PRIVATE)
        // The key is removed once it is found, so the default video setting is only reset to -1 on
        // the first launch that still has the old key.
        if (oldSharedPrefs.contains("auto_play")) {
            oldSharedPrefs.edit().run {
                remove("auto_play")
                apply()
            }
            preferenceStorage.setDefaultVideoSetting(-1)
        }
    }

    private fun setUniqueDeviceId() {
        // Generated only while no id is stored, so the same id is kept across later launches.
        if (preferenceStorage.uniqueDeviceId == null) {
            preferenceStorage.uniqueDeviceId = UUID.randomUUID().toString()
        }
        Timber.d("Unique Device Id - %s", preferenceStorage.uniqueDeviceId.toString())
    }

    override fun onCreate() {
        // Hilt performs field injection here, so every injected field used below is only valid
        // after this call.
        super.onCreate()
        // ThumbnailView (a SimpleDraweeView) can only be built once Fresco is initialized. The build
        // packs no native libraries, so Fresco keeps images in Java memory and decodes with the platform.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false)
        // Registers the injected observer for process-wide foreground and background lifecycle
        // events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifeCycleObserver)
        initializeTimber()
        createPushNotificationChannel()
        // Airship takes off with the autopilot the manifest names (NbcAutoPilot).
        Autopilot.automaticTakeOff(this)
        ongoingNotification.initialize(this)
        setUniqueDeviceId()
        analyticsDispatcher.addKit(ParselyAnalyticsKit(this))
        analyticsDispatcher.addKit(LoggableKit())
        // Runs on Dispatchers.Default; if any step throws, the remaining steps in this block are
        // skipped and the error is logged.
        scope.launch {
            runCatching {
                // This object is passed as the listener, so onInitializationComplete receives the
                // ads SDK status.
                MobileAds.initialize(this@NbcNews, this@NbcNews)
                NbcRoomDatabase.getDatabase(this@NbcNews)
                pushNotificationTagsManager.initializeCustomTags()
                initializeTaboola()

                // initialize geolocation asap
                if (!MarketUtils.isRsnMarket()) {
                    // Skipped when MarketUtils reports an RSN market.
                    locationHelper.refreshLocation(
                        this@NbcNews,
                        locationUpdateUtils,
                    )
                }
            }.onFailure {
                Timber.e(it)
            }
        }
        // Criteo setup and the identity observer start on the main thread after the background
        // block is launched, without waiting for it.
        initCriteo()
        initializeIdentity()
        val oldSharedPrefs: SharedPreferences =
            getSharedPreferences(getString(R.string.database_name), Context.MODE_PRIVATE)
        // Deletes the old home page key (same value as PREVIOUS_SELECTED_HOME_PAGE) from the
        // legacy preference file named by R.string.database_name.
        if (oldSharedPrefs.contains("selected_home_page")) {
            oldSharedPrefs.edit().run {
                remove("selected_home_page")
                apply()
            }
        }
        // Both migrations run on every launch.
        migrateVideoAutoplayPreference()
        migrateOverlayPreference()
    }

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Only logs the status; startup does not wait for this callback.
        Timber.i("NbcAdView: onInitializationComplete: $initializationStatus")
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.createLocalizedContext(this, MarketUtils.isTelemundo())
    }
}
