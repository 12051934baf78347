/*
 * Persists app, device and weather settings in one SharedPreferences store. Most properties hand
 * their reads and writes to typed delegates (Boolean, Int, Long, String, string set), each bound
 * to one key from the companion object and one default, and all sharing one lazily created store.
 * The set* helpers write fixed or inverted values through those same properties, while several
 * flags are constant getters that never touch the store. Facade strings go to
 * DefaultPreferenceFacade, and the weather layout list is kept as Gson JSON in a string
 * preference.
 */
package com.cylara.news.core

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylara.news.PreferenceFacade
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.lang.reflect.Type
import javax.inject.Singleton
import kotlin.Lazy

@Singleton
open class SharedPreferenceStorage constructor(context: Context, facadeDependency: Lazy<*>) : PreferenceStorage, PreferenceFacade {
    private val defaultFacade: DefaultPreferenceFacade = DefaultPreferenceFacade(facadeDependency)
    /**
     * Created on the first .value access rather than at construction; every delegate and both
     * listener methods receive this same Lazy, so all of them work on one SharedPreferences
     * instance.
     */
    private val preferences: Lazy<SharedPreferences> = lazy { context.getSharedPrefForDefaultAppWidgetProvider() }

    /**
     * The set* helpers below assign through these delegated properties, so a helper call and a
     * direct assignment write the same key.
     */
    override var onboardingCompleted: Boolean by BooleanPreference(preferences, PREF_ONBOARDING, false)
    override var onboardingWeatherCompleted: Boolean by BooleanPreference(preferences, PREF_WEATHER_ONBOARDING, false)
    override var watchReplayModeOn: Boolean by BooleanPreference(preferences, PREF_WATCH_REPLAY_MODE, false)
    override var sunsetDone: Boolean by BooleanPreference(preferences, PREF_SUNSET_DONE, false)
    /**
     * Fixed values with no preference key behind them.
     */
    override val wwwSubdomain: String = "www"
    override val emptyValue: String = ""
    override var adobeSavedMonthName: String? by StringPreference(preferences, ADOBE_SAVED_MONTH_NAME, null)
    /**
     * Its default is 1, unlike the 0 used by the other Int counters here.
     */
    override var adobeTimesVisited: Int by IntPreference(preferences, ADOBE_TIMES_VISITED, 1)
    override var adobeIsOldVisitor: Boolean by BooleanPreference(preferences, ADOBE_VISITOR_TYPE, false)
    override var adobeLastVisitDate: Long by LongPreference(preferences, ADOBE_LAST_VISIT_DATE, 0L)
    override var dismissedBreakingNewsId: Int by IntPreference(preferences, PREF_BREAKING_DISMISS, 0)
    override var dismissedExclusiveNewsId: Int by IntPreference(preferences, PREF_EXCLUSIVE_DISMISS, 0)
    override var dismissedBroadcastNewsId: Int by IntPreference(preferences, PREF_BROADCAST_DISMISS, 0)
    override var selectedRadarLayerName: String? by StringPreference(preferences, SELECTED_LAYER, "")
    /**
     * This one HashSet instance is the default for the singleton's lifetime; a set read from
     * SharedPreferences must not be changed in place, so replace the whole set through
     * setSelectedOverlays.
     */
    override var selectedOverlays: Set<String> by StringSetPreference(preferences, SELECTED_OVERLAYS, HashSet())
    override var selectedMapType: String? by StringPreference(preferences, MAP_TYPE, "Light")
    override var lastVisitTime: Long by LongPreference(preferences, PREF_LAST_VISIT_TIME, 0L)
    override var usPrivacy: String? by StringPreference(preferences, US_PRIVACY, US_PRIVACY_DEFAULT)
    override var rdpAdsValue: Int by IntPreference(preferences, RDP_ADS_VALUE, 0)
    override var uniqueDeviceId: String? by StringPreference(preferences, UNIQUE_DEVICE_ID, null)
    /**
     * Read and written only through the public timeDisplayModeName alias below.
     */
    private var playBackMode: String? by StringPreference(preferences, PREF_PLAYBACK_MODE, "PAST_FUTURE")
    /**
     * Stored under the key HasSuccessfulRegistration and reachable only through
     * setRegisteredForTwcAlerts and setAlertsUnregistered.
     */
    private var registeredForTwcAlerts: Boolean by BooleanPreference(preferences, REGISTERED_TWC_ALERTS, false)
    override var twcOneTimeUnsubscribe: Boolean by BooleanPreference(preferences, TWC_ONE_TIME_UNSUBSCRIBE, false)
    override var fcmToken: String? by StringPreference(preferences, PREF_FCM_TOKEN, null)
    override var alertInboxLastVisitTime: Long by LongPreference(preferences, PREF_ALERTS_INBOX_LAST_VISIT_TIME, 0L)
    override var webTextZoomLevel: Int by IntPreference(preferences, WEB_TEXT_ZOOM_LEVEL, 100)
    /**
     * Defaults to true, so Fahrenheit values show until false is stored.
     */
    override var showFahrenheitValues: Boolean by BooleanPreference(preferences, SHOW_FAHRENHEIT_VALUES, true)
    /**
     * The default is evaluated once, while this singleton is constructed, from the two MarketUtils
     * checks; later changes in their result don't change it.
     */
    private var isVideoAutoPlayEnabled: Boolean by BooleanPreference(
        preferences,
        VIDEO_AUTO_PLAY_ENABLED,
        MarketUtils.isTelemundo() || MarketUtils.isRsnMarket()
    )
    override var videoAutoPlayFlag: Int by IntPreference(preferences, VIDEO_AUTO_PLAY_FLAG, -1)
    override var weatherHourlyGraphType: String? by StringPreference(preferences, PREF_WEATHER_HOURLY_GRAPH_TYPE, "")
    override var lastUpdatedConfigTime: Long by LongPreference(preferences, PREF_LAST_UPDATED_CONFIG_TIME, 0L)
    override var versionName: String? by StringPreference(preferences, VERSION_NAME, "")
    override var isOneTimeAlertInboxClear: Boolean by BooleanPreference(preferences, ONE_TIME_ALERT_INBOX_CLEAR, false)
    /**
     * The default comes from the default_ongoing_refresh integer resource, read once through
     * context during construction.
     */
    override var onGoingRefreshInterval: Int by IntPreference(
        preferences,
        ON_GOING_REFRESH_INTERVAL,
        context.resources.getInteger(R.integer.default_ongoing_refresh)
    )
    override var isOngoingNotificationEnabled: Boolean by
        BooleanPreference(preferences, PREF_ONGOING_NOTIFICATION_ENABLED, true)
    override var homePage: String? by StringPreference(preferences, PREF_HOME_PAGE, "")
    override var adobeExpCloudId: String? by StringPreference(preferences, ADOBE_EXPERIENCE_CLOUD_ID, null)
    /**
     * Both accessors pass straight through to playBackMode, so reads and writes reach
     * PREF_PLAYBACK_MODE with "PAST_FUTURE" as the default.
     */
    override var timeDisplayModeName: String?
        get() = playBackMode
        set(value) { playBackMode = value }
    override var firebaseId: String? by StringPreference(preferences, PREF_FIREBASE_ID, null)
    private var versionPriorTo7: Boolean by BooleanPreference(preferences, PREF_VERSION_PRIOR_TO_7, false)
    override var inAppMessagingEnabled: Boolean by BooleanPreference(preferences, PREF_IN_APP_MESSAGING, true)
    override var isAltForecastEnabled: Boolean by BooleanPreference(preferences, PREF_ALT_FORECAST, false)
    /**
     * This class never writes these three keys; reads return what the store holds or the defaults.
     */
    override val isTwcAlertsEnabled: Boolean by BooleanPreference(preferences, PREF_TWC_ALERTS_ENABLED, true)
    override val gppString: String? by StringPreference(preferences, IAB_GPP_STRING, null)
    override val gppSid: String? by StringPreference(preferences, IAB_GPP_SID, null)
    /**
     * orEmpty turns a null stored value into a non-null String; fwServerUrl does the same with
     * fwUrl.
     */
    override val fwDefaultAssetId: String get() = fwAssetId.orEmpty()
    private val fwAssetId: String? by StringPreference(preferences, PREF_FW_ASSET_ID, "")
    override val fwServerUrl: String get() = fwUrl.orEmpty()
    private val fwUrl: String? by StringPreference(preferences, PREF_FW_SERVER_URL, "")

    /**
     * Used only by defaultLayout to serialize and parse the list.
     */
    private val gson = Gson()

    //------------------------ weather ------------------------//
    private var defaultLayoutPreference: String? by StringPreference(preferences, PREF_DEFAULT_LAYOUT, "")
    /**
     * Both default to non-null strings ("-" and "-1"), so an unset key reads as those rather than
     * null.
     */
    override var currentConditionMode: String? by StringPreference(preferences, PREF_CURRENT_CONDITION, "-")
    override var currentConditionIconCode: String? by
        StringPreference(preferences, PREF_CURRENT_CONDITION_ICON, "-1")
    override var autoPlayRadar: Boolean by BooleanPreference(preferences, PREF_AUTO_PLAY_RADAR, true)
    override var userModifiedWeatherLayout: Boolean by
        BooleanPreference(preferences, PREF_USER_MODIFIED_WEATHER_LAYOUT, false)

    /**
     * Each of these helpers writes a fixed true; none of them resets its flag to false.
     */
    override fun setOnboardingCompleted() {
        onboardingCompleted = true
    }

    override fun setOnboardingWeatherCompleted() {
        onboardingWeatherCompleted = true
    }

    override fun setAdobeIsOldVisitor() {
        adobeIsOldVisitor = true
    }

    override fun setSelectedOverlays(overlays: HashSet<String>) {
        selectedOverlays = overlays
    }

    override fun setRegisteredForTwcAlerts() {
        registeredForTwcAlerts = true
    }

    /**
     * Inverted: passing true stores false under HasSuccessfulRegistration, and passing false
     * stores true.
     */
    override fun setAlertsUnregistered(unregistered: Boolean) {
        registeredForTwcAlerts = !unregistered
    }

    // The autoplay choice the settings switch stores (-1 until one is made)
    override fun getFeatureStatus() = videoAutoPlayFlag

    override fun setInstalledVersionPriorTo7(prior: Boolean) {
        versionPriorTo7 = prior
    }

    /**
     * Overwrites versionName with a fixed literal instead of reading the installed app's version.
     */
    override fun resetVersionName() {
        versionName = "8.4.1"
    }

    override fun getPrimaryFacadeString(): String {
        return defaultFacade.getPrimaryFacadeString()
    }

    override fun getSecondaryFacadeString(): String {
        return defaultFacade.getSecondaryFacadeString()
    }

    /**
     * This and the other constant-false flags below are plain getters; nothing written to the
     * store changes their result.
     */
    override val isAdsDisabled: Boolean
        get() = false

    override val isFeatureEnabled: Boolean
        get() = false

    /**
     * Reads through isFeatureEnabled, so it is false in this class, and assignments are discarded.
     */
    override var shouldShowOnboardingForTesting: Boolean
        get() = isFeatureEnabled
        set(_) {} // the testing switch is kept by DevSharedPreferenceStorage only

    override val isLocationTrackingEnabled: Boolean
        get() = false

    override val isNotificationSoundEnabled: Boolean
        get() = false

    override val isMarketSupported: Boolean
        get() = false

    override val isDebugMode: Boolean
        get() = false

    override val isPremiumUser: Boolean
        get() = false

    override fun clearCachedData() {
        // No cached data is kept by this storage.
    }

    // Stored as JSON in the default layout preference.
    override var defaultLayout: List<*>?
        get() {
            // List<*> gives Gson no element type, so elements come back as its default types:
            // ["radar",3] reads as a two-element list holding "radar" and 3.0.
            val type: Type = object : TypeToken<List<*>>() {
            }.type
            // Assigning null stores the text "null", which parses back to null; stored text that
            // isn't valid JSON makes fromJson throw JsonSyntaxException.
            return gson.fromJson(defaultLayoutPreference, type)
        }
        set(value) {
            // Each assignment re-serializes the whole list and overwrites PREF_DEFAULT_LAYOUT; it
            // does not set userModifiedWeatherLayout.
            defaultLayoutPreference = gson.toJson(value)
        }

    override fun setUserModifiedWeatherLayout() {
        userModifiedWeatherLayout = true
    }

    override val isWeatherLayoutSupported: Boolean
        get() = false

    /**
     * Opens the lazy store if nothing has yet. SharedPreferences holds listeners only weakly, so
     * the caller must keep its own reference or the listener can be collected and stop firing.
     */
    fun registerPreferenceListener(prefChangeListener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        preferences.value.registerOnSharedPreferenceChangeListener(prefChangeListener)
    }

    /**
     * Takes effect only for the same instance that was registered.
     */
    fun unregisterPreferenceListener(prefChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.value.unregisterOnSharedPreferenceChangeListener(prefChangeListener)
    }

    /**
     * These strings are the stored keys; renaming one leaves values saved under the old key
     * unreachable.
     */
    companion object {
        private const val PREF_ONBOARDING = "pref_onboarding"
        private const val PREF_WEATHER_ONBOARDING = "pref_weather_onboarding"
        private const val PREF_WATCH_REPLAY_MODE = "pref_watch_replay_mode"
        private const val PREF_SUNSET_DONE = "pref_sunset_done"
        private const val ADOBE_SAVED_MONTH_NAME = "ADOBE_SAVED_MONTH_NAME"
        private const val ADOBE_TIMES_VISITED = "ADOBE_TIMES_VISITED"
        private const val ADOBE_VISITOR_TYPE = "ADOBE_VISITOR_TYPE"
        private const val ADOBE_LAST_VISIT_DATE = "ADOBE_LAST_VISIT_DATE"
        private const val PREF_BREAKING_DISMISS = "pref_breaking_dismiss"
        private const val PREF_EXCLUSIVE_DISMISS = "pref_exclusive_dismiss"
        private const val PREF_BROADCAST_DISMISS = "pref_broadcast_dismiss"
        private const val SELECTED_LAYER = "SELECTED_LAYER"
        private const val SELECTED_OVERLAYS = "SELECTED_OVERLAYS"
        private const val MAP_TYPE = "MAP_TYPE"
        private const val RDP_ADS_VALUE = "gad_rdp"
        private const val PREF_LAST_VISIT_TIME = "pref_last_visit_time"
        private const val US_PRIVACY = "IABUSPrivacy_String"
        private const val US_PRIVACY_DEFAULT = "1YNN"
        private const val UNIQUE_DEVICE_ID = "uniqueDeviceId"
        private const val PREF_PLAYBACK_MODE = "pref_playback_mode"
        /**
         * Several key strings differ from their constant names (this one, "Font size",
         * "temperature_value", "auto_play"); only the string matters to the store.
         */
        private const val REGISTERED_TWC_ALERTS = "HasSuccessfulRegistration"
        private const val TWC_ONE_TIME_UNSUBSCRIBE = "TWC_ONE_TIME_UNSUBSCRIBE"
        private const val PREF_FCM_TOKEN = "pref_fcm_token"
        private const val PREF_ALERTS_INBOX_LAST_VISIT_TIME = "pref_alerts_inbox_last_visit_time"
        private const val WEB_TEXT_ZOOM_LEVEL = "Font size"
        private const val SHOW_FAHRENHEIT_VALUES = "temperature_value"
        private const val VIDEO_AUTO_PLAY_ENABLED = "auto_play"
        private const val VIDEO_AUTO_PLAY_FLAG = "video_auto_play_flag"
        private const val PREF_WEATHER_HOURLY_GRAPH_TYPE = "pref_weather_hourly_graph_type"
        private const val PREF_LAST_UPDATED_CONFIG_TIME = "pref_last_updated_config_time"

        private const val VERSION_NAME = "version_name"
        private const val ONE_TIME_ALERT_INBOX_CLEAR = "pref_one_time_alert_inbox_cleared"
        private const val ON_GOING_REFRESH_INTERVAL = "ongoing_refresh_interval"
        private const val PREF_ONGOING_NOTIFICATION_ENABLED = "ONGOING_NOTIFICATION_ENABLED"
        private const val PREF_HOME_PAGE = "pref_selected_home_page"
        private const val ADOBE_EXPERIENCE_CLOUD_ID = "ADOBE_EXPERIENCE_CLOUD_ID"
        private const val PREF_FIREBASE_ID = "pref_firebase_id"
        private const val PREF_VERSION_PRIOR_TO_7 = "pref_installed_version_prior_to_7"
        private const val PREF_IN_APP_MESSAGING = "pref_in_app_messaging_enabled"
        private const val PREF_ALT_FORECAST = "pref_alt_forecast_enabled"
        private const val PREF_TWC_ALERTS_ENABLED = "pref_twc_alerts_enabled"
        private const val IAB_GPP_STRING = "IABGPP_HDR_GppString"
        private const val IAB_GPP_SID = "IABGPP_GppSID"
        private const val PREF_FW_ASSET_ID = "pref_fw_default_asset_id"
        private const val PREF_FW_SERVER_URL = "pref_fw_server_url"

        // weather
        const val PREF_DEFAULT_LAYOUT = "pref_weather_default_layout"
        const val PREF_CURRENT_CONDITION = "pref_current_condition"
        const val PREF_CURRENT_CONDITION_ICON = "pref_current_condition_icon"
        const val PREF_AUTO_PLAY_RADAR = "pref_auto_play_radar"
        /**
         * Backs userModifiedWeatherLayout, which this class sets only through
         * setUserModifiedWeatherLayout.
         */
        const val PREF_USER_MODIFIED_WEATHER_LAYOUT = "pref_weather_user_modified_layout"
    }
}
