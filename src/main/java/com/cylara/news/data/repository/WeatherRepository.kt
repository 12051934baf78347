/*
 * Fetches a weather forecast and a weather news feed for a location and publishes them as
 * WeatherWrapper values through shared flows. Reading currentLocationWeatherFlow first starts the
 * lazy currentSourceFlow, which begins collecting the stored current location; each new
 * latitude/longitude produces a screen flow from getWeatherScreenFlow, and collectors see only the
 * newest one. getWeatherScreenFlow keeps one replaying flow per weather URL key and uses
 * currentWeather as a cached result, both to show while loading and to fall back on when a request
 * fails. refresh emits a screen flow on demand and keeps selectedLocation in step.
 */
package com.cylara.news.data.repository

import com.cylara.news.config.ConfigUtils
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.WeatherWrapper
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.NewsFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class WeatherRepository(val apiClient: ApiClient, nbcRoomDatabase: NbcRoomDatabase,
                        private val configUtils: ConfigUtils) {

    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    private val locationDao: LocationDao = nbcRoomDatabase.getLocationDao()

    /**
     * Holds at most one entry, because a call with a new key removes the previous key's flow
     * before adding its own.
     */
    private val forecastFlows = mutableMapOf<String, MutableSharedFlow<WeatherWrapper>>()
    private val locationFlow = MutableSharedFlow<Location>(replay = 1)
    val selectedLocation = locationFlow

    // Emits a new weather screen flow whenever the stored current location changes.
    private val currentSourceFlow by lazy {
        // Replay 1 hands a collector that subscribes late the last screen flow; the buffer
        // of 6 lets emit return without waiting for slow collectors.
        MutableSharedFlow<Flow<WeatherWrapper>>(replay = 1, extraBufferCapacity = 6).also {
            scope.launch {
                collectCurrentSource(it)
            }
        }
    }

    /**
     * flatMapLatest stops collecting the previous screen flow when a new one arrives, so only
     * results for the latest location reach collectors.
     */
    val currentLocationWeatherFlow: Flow<WeatherWrapper> by lazy {
        currentSourceFlow.flatMapLatest {
            it
        }
    }

    private var currentWeather: WeatherWrapper? = null
    /**
     * Empty until the first call, so the first removal from forecastFlows finds nothing.
     */
    private var currentKey = ""

    fun getWeatherScreenFlow(location: Location): Flow<WeatherWrapper> {
        val key = configUtils.getWeatherUrl(location.latitude, location.longitude)
        // Example: moving from key A to key B drops A's flow and creates a fresh one for B. A
        // later call with B reuses that flow, and its replay gives new collectors the last result.
        if (key != currentKey) {
            forecastFlows.remove(currentKey)
            currentKey = key
        }

        val flow = forecastFlows.getOrPut(key) {
            MutableSharedFlow(replay = 1)
        }

        scope.launch(Dispatchers.IO) {
            // The cached wrapper is marked loaded and shown at once. If there is no cache or it
            // holds an error, a Loading placeholder is shown instead.
            val currentValue = currentWeather?.apply { loaded = true }
            if (currentValue == null || currentValue.weatherForecast is ApiResult.Error ||
                currentValue.newsFeed is ApiResult.Error) {
                flow.emit(WeatherWrapper(location, ApiResult.Loading, ApiResult.Loading))
            } else {
                flow.emit(currentValue)
            }

            // The forecast and news requests run concurrently, and both are awaited before
            // anything is emitted.
            val deferredForecast = async {
                apiClient.getApiService().fetchWeatherForecast(key)
            }

            val deferredWeatherNews = async {
                val url = configUtils.getConfig().configurations?.endpoints?.weatherNewsUrl
                apiClient.getApiService().fetchNewsFeedByUrl(url ?: "")
            }

            val forecast = deferredForecast.await()
            val newsFeed: ApiResult<NewsFeed> = deferredWeatherNews.await()
            val current = currentWeather
            // With a cached result, either error keeps the old data on screen with loaded set to
            // false. Without a cache, the result is emitted and cached even if it holds errors.
            if ((forecast is ApiResult.Error || newsFeed is ApiResult.Error) &&
                current != null) {
                current.loaded = false
                flow.emit(current)
            } else {
                val wrapper = WeatherWrapper(location, forecast, newsFeed)
                currentWeather = wrapper
                flow.emit(wrapper)
            }
        }
        return flow
    }

    /**
     * Each call builds its own flow, separate from forecastFlows, which carries a single forecast
     * result.
     */
    fun getWeatherForecastFlow(location: Location): MutableSharedFlow<ApiResult<*>> {
        val key = configUtils.getWeatherUrl(location.latitude, location.longitude)
        val flow = MutableSharedFlow<ApiResult<*>>(replay = 1)
        scope.launch(Dispatchers.IO) {
            flow.emit(apiClient.getApiService().fetchWeatherForecast(key))
        }
        return flow
    }

    /**
     * With listenCurrent, builds the screen flow from the stored current location, or from the
     * cached wrapper's location when none is stored. Nothing is emitted if neither exists.
     */
    suspend fun refresh(listenCurrent: Boolean) {
        val flow = currentSourceFlow
        if (listenCurrent) {
            val current = locationDao.getCurrentLocation()
            if (current != null) {
                val weatherFlow = getWeatherScreenFlow(current)
                flow.emit(weatherFlow)
                locationFlow.emit(current)
            } else {
                currentWeather?.let {
                    val weatherFlow = getWeatherScreenFlow(it.location)
                    flow.emit(weatherFlow)
                    locationFlow.emit(it.location)
                }
            }
        } else {
            // Sends the last screen flow out again (blocks until there is one).
            flow.emit(flow.first())
        }
    }

    private suspend fun collectCurrentSource(screenFlows: MutableSharedFlow<Flow<WeatherWrapper>>) {
        // Only latitude/longitude changes pass through, and collectLatest abandons work for a
        // location that has been superseded.
        val flow = locationDao.flowCurrentLocation().distinctUntilChangedBy {
            it?.latitude to it?.longitude
        }
        flow.collectLatest { location ->
            if (location != null) {
                // Cleared so the new place starts from a Loading placeholder rather than the
                // previous place's data.
                currentWeather = null
                locationFlow.emit(location)
                val weatherFlow = getWeatherScreenFlow(location)
                screenFlows.emit(weatherFlow)
            } else {
                locationDao.deleteByName("TwcLocation 2")
            }
        }
    }
}
