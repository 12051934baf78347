/*
 * Turns a repository stream that carries a location, a forecast result and a news-feed result into
 * one shared flow of ApiResult<ForecastUiModel> for the weather screen. forecastFlow emits Loading
 * while either result is still loading and Error when either has no data. Otherwise it replaces
 * currentForecastUiModel and fills it with hourly, ten-day, current-condition, alert and feed
 * modules. updateVideo and updateGallery write into whatever model is current at the time they are
 * called, so they depend on that replacement happening first. Lifecycle callbacks, a preference
 * listener and user actions all lead to refresh, which asks the repository to load. Results come
 * back only through the repository stream, and the loading and locationChanged states and
 * navigationEvents carry signals to the UI.
 */
package com.cylara.news.viewmodel

import android.accounts.NetworkErrorException
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.isFahrenheit
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.GallerySlideUiModel
import com.cylara.news.model.GalleryUiModel
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isTwcLocation1
import com.cylara.news.model.room.isTwcLocation2
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.hasData
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.network.model.Video
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.forecast.ForecastUiModel
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.ui.forecast.WeatherForecastModel
import com.cylara.news.ui.weather.alerts.WeatherAlertsUIModel
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.cylara.news.ui.weather.tenday.TenDayVM
import com.cylara.news.ui.weather.video.VideoUiModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Dagger fills customTabServiceController by member injection after the constructor has run, so it
 * is not yet set while the init block runs.
 */
@HiltViewModel
class ComposeWeatherViewModel @Inject constructor(
    private val repository: WeatherRepository,
    val configUtils: ConfigUtils,
    val preferenceStorage: PreferenceStorage,
    private val appContext: Context,
    db: NbcRoomDatabase,
    private val articleMapper: IArticleMapper,
    val analyticsManager: AnalyticsManager,
    private val twcAlertsManager: TwcAlertsManager
) : ViewModel() {
    /**
     * The location of the last wrapper the forecast collector handled. It is null until then, so
     * the first comparison takes the id branch.
     */
    private var currentLocation: Location? = null
    /**
     * The time of the last onPause. It stays 0 until the first pause, and onResume never refreshes
     * while it is 0.
     */
    private var lastUpdateTime = 0L
    /**
     * Set on every refresh call, including calls from the preference listener and from setFilter.
     */
    private var lastRefreshMillis = 0L
    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    /**
     * With replay 1 and one extra slot, a late subscriber still gets the last event. Once both
     * slots are full, DROP_LATEST drops the new value instead of suspending the emitter.
     */
    private val _refreshEvents = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val refreshEvents: SharedFlow<Unit> = _refreshEvents

    /**
     * Starts true, so the first screen treats the location as new. The forecast collector sets it
     * back to false after each wrapper it builds from.
     */
    @JvmField
    val locationChanged = mutableStateOf(true)

    /**
     * Cleared when a wrapper has missing data or reports loaded as false.
     */
    @JvmField
    val loading = mutableStateOf(false)

    private val mutableWeatherModules = MutableLiveData<List<WeatherModule>>()

    // Holds the latest built model
    var currentForecastUiModel = ForecastUiModel()

    /**
     * shareIn with WhileSubscribed(5_000) and replay 1 starts this upstream for the first
     * subscriber and stops it 5 s after the last one leaves. The next start emits Loading again,
     * and new subscribers first receive the latest result.
     */
    val forecastFlow: Flow<ApiResult<ForecastUiModel>> = flow<ApiResult<ForecastUiModel>> {
        emit(ApiResult.Loading)

        // Runs as a separate child coroutine of this upstream so the location comparison does not
        // hold up the forecast collect below; it is cancelled when sharing stops.
        viewModelScope.launch(currentCoroutineContext().job) {
            // collectLatest drops an unfinished comparison when a newer location arrives. Example:
            // both locations pass the TWC check and swCode differs but swShortName is equal, so
            // the result is not changed. currentLocation is updated by the collector below only
            // after it emits.
            repository.currentLocationWeatherFlow.map { it.location }.collectLatest { newLocation ->
                // Calculate if location changed
                val changed = if (newLocation.isTwcLocation1() && currentLocation?.isTwcLocation1() == true) {
                    // Both are TWC, changed only when both swCode and swShortName differ
                    newLocation.swCode != currentLocation?.swCode &&
                            newLocation.swShortName != currentLocation?.swShortName
                } else {
                    // Not both TWC, compare only the id
                    newLocation.id != currentLocation?.id
                }

                locationChanged.value = changed
            }
        }

        // Each wrapper leads to at most one emission. Returning early also skips the
        // currentLocation update at the end.
        repository.currentLocationWeatherFlow.collect {
            val weatherWrapper = it
            val weatherModel = WeatherForecastModel()
            weatherModel.let { model ->
                model.forecast = null;
                model.newsFeed = null
            }

            // When either part is still loading, Loading is emitted and loading, currentLocation
            // and locationChanged are left as they were.
            val firstData = weatherWrapper.weatherForecast is ApiResult.Loading
            val secondData = weatherWrapper.newsFeed is ApiResult.Loading
            if (firstData || secondData) {
                emit(ApiResult.Loading)
                return@collect
            }

            // When either part has no data, an Error wrapping NetworkErrorException is emitted and
            // the loading indicator is cleared.
            if (!weatherWrapper.weatherForecast.hasData() || !weatherWrapper.newsFeed.hasData()) {
                loading.value = false
                emit(ApiResult.Error(NetworkErrorException(), null))
                return@collect
            }

            weatherModel.forecast = (weatherWrapper.weatherForecast as ApiResult<WeatherForecast>).dataOrNull()
            weatherModel.newsFeed = (weatherWrapper.newsFeed as ApiResult<NewsFeed>).dataOrNull()

            val location = weatherWrapper.location
            emit(try {
                // The field is replaced before it is populated, because updateVideo and
                // updateGallery write into currentForecastUiModel rather than into the local
                // model.
                currentForecastUiModel = ForecastUiModel()
                currentForecastUiModel.also { model ->
                    HourlyUiModel.populateHourlyModels(
                        weatherModel.forecast,
                        model, preferenceStorage, configUtils, appContext
                    )
                    // A single Formatters instance is shared by every ten-day row built below.
                    val formatters = TenDayVM.Companion.Formatters()
                    val meta = weatherModel.newsFeed?.data?.meta
                    // If there are no daily forecasts, the ten-day list is empty rather than null.
                    model.tenDayConditionVM = weatherModel.forecast?.dailyForecasts?.map {
                        TenDayVM.fromObservation(
                            appContext, it, configUtils,
                            preferenceStorage.isCelsius(),
                            meta,
                            formatters
                        )
                    } ?: listOf()

                    // Without a current observation, the fresh model keeps its default
                    // current-conditions value.
                    weatherModel.forecast?.currentObservation?.let { observation ->
                        model.currentConditionsUIModel = CurrentConditionsUIModel.fromObservation(
                            observation,
                            configUtils,
                            preferenceStorage.isFahrenheit(),
                            preferenceStorage.currentConditionIconCode,
                            preferenceStorage.currentConditionMode
                        )
                    }

                    // Alerts are built only when location.isTwcLocation2() is true. Missing counts
                    // become 0, and missing URLs stay null.
                    model.weatherAlerts = if (location.isTwcLocation2()) {
                        WeatherAlertsUIModel(
                            weatherModel.forecast?.alertsCount?.general?.count ?: 0,
                            weatherModel.forecast?.links?.alertsUrl,
                            weatherModel.forecast?.alertsCount?.school?.count ?: 0,
                            weatherModel.forecast?.links?.schoolAlertsUrl
                        )
                    } else null

                    // The inner feed meta is stored on the model and its name is overwritten with
                    // the outer meta name, or "" when that is absent.
                    weatherModel.newsFeed?.let { newsFeed ->
                        newsFeed.data?.meta?.let { feedMeta ->
                            model.meta = feedMeta
                            feedMeta.name = newsFeed.meta?.name ?: ""
                        }

                        // Items are mapped by position. Index 0 is used only if it is a video and
                        // index 1 only if it is a gallery. Index 2 is either meet-the-team or cast
                        // to Post, and every later index is cast to MeetTheTeam. A failed cast
                        // throws, and the catch below turns the whole emission into Error.
                        weatherModel.newsFeed?.data?.items?.forEachIndexed { index, newsFeedItem ->
                            when (index) {
                                0 -> {
                                    if (newsFeedItem?.kind == Kind.VIDEO) {
                                        updateVideo(newsFeedItem as Video)
                                    }
                                }

                                1 -> {
                                    if (newsFeedItem?.kind == Kind.GALLERY) {
                                        updateGallery(newsFeedItem as Gallery)
                                    }
                                }

                                2 -> {
                                    if (newsFeedItem?.kind == Kind.MEET_THE_TEAM) {
                                        model.meetTheTeam = newsFeedItem as MeetTheTeam
                                    } else {
                                        model.breakingContent = articleMapper.mapPost(
                                            newsFeedItem as Post,
                                            newsFeed.data?.meta?.name ?: "",
                                            ""
                                        )
                                    }
                                }

                                else -> {
                                    model.meetTheTeam = newsFeedItem as MeetTheTeam
                                }
                            }
                        }
                    }
                }
                // The catch turns any exception thrown while building the model into an Error with
                // null data in place of Success.
                ApiResult.Success(currentForecastUiModel)
            } catch (e: Exception) {
                ApiResult.Error(e, null)
            })
            // Update last known location
            currentLocation = weatherWrapper.location
            locationChanged.value = false

            // A wrapper whose loaded flag is false marks the end of a refresh.
            if (!weatherWrapper.loaded) { // Refresh finished
                loading.value = false
            }
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 1)


    val weatherModules: LiveData<List<WeatherModule>>
        get() = mutableWeatherModules

    /**
     * Read once from preferences when the view model is built; later preference changes do not
     * update it.
     */
    val mutableOptIn = MutableLiveData(preferenceStorage.isOnboardingWeatherCompleted())
    val optIn: LiveData<Boolean?>
        get() = mutableOptIn

    /**
     * If slides is null, the slide list is null. A missing thumbnail or caption becomes "", and a
     * missing title also becomes "".
     */
    fun updateGallery(it: Gallery) {
        val gallerySlides = it.slides?.map {
            GallerySlideUiModel(it.thumbnailUrl ?: "", it.caption ?: "")
        }
        currentForecastUiModel.mapGallery =
            GalleryUiModel(it.title ?: "", it, gallerySlides)
    }

    /**
     * Rebuilds the module list and the forecast model (the temperature unit it is built in) on any
     * preference change, whatever the key.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        mutableWeatherModules.value =
            WeatherModule.fromModuleNames(preferenceStorage.getDefaultLayoutList())
        refresh(false)
    }

    /**
     * The listener is declared above this block, so it is already initialized when it is
     * registered. The cast assumes preferenceStorage is a SharedPreferenceStorage; anything else
     * throws during construction.
     */
    init {
        mutableWeatherModules.value =
            WeatherModule.fromModuleNames(preferenceStorage.getDefaultLayoutList())
        (preferenceStorage as SharedPreferenceStorage).registerPreferenceListener(preferenceListener)
    }

    // Created with the view model but not read anywhere in this class
    private val bufferedEvents = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * The repository call runs on IO and is not awaited. Its result arrives later through
     * currentLocationWeatherFlow in forecastFlow.
     */
    fun refresh(isUserInitiated: Boolean) {
        lastRefreshMillis = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            repository.refresh(isUserInitiated)
        }
    }

    /** The weather pill picked ("forecast" or "radar"): the forecast is loaded again. */
    fun setFilter(filter: String) {
        refresh(false)
    }

    // Whether the video forecast module is on screen, sent on every scroll of the forecast.
    val weatherNavigationItemEvent = MutableSharedFlow<Boolean>()

    /** A new forecast screen loads the forecast; one only rotated (orientation changed) keeps it. */
    fun onScreenCreated(context: Context, orientation: MutableState<Int>) {
        // Example: the stored value is portrait and the current one is landscape, so there is no
        // refresh and the stored value becomes landscape. A later creation in landscape then
        // refreshes.
        val current = context.resources.configuration.orientation
        if (orientation.value == current) {
            refresh(false)
        }
        orientation.value = current
    }

    /** Back on screen: the modules are tracked, and the forecast reloads once the refresh interval has passed since the last load and the last pause. */
    fun onResume() {
        // MarketUtils.isTablet() is passed as the refreshing flag, so on a tablet getTrackingNames
        // returns "".
        analyticsManager.trackLogout(getTrackingNames(MarketUtils.isTablet()))
        val elapsed = System.currentTimeMillis() - lastRefreshMillis
        // Example with a 600 s interval: the last refresh was 700 s ago and the pause 300 s ago,
        // so the second check fails and there is no refresh. Both have to reach the interval.
        if (lastUpdateTime != 0L) {
            val unit = TimeUnit.MILLISECONDS
            if (unit.toSeconds(elapsed) >= configUtils.getCacheRefreshInterval() &&
                unit.toSeconds(System.currentTimeMillis() - lastUpdateTime) >= configUtils.getCacheRefreshInterval()) {
                refresh(false)
            }
        }
    }

    fun onPause() {
        lastUpdateTime = System.currentTimeMillis()
    }

    /** Pull to refresh and the retry button: a load the user asked for. */
    fun makeForecastServiceCall() {
        refresh(true)
    }

    /** A swipe through the maps gallery, tracked by direction. */
    fun mapSwipeEvent(right: Boolean) {
        analyticsManager.trackWeatherModule(ActionModule.PAGE_SWIPE, if (right) WeatherActionName.SWIPE_RIGHT else WeatherActionName.SWIPE_LEFT, Template.GALLERY)
    }

    fun updateVideo(newsFeedItem: Video) {
        val episodeTitle = newsFeedItem.title ?: ""
        val description = newsFeedItem.dateString ?: ""
        val url = newsFeedItem.url ?: ""
        val categoryName = newsFeedItem.eyebrow?.label ?: ""
        val identifier = newsFeedItem.featuredImage?.large ?: ""
        val name = newsFeedItem.featuredImage?.small ?: ""
        // length is in milliseconds, and hours are dropped. For 754000 ms, 754000/60000 = 12 and
        // 754 % 60 = 34, giving "12:34". For 3725000 ms the result is "2:05", not "62:05".
        val duration = "%d:%02d".format(
            newsFeedItem.length / 60000 % 60,
            newsFeedItem.length / 1000 % 60
        )
        // Writes into whichever model is current, so a call made outside forecastFlow changes the
        // latest published model.
        currentForecastUiModel.videoForecast =
            VideoUiModel(
                episodeTitle,
                description,
                url,
                categoryName,
                name,
                identifier,
                duration,
                newsFeedItem
            )
    }

    /**
     * Removes the listener registered in init so that preference changes no longer refresh a
     * cleared view model.
     */
    override fun onCleared() {
        (preferenceStorage as SharedPreferenceStorage).unregisterPreferenceListener(preferenceListener)
    }

    /**
     * Example: modules [A, B] give "1 a, 2 b", where a and b are their tracking names. If
     * refreshing is true or there are no modules, the result is "".
     */
    fun getTrackingNames(refreshing: Boolean): String {
        if (!refreshing) {
            return mutableWeatherModules.value?.withIndex()
                ?.joinToString(", ") {
                    "${it.index + 1} ${it.value.trackingName.value}" // `index` starts at 0
                } ?: ""
        }
        return ""
    }

    // Navigation requests emitted by navigateTo
    val navigationEvents = MutableSharedFlow<WeatherNavRoute>(replay = 0, extraBufferCapacity = 7)

    /**
     * The method to be called in the UI to trigger navigation.
     */
    fun navigateTo(
        route: WeatherNavRoute,
        actionModule: ActionModule? = null,
        actionName: WeatherActionName? = null,
        actionCustomName: String? = null
    ) {
        // track the action if actionName was passed from the click
        if (actionName != null && actionModule != null) {
            // When both an actionName and an actionCustomName are given, the actionName is tracked
            // and the custom name is ignored.
            analyticsManager.trackModuleAction(actionModule, actionName.value)
        } else if (actionCustomName != null && actionModule != null) {
            analyticsManager.trackModuleAction(actionModule, actionCustomName)
        }

        // do the navigation
        viewModelScope.launch {
            // There is no replay, so a route emitted while nothing collects is lost. The 7 buffer
            // slots only absorb bursts while a collector is active.
            navigationEvents.emit(route)
        }
    }

}
