/*
 * Holds the weather screen's state: map visibility, a refresh flag, and LiveData for the forecast
 * and the weather gallery. Both fetches run on Dispatchers.IO in viewModelScope, build their URLs
 * from ConfigUtils and hand the work to WeatherRepository. The forecast LiveData is filled by the
 * repository itself, while the gallery result is patched here and then posted. buildAdConfig reads
 * the GameInfo last passed to updateForecastResponse, so that call must come first for the ad to
 * carry a content id and title.
 */
package com.cylara.news.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.mapboxsdk.geometry.LatLng
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.ResultUnwrapper
import com.cylara.news.network.model.DailyForecast
import com.cylara.news.network.model.GameInfo
import com.cylara.news.network.model.LocationSearchResponse
import com.cylara.news.network.model.WeatherData
import com.cylara.news.network.model.WeatherGalleryResponse
import com.cylara.news.network.model.config.LayerConfig
import com.cylara.news.news.ui.model.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WeatherViewModel(
    private val repository: WeatherRepository,
    private val configUtils: ConfigUtils
) : ViewModel() {

    /**
     * Kept so a new forecast request can cancel one still running, leaving at most one forecast
     * fetch in flight.
     */
    private var forecastJob: Job? = null
    private var forecastResponse: GameInfo? = null
    /**
     * Only the reference is private to set; callers can still post values into these
     * MutableLiveData objects.
     */
    var loading = MutableLiveData<Boolean>()
        private set
    var refreshing = MutableLiveData<Boolean>()
        private set

    private val mapVisible = MutableLiveData<Boolean>()
    val visibilityLiveData: LiveData<Boolean> get() = mapVisible

    private val forecastData = MutableLiveData<ApiResult<WeatherData>>()
    val forecastLiveData: LiveData<ApiResult<WeatherData>> get() = forecastData

    private val galleryData = MutableLiveData<ApiResult<LocationSearchResponse>>()
    private val galleryLiveData: LiveData<ApiResult<LocationSearchResponse>> = galleryData

    private val weatherData = MutableLiveData<ApiResult<WeatherGalleryResponse>>()
    val weatherLiveData: LiveData<ApiResult<WeatherGalleryResponse>> get() = weatherData

    fun getConfigItems(): ArrayList<LayerConfig> {
        return configUtils.getLayerConfigs()
    }

    fun getConfigLabel(): String {
        return configUtils.getConfigLabel()
    }

    /**
     * Returns false until a value has been delivered, and because setRefreshing uses postValue, a
     * read right after it may still see the old value.
     */
    fun isRefreshing(): Boolean {
        return refreshing.value?.let { it } ?: false
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun setMapVisible(isVisible: Boolean) {
        mapVisible.value = isVisible
    }

    fun setRefreshing(isRefreshing: Boolean) {
        refreshing.postValue(isRefreshing)
    }

    fun updateForecastResponse(response: GameInfo?) {
        forecastResponse = response
    }

    fun fetchWeatherForecast(weatherLatLng: LatLng) {
        if (forecastJob != null) {
            if (forecastJob?.isActive == true) {
                forecastJob?.cancel()
            }
        }

        // The config URL acts as a format pattern that receives one argument: the two coordinate
        // values of weatherLatLng joined by a comma.
        forecastJob = viewModelScope.launch(Dispatchers.IO) {
            val url = configUtils.getWeatherForecastUrl()
            val formattedUrl = url.format("${weatherLatLng.a()},${weatherLatLng.b()}")
            repository.fetchWeatherForecast(forecastData, formattedUrl)
        }
    }

    fun fetchWeatherGallery() {
        // Gallery fetches are never cancelled, so overlapping calls each post a result and the
        // last one to finish wins.
        viewModelScope.launch(Dispatchers.IO) {
            val url = configUtils.getWeatherGalleryUrl()
            val apiResult = repository.fetchWeatherGallery(url)

            (ResultUnwrapper.unwrap(apiResult) as WeatherGalleryResponse?)?.itemList()
                ?.gameInfo()?.setSourceUrl((ResultUnwrapper.unwrap(apiResult) as WeatherGalleryResponse?)?.sourceUrl().orEmpty())

            // Posted whatever the outcome, so observers must read success or failure from the
            // ApiResult itself.
            weatherData.postValue(apiResult)
        }
    }

    fun formatTheme(theme: String): String {
        return configUtils.formatTheme(theme)
    }

    fun formatObservation(observation: DailyForecast): String {
        // Only the observation code is passed on; the rest of the forecast is ignored.
        return configUtils.formatObservation(observation.observationCode())
    }

    /**
     * Section and page path both get the same path, and the content id and title fall back to an
     * empty string when no forecast response is set. Example: "RADAR AD" gives 320×50 on phone and
     * 728×90 on tablet, while "BOX AD" gives 300×250 on both.
     */
    fun buildAdConfig(adType: String): AdConfig {
        val adConfig = AdConfig()

        val path =
            if (MarketUtils.isPhone()) NAVIGATION_EL_TIEMPO else NAVIGATION_WEATHER
        adConfig.setSection(path)
        adConfig.setPagePath(path)
        adConfig.setContentId(forecastResponse?.content()?.id() ?: "")
        adConfig.setContentTitle(forecastResponse?.title() ?: "")

        // Keys must match exactly, including the spaces and upper case; any other adType leaves
        // the sizes at the defaults of a new AdConfig.
        when (adType) {
            CUSTOM_AD -> {
                adConfig.setPhoneWidth(BANNER_PHONE_WIDTH)
                adConfig.setPhoneHeight(CUSTOM_PHONE_HEIGHT)
                adConfig.setTabletWidth(CUSTOM_TABLET_WIDTH)
                adConfig.setTabletHeight(CUSTOM_TABLET_HEIGHT)
            }

            RADAR_AD -> {
                adConfig.setPhoneWidth(BANNER_PHONE_WIDTH)
                adConfig.setPhoneHeight(DEFAULT_PHONE_HEIGHT)
                adConfig.setTabletWidth(RADAR_TABLET_WIDTH)
                adConfig.setTabletHeight(RADAR_TABLET_HEIGHT)
            }

            BANNER_AD -> {
                adConfig.setPhoneWidth(BANNER_PHONE_WIDTH)
                adConfig.setPhoneHeight(DEFAULT_PHONE_HEIGHT)
                adConfig.setTabletWidth(BANNER_TABLET_WIDTH)
                adConfig.setTabletHeight(DEFAULT_TABLET_HEIGHT)
            }

            BOX_AD -> {
                adConfig.setPhoneWidth(BOX_PHONE_SIZE)
                adConfig.setPhoneHeight(SMALL_BOX_TABLET_HEIGHT)
                adConfig.setTabletWidth(BOX_PHONE_SIZE)
                adConfig.setTabletHeight(SMALL_BOX_TABLET_HEIGHT)
            }
        }

        return adConfig
    }

    companion object {
        private const val NAVIGATION_EL_TIEMPO = "/el-tiempo"
        private const val NAVIGATION_WEATHER = "/weather"

        private const val CUSTOM_AD = "CUSTOM AD"
        private const val RADAR_AD = "RADAR AD"
        private const val BANNER_AD = "BANNER AD"
        private const val BOX_AD = "BOX AD"

        private const val BANNER_PHONE_WIDTH = 320
        private const val DEFAULT_PHONE_HEIGHT = 50
        private const val CUSTOM_PHONE_HEIGHT = 130
        private const val CUSTOM_TABLET_WIDTH = 375
        private const val CUSTOM_TABLET_HEIGHT = 152
        private const val RADAR_TABLET_WIDTH = 728
        private const val RADAR_TABLET_HEIGHT = 90
        private const val BANNER_TABLET_WIDTH = 320
        private const val DEFAULT_TABLET_HEIGHT = 50
        private const val BOX_PHONE_SIZE = 300
        private const val SMALL_BOX_TABLET_HEIGHT = 250
    }
}
