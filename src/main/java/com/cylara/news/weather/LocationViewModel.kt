/*
 * Keeps the user's weather locations in a Room table, asks for location permissions, and searches
 * for new places over the network. Saved rows are read as LiveData straight from the DAO, and
 * every write runs in a coroutine on the IO dispatcher inside viewModelScope, so pending work
 * stops when the view model is cleared. The permission methods borrow the caller's fragment and
 * result launchers and report back through a callback or through those launchers' own results. A
 * search posts Loading and then Error or Success to searchResults, and a place picked from those
 * results is stored with addLocation.
 */
package com.cylara.news.weather

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.cylara.news.config.ConfigUtils
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location as SavedLocation
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.WeatherLocationSearch
import com.cylara.news.old.weather.LocationPermissionRationaleDialogFragment
import com.cylara.news.ui.locations.requestLocationSettingsIfAllowed
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.utils.PermissionUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The location settings' view model (weather/settings): the weather locations with their alerts, in
 * the rows the weather tab keeps (model.room.Location), and the location search.
 */
@HiltViewModel
class LocationViewModel @Inject constructor(private val repository: WeatherRepository, private val locationUpdateUtils: LocationUpdateUtils, private val configUtils: ConfigUtils) : ViewModel() {
    val locationDao: LocationDao =
        NbcRoomDatabase.getInstance().getLocationDao()

    /**
     * Only set through setLocationPermitted and read through isLocationPermitted; it lives as long
     * as this view model and is not written to storage.
     */
    private var locationPermitted = false
    /**
     * Holds the running search so that the next searchLocations call can cancel it before
     * launching its own.
     */
    private var coroutineJob: Job? = null

    /**
     * Each read of this property calls observeFavorites again, so an observer should keep the
     * LiveData it got rather than reading the property repeatedly.
     */
    val locations:LiveData<List<SavedLocation>>
        get() = locationDao.observeFavorites()

    val selectedLocation:LiveData<SavedLocation?>
        get() = locationDao.observeCurrentLocation()

    /**
     * Rows are inserted exactly as given, so the caller must already have set their order and
     * current flag.
     */
    fun addDefaultLocation(locations: ArrayList<SavedLocation>) {
        viewModelScope.launch (Dispatchers.IO) {
            locationDao.insertAll(locations)
        }
    }

    /**
     * The returned LiveData receives true once the insert and the flag updates finish; if a DAO
     * call throws, nothing is posted.
     */
    fun addLocation(location: SavedLocation): MutableLiveData<Boolean> {
        val alertsLiveData: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch (Dispatchers.IO) {
            // The count is read before the insert, so with three saved rows holding orders 0, 1
            // and 2 the new row gets order 3 and sorts last.
            val count = locationDao.countAll()

            location.order = count
            location.locationType = "saved"
            locationDao.insertLocation(location)
            // Makes the new place the selected one: each row is rewritten with isCurrent true only
            // where its placeId matches, one update per row.
            locationDao.getAllLocations().forEach { it.isCurrent = it.placeId == location.placeId; locationDao.updateLocation(it) }
            alertsLiveData.postValue(true)
        }

        return alertsLiveData
    }

    /**
     * Uses the same per-row marking as addLocation without inserting anything; if no saved row has
     * this placeId, every row ends up not current.
     */
    fun selectLocation(location: SavedLocation): MutableLiveData<Boolean> {
        val alertsLiveData: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch (Dispatchers.IO) {
            val key = location.placeId
            locationDao.getAllLocations().forEach { it.isCurrent = it.placeId == key; locationDao.updateLocation(it) }
            alertsLiveData.postValue(true)
        }
        return alertsLiveData
    }

    /**
     * replaceAll receives the rows unchanged, so any new order values must already be set on them
     * by the caller.
     */
    fun updateLocationsOrder(locations: ArrayList<SavedLocation>) {
        viewModelScope.launch (Dispatchers.IO) {
            locationDao.replaceAll(locations)
        }
    }

    fun updateLocation(location: SavedLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.updateLocation(location)
        }
    }

    /**
     * The remaining rows keep their order values, so gaps can appear, and if the deleted row was
     * current no other row becomes current here.
     */
    fun deleteLocation(location: SavedLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.deleteLocation(location)
        }
    }

    fun setLocationPermitted(locationPermitted: Boolean) {
        this.locationPermitted = locationPermitted
    }

    fun isLocationPermitted():Boolean{
        return locationPermitted
    }

    /**
     * The callback gets true right away when fine location is held and false when the rationale
     * dialog is cancelled; after a launched permission request it is not called, so the caller
     * must handle that launcher's result.
     */
    fun requestCurrentLocationPermission(fragment: Fragment, requestPermission: ActivityResultLauncher<Array<String>>,isSettings:Boolean=false, intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>, onPerformLocationRequest: (Boolean) -> Unit) {
        val function = onPerformLocationRequest
        // Android 10 asks for background location together with the foreground permissions
        val permissions = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

        // Only fine location is checked, so a grant of coarse location alone still goes down the
        // request path.
        if(PermissionUtils.hasPermission(fragment.requireContext(), ACCESS_FINE_LOCATION)){
            function.invoke(true)
            // The callback reports success as soon as the permission is held, before the location
            // settings check runs. The location update starts only after that check passes; a
            // resolvable failure opens the system's location settings dialog.
            requestLocationSettingsIfAllowed(fragment.requireContext(), { failure ->
                if (failure is ResolvableApiException) {
                    intentSenderLauncher.launch(IntentSenderRequest.Builder(failure.resolution).build())
                }
            }) {
                locationUpdateUtils.startLocationUpdates()
            }
        }else{
            if(fragment.shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)){
                // The rationale dialog answers through fragment results; each listener clears
                // itself so it runs once, with OK launching the request and cancel reporting
                // false.
                fragment.setFragmentResultListener("result_ok"){_,_ ->
                    fragment.clearFragmentResultListener("result_ok")
                    requestPermission.launch(permissions)
                }
                fragment.setFragmentResultListener("result_cancelled"){_,_ ->
                    fragment.clearFragmentResultListener("result_cancelled")
                    function.invoke(false)
                }
                LocationPermissionRationaleDialogFragment()
                    .show(fragment.parentFragmentManager, "LocationPermissionRationaleDialogFragment")
            }else{
                requestPermission.launch(permissions)
            }
        }
    }

    /**
     * Follows the same three paths as the foreground request, but for background location alone
     * through a single-permission launcher.
     */
    fun requestBackgroundLocationPermission(fragment: Fragment, requestPermission: ActivityResultLauncher<String>, function: (Boolean) -> Unit){
        if(PermissionUtils.hasPermission(fragment.requireContext(), ACCESS_BACKGROUND_LOCATION)){
            function.invoke(true)
        }else{
            if(fragment.shouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION)){
                fragment.setFragmentResultListener("result_ok"){_,_ ->
                    fragment.clearFragmentResultListener("result_ok")
                    requestPermission.launch(ACCESS_BACKGROUND_LOCATION)
                }
                fragment.setFragmentResultListener("result_cancelled"){_,_ ->
                    fragment.clearFragmentResultListener("result_cancelled")
                    function.invoke(false)
                }
                LocationPermissionRationaleDialogFragment()
                    .show(fragment.parentFragmentManager, "LocationPermissionRationaleDialogFragment")
            }else{
                requestPermission.launch(ACCESS_BACKGROUND_LOCATION)
            }
        }
    }

    /**
     * Receives Error for a short query or a failed request, Loading before a request, and Success
     * with the mapped list.
     */
    val searchResults = MutableLiveData<ApiResult<ArrayList<SavedLocation>?>>()

    fun searchLocations(query: String) {
        // Queries shorter than three characters are reported as an error
        if(query.length < 3){
            // postValue is used here and below so the result can be set from the IO coroutine as
            // well as from the calling thread.
            searchResults.postValue(ApiResult.Error(IndexOutOfBoundsException(), null))
            return
        }

        searchResults.postValue(ApiResult.Loading)

        // The query is put into this template with String.format, so the template needs one
        // specifier for it; for example "…?q=%s" with the query "Paris" becomes "…?q=Paris".
        val searchUrlFormat = configUtils.getConfig().configurations?.endpoints?.weatherSearch.orEmpty()

        // Cancelling the earlier search keeps an older, slower response from overwriting the
        // results of the latest query.
        coroutineJob?.let {
            if(it.isActive){
                it.cancel()
            }
        }

        coroutineJob = viewModelScope.launch(Dispatchers.IO) {
            val url = searchUrlFormat.format(query)
            val result = repository.apiClient.getApiService().searchWeatherLocations(url = url)
            // When dataOrNull gives no data, a generic Error is posted and the coroutine ends
            // without a Success.
            val searchResponse: WeatherLocationSearch? = result.dataOrNull() as WeatherLocationSearch?
            if (searchResponse == null) {
                searchResults.postValue(ApiResult.Error(Exception(), null))
                return@launch
            }
            val searchLocations = searchResponse?.data
            // A field missing from the response becomes an empty string or 0.0. Every result has
            // position -1 and no alerts, and the DAO never sees it until addLocation assigns a
            // real position.
            val items: ArrayList<SavedLocation>? = searchLocations?.items?.map { SavedLocation(
                placeId = it.placeId ?: "",
                order = -1,
                latitude = it.latitude ?: 0.0,
                longitude = it.longitude ?: 0.0,
                name = it.locale ?: "",
                postalCode = it.postalCode ?: "",
                countryCode = it.countryCode ?: "",
                state = it.state ?: "",
                isNwsAlertOn = false,
                isLightningAlertOn = false,
                isPrecipitationAlertOn = false,
                isCurrent = false,
                isGpsEnabled = true,
                isDeletable = true,
                locationType = "saved",
                timestamp = System.currentTimeMillis())
            }?.let { ArrayList(it) }
            // Success can carry null when the response has no data or no items, which observers
            // must handle apart from an empty list.
            searchResults.postValue(ApiResult.Success(items))
        }
    }
}
