/*
 * Gives the app read access to the newest stored Config: a coroutine started in init collects the
 * data store's config flow and keeps each non-null value in a lateinit field. Most getters check
 * isConfigLoaded first and return an empty string, false, a default or null until a config
 * arrives. getAdobeId, buildAssetUrl, getNavigationItems, getCacheRefreshInterval,
 * getThemedAssetUrl and getComscoreIdentifier call getConfig directly, and that throws
 * UninitializedPropertyAccessException before the first config. The flag check joins a stored
 * preference with the config's flags, and URLs are built by filling format templates taken from
 * the config.
 */
package com.cylara.news.config

import android.content.Context
import android.net.Uri
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.network.model.config.Advertising
import com.cylara.news.network.model.config.Config
import com.cylara.news.network.model.config.Team
import com.cylara.news.network.model.config.TabBarItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Utility class to provide access to important configuration items.
 */
class ConfigUtils(
        configDataStore: IConfigDataStore,
        private val context: Context,
        private val preferenceStorage: PreferenceStorage,
) {
    private var initialized = false
    /**
     * Assigned only through updateConfig; isConfigLoaded reports whether it has been assigned yet.
     */
    private lateinit var config: Config

    /**
     * Null emissions are skipped, so a config that has loaded stays in place until a newer
     * non-null one replaces it.
     */
    init {
        CoroutineScope(Dispatchers.Default).launch {
            // keep the latest stored config
            configDataStore.configFlow.collectLatest { storedConfig ->
                if (storedConfig != null) {
                    updateConfig(storedConfig)
                }
            }
        }
    }

    internal fun updateConfig(config: Config) {
        this.config = config
    }

    fun getAdvertising(): Advertising? {
        return if (isConfigLoaded()) getConfig().configurations?.advertising else null
    }

    fun isFlagEnabled(): Boolean {
        // A stored status of -1 defers to the config's primary flag, 1 forces the flag on, and any
        // other value forces it off.
        return if (preferenceStorage.getFeatureStatus() == -1) {
            isPrimaryFlagEnabled()
        } else {
            preferenceStorage.getFeatureStatus() == 1
        }
    }

    /**
     * Needs a loaded config; a missing call sign gives an empty string.
     */
    fun getAdobeId(): String {
        return getConfig().configurations?.adobe?.callSign ?: ""
    }


    fun getConfig(): Config {
        return config
    }

    /**
     * Get the cache retention time from the config
     */
    fun getCacheTimeoutMillis(): Long {
        val timeout = if (isConfigLoaded()) {
            // The config value is in seconds, and the default is 300 seconds; 300 becomes 300000
            // milliseconds below.
            getConfig().configurations?.cache?.config ?: 5 * 60L
        } else {
            5 * 60L
        }
        // convert to milliseconds
        return timeout * 1000L
    }

    /**
     * Get station catalogId
     */
    fun getCatalogId(): String {
        return if (isConfigLoaded()) {
            getConfig().configurations?.domain ?: ""
        } else {
            ""
        }
    }

    /**
     * @param assetName is the name of the image to serach for
     * Build a url to download station logo
     * @return String station logo url
     */
    fun buildAssetUrl(assetName: String): String {
        val assetUrl = getConfig().configurations?.assets?.stationLogo ?: ""
        val id = getAdobeId().lowercase(Locale.getDefault())
        // The template's placeholders get the lowercased Adobe id first, then the asset name. With
        // no template the result is an empty string.
        return String.format(assetUrl, id, assetName)

    }

    fun getNavigationItems(): ArrayList<TabBarItem>? {
        return getConfig().configurations?.navigation?.tabBar
    }

    /**
     * For each team-picker entry, adds the first team in the full teams list with the same uri.
     * The result follows the picker's order, skips entries with no match, and repeats a team if
     * the picker repeats it. It is empty before a config loads.
     */
    fun getFavoriteTeams(): ArrayList<Team> {
        val favoriteTeams: ArrayList<Team> = arrayListOf()
        val teamList =
                if (isConfigLoaded()) getConfig().configurations?.navigation?.teamPicker else null
        teamList?.let {
            for (team in teamList) {
                if (isConfigLoaded()) {
                    getConfig().configurations?.teams
                } else {
                    null
                }?.firstOrNull {
                    it.getUri() == team.getUri()
                }?.let {
                    favoriteTeams.add(it)
                }
            }
        }
        return favoriteTeams
    }

    fun getCacheRefreshInterval(): Long {
        // Returns 0 when the config has no home cache value.
        return getConfig().configurations?.cache?.home ?: 0
    }

    fun getWeatherUrl(latitude: Double, longitude: Double): String {
        return if (isConfigLoaded()) {
            // Latitude and longitude go in as one comma-joined argument; 1.5 and 2.0 give
            // "1.5,2.0".
            getConfig().configurations?.weather?.getDataEndpoint()?.format("$latitude,$longitude")
        } else {
            null
        } ?: ""
    }


    fun getThemedAssetUrl(assetName: String, isDarkThemeSelected: Boolean): String? {
        // The first placeholder gets "dark" or "light" and the second the asset name. It returns
        // null when the config has no weather-icon template.
        return getConfig().configurations?.assets?.weatherIcons?.format(
                if (isDarkThemeSelected) "dark" else "light",
                assetName
        )
    }

    /** The weather icon for a condition code, in the dark or light set. */
    fun getWeatherIconUrl(iconCode: String?, isDarkThemeSelected: Boolean): String =
        getThemedAssetUrl(iconCode.orEmpty(), isDarkThemeSelected).orEmpty()

    /**
     * This method will tell if the config was loaded and is available, or the SDK is still waiting for the config
     */
    fun isConfigLoaded(): Boolean {
        return ::config.isInitialized
    }
    /**
     * Each flag check returns false before a config loads or when the flag or its android value is
     * absent.
     */
    fun isPrimaryFlagEnabled(): Boolean {
        if (!isConfigLoaded()) return false
        return getConfig().featureFlags?.videoAutoPlay?.android ?: false
    }

    fun isSecondaryFlagEnabled(): Boolean {
        if (!isConfigLoaded()) return false
        return getConfig().featureFlags?.dismissibleRoadblock?.android ?: false
    }

    fun isTertiaryFlagEnabled(): Boolean {
        if (!isConfigLoaded()) return false
        return getConfig().featureFlags?.videoContinuousPlay?.android ?: false
    }

    /** The weather-alert subscription endpoint for [deviceId]; empty until a config with one loads. */
    fun getNotificationEndpointURI(deviceId: String): String {
        val endpoint = if (isConfigLoaded()) {
            getConfig().configurations?.weather?.getNotifications()?.endpoints?.subscription
        } else {
            null
        }
        // The device id is added as an encoded deviceId query parameter. It returns an empty
        // string when there is no subscription endpoint.
        return endpoint?.let { Uri.parse(it).buildUpon().appendQueryParameter("deviceId", deviceId).build().toString() }.orEmpty()
    }

    fun getComscoreIdentifier(): String {
        // Needs a loaded config; a missing name gives an empty string.
        return getConfig().configurations?.comscoreApplicationName ?: ""
    }

    companion object
}
