package com.cylara.news.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.BaseLocationViewModel
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.isFahrenheit
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.config.ConfigUtils
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.network.model.WeatherLocation
import com.cylara.news.network.model.WeatherLocationSearch
import com.cylara.news.ui.locations.GpsPermissionState
import com.cylara.news.ui.locations.SavedRecentLocation
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import com.weather.pangea.geom.LatLng
import com.weather.pangea.map.camera.CameraPosition
import com.weather.pangea.map.camera.CameraPositionBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds saved and recent weather locations, search state and camera helpers; all database work
 * runs on the IO dispatcher in viewModelScope.
 */
@HiltViewModel
class LocationViewModel @Inject constructor(
    val weatherRepository: WeatherRepository,
    val locationUpdateUtils: LocationUpdateUtils,
    private val preference: PreferenceStorage,
    val configUtils: ConfigUtils,
    private val analyticsManager: AnalyticsManager,
    val twcAlertsManager: TwcAlertsManager,
    val apiClient: ApiClient,
    context: Context
) : ViewModel(), BaseLocationViewModel {

    /**
     * Taken straight from the Room singleton rather than injected, so handleCurrentLocation can
     * reach it through the view model.
     */
    val locationDao: LocationDao = NbcRoomDatabase.getInstance().getLocationDao()
    var clickedLocationJob: Job? = null
    val locationApiResult = MutableLiveData<ApiResult<*>>()
    val viewLocationApiResult: MutableLiveData<ApiResult<*>> = locationApiResult
    private val zoomLevel = 8.0

    private val searchResults = MutableLiveData<ArrayList<WeatherLocation>?>()
    val searchResultsView: MutableLiveData<ArrayList<WeatherLocation>?> = searchResults

    var currentLocation: Location? = null
    var cameraPosition: CameraPosition? = null
    val gpsLocation = MutableSharedFlow<Location?>(extraBufferCapacity = 1)
    var searchJob: Job? = null

    val gpsPermissionState = GpsPermissionState(context)

    fun updateLocations(locations: ArrayList<Location>) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.replaceAll(locations)
        }
    }

    suspend fun observeCurrentLocation(onLocation: (Location?) -> Unit) {
        locationDao.flowCurrentLocation().collect { onLocation(it) }
    }

    fun addSaveLocation(location: Location) {
        trackLocationAction(WeatherActionName.ADD_NEW_LOCATION.value)

        val liveData: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            // New saved locations go to the end; with three rows stored the new one gets order 4.
            val order = locationDao.countAll() + 1
            location.order = order
            location.isTemperatureAlertOn = true
            location.locationType = "saved"
            locationDao.insertLocation(location)
            liveData.postValue(true)
            // Alert subscriptions are refreshed only when the new location has an alert turned on.
            if (location.isAlertEnabled()) {
                twcAlertsManager.refreshAlertSubscriptions()
            }
        }
    }

    fun getClickedLocation(location: Location) {
        clickedLocationJob = viewModelScope.launch(Dispatchers.IO) {
            trackLocationAction("SEARCH")
            locationApiResult.postValue(ApiResult.Loading)
            // Each forecast emission replaces the Loading state, so observers see Loading first
            // and then every later result.
            weatherRepository.getWeatherForecastFlow(
                location
            ).collect { result ->
                // The dialog shows the place's current conditions.
                locationApiResult.postValue(
                    if (result is ApiResult.Success) ApiResult.Success(
                        (result.data as WeatherForecast?)?.currentObservation?.let {
                            CurrentConditionsUIModel.fromObservation(it, configUtils, preference.isFahrenheit(), null, null)
                        }
                    ) else result
                )
            }
        }
    }

    fun getLocationSearchResults(location: String) {
        // A running search is cancelled first so an older, slower query cannot post results over a
        // newer one.
        if (searchJob != null && searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Queries of two characters or fewer clear the results instead of calling the API;
            // "ab" posts null, "abc" searches.
            if (location.isEmpty() || location.length <= 2) {
                searchResults.postValue(null)
            } else {
                trackLocationAction("SEARCH")
                val endpoint = configUtils.getConfig().configurations?.endpoints
                // The configured search URL is a format template that takes the query; with no
                // endpoint configured the template is empty.
                val weatherSearchUrl = String.format(endpoint?.weatherSearch.orEmpty(), location)

                val response = weatherRepository.apiClient.getApiService().searchWeatherLocations(
                    url = weatherSearchUrl
                ).dataOrNull() as WeatherLocationSearch?
                searchResults.postValue(response?.data?.items)
            }
        }
    }

    fun saveLocation(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the count plus one as the new order for the row matching this placeId.
            val order = locationDao.countAll() + 1
            locationDao.updateLocationName(order, location.placeId)
        }
    }

    fun updateSelectedLocation(location: Location) {
        val booleanLiveData: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            val locationId = location.placeId
            locationDao.deleteByName(locationId)
            booleanLiveData.postValue(true)
        }
    }

    fun deleteLocation(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.deleteLocation(location)
        }
    }

    fun addDefaultLocation(locations: ArrayList<Location>) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.insertAll(locations)
        }
    }

    fun clearRecentLocations() {
        trackLocationAction("CLEAR")
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.deleteRecentLocations()
        }
    }

    fun addRecentLocation(location: Location) {
        val liveData: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            val savedLocations = locationDao.getSavedLocations()
            // Checks whether this place is already stored, and as which type.
            val recentLocations = savedLocations.firstOrNull { it.placeId == location.placeId }
            when (recentLocations?.locationType) {
                "saved" -> {}
                "recent" -> {
                    // A repeat visit only refreshes the timestamp, which moves it to newest for
                    // the eviction below.
                    location.timestamp = System.currentTimeMillis()
                    locationDao.updateLocation(location)
                }

                else -> {
                    val recentList =
                        ArrayList(savedLocations.filter { it.locationType == "recent" })
                    location.apply {
                        // Recent entries use order -1, which keeps them apart from saved ones,
                        // whose order starts at 1.
                        order = -1
                        locationType = "recent"
                        timestamp = System.currentTimeMillis()
                        isTemperatureAlertOn = true
                        isPrecipitationAlertOn = false
                        isLightningAlertOn = false
                        isNwsAlertOn = false
                    }
                    // With five recent locations stored, the oldest one is replaced.
                    val oldRecentLocation =
                        if (recentList.size == 5) {
                            // The smallest timestamp is the oldest visit; with fewer than five
                            // recents nothing is removed.
                            recentList.minByOrNull { it.timestamp }
                        } else null

                    // Inserts the new recent location and removes the evicted one, if any, in a
                    // single DAO call.
                    locationDao.swapLocations(location, oldRecentLocation)
                }
            }
            liveData.postValue(true)
        }
    }

    /** Saves the location from the save dialog and shows its forecast. */
    fun addNewLocation(onMoveToForecast: () -> Unit, location: Location) {
        addSaveLocation(location.apply { isCurrent = true })
        selectLocation(location, onMoveToForecast)
    }

    /** Shows the location's forecast without saving it; it is kept among the recents. */
    fun addCurrentAddress(onMoveToForecast: () -> Unit, location: Location) {
        addRecentLocation(location.apply { isCurrent = true })
        selectLocation(location, onMoveToForecast)
    }

    /** A tap on a saved or recent location shows its forecast. */
    fun skipToMainForecastUserForRecentOnce(location: Location, onMainForecastSelected: () -> Unit) {
        selectLocation(location, onMainForecastSelected)
    }

    /** Stores the saved locations in the order the user dragged them to (title rows and recents skipped). */
    fun insertLocationForSaved(items: List<SavedRecentLocation>) {
        val saved = items.mapNotNull { it.location }.filter { it.isSavedLocation }
        saved.forEachIndexed { index, location -> location.order = index }
        updateLocations(ArrayList(saved))
    }

    /** Opening or closing the search re-reads the location grants, which may have changed in the system settings. */
    fun toggleCurrentLocationForGpsOffState(isActive: Boolean) {
        gpsPermissionState.refreshPermissionState()
    }

    /** Makes [location] the one the forecast shows (the selected row), then calls [onSelected] on the main thread. */
    private fun selectLocation(location: Location, onSelected: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val locations = locationDao.getAllLocations()
            locations.forEach { it.isCurrent = it.placeId == location.placeId }
            locationDao.replaceAll(locations)
            withContext(Dispatchers.Main) { onSelected() }
        }
    }

    /**
     * Centres the map on the location at the fixed zoom of 8.0.
     */
    fun toCameraPosition(location: Location): CameraPosition {
        return CameraPositionBuilder()
            .setTarget(LatLng(location.latitude, location.longitude))
            .setZoom(zoomLevel)
            .build()
    }

    fun trackLocationAction(actionName: String) {
        analyticsManager.trackModuleAction(ActionModule.LOCATION_DROP_DOWN, actionName)
    }
}
