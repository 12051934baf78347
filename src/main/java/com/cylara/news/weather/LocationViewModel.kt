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
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.PermissionHelper
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.dao.LocationDao
import com.cylara.news.data.room.model.SavedLocation
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.LocationSearchResponse
import com.cylara.news.network.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationViewModel(private val repository: WeatherRepository, private val locationUpdateUtils: LocationUpdateUtils, private val configUtils: ConfigUtils) : ViewModel() {
    val locationDao: LocationDao =
        NbcRoomDatabase.getDatabase().locationDao()

    /**
     * This flag lives only in memory, so it must be set again after the ViewModel is recreated.
     */
    private var locationPermitted = false
    private var coroutineJob: Job? = null

    /**
     * Each read of this property asks the DAO for a new LiveData, so a caller should keep one
     * reference rather than re-reading the getter.
     */
    val locations:LiveData<List<SavedLocation>>
        get() = locationDao.getAllLocations()

    val selectedLocation:LiveData<SavedLocation>
        get() = locationDao.getSelectedLocation()

    fun addDefaultLocation(locations: ArrayList<SavedLocation>) {
        viewModelScope.launch (Dispatchers.IO) {
            locationDao.insertAll(locations)
        }
    }

    /**
     * This returns a fresh LiveData that receives true once, after the insert finishes. Callers
     * observe it to know when the write has completed.
     */
    fun addLocation(location: SavedLocation): MutableLiveData<Boolean> {
        val alertsLiveData: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch (Dispatchers.IO) {
            val count = locationDao.count

            // The new location goes at the end: with 3 saved rows, count is 3, so the location
            // gets position 3 (positions are zero-based). Reading count and inserting are two
            // separate DAO calls, so two concurrent adds can end up with the same position.
            location.position = count
            location.isSelected = true
            locationDao.insert(location)
            alertsLiveData.postValue(true)
        }

        return alertsLiveData
    }

    /**
     * The location is selected only by its locationKey, and the rest of the passed object is
     * ignored.
     */
    fun updateSelectedLocation(location: SavedLocation): MutableLiveData<Boolean> {
        val alertsLiveData: MutableLiveData<Boolean> = MutableLiveData()
        viewModelScope.launch (Dispatchers.IO) {
            val key = location.locationKey
            locationDao.setSelected(key)
            alertsLiveData.postValue(true)
        }
        return alertsLiveData
    }

    fun updateLocations(locations: ArrayList<SavedLocation>) {
        viewModelScope.launch (Dispatchers.IO) {
            locationDao.updateAll(locations)
        }
    }

    fun updateWeatherAlerts(location: SavedLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.updateWeatherAlerts(location)
        }
    }

    fun deleteLocation(location: SavedLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.delete(location)
        }
    }

    fun setLocationPermitted(locationPermitted: Boolean) {
        this.locationPermitted = locationPermitted
    }

    fun isLocationPermitted():Boolean{
        return locationPermitted
    }

    fun requestCurrentLocationPermission(fragment: Fragment, requestPermission: ActivityResultLauncher<Array<String>>,isSettings:Boolean=false, intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>, function: (Boolean) -> Unit) {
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

        // The permission check uses fine location only, so if only coarse location is granted, the
        // request path still runs.
        if(PermissionHelper.isGranted(fragment.requireContext(), ACCESS_FINE_LOCATION)){
            function.invoke(true)
            // The callback reports success as soon as the permission is held, before the location
            // settings check runs. The location update starts only after that check passes.
            locationUpdateUtils.checkLocationSettings(fragment.requireContext(),intentSenderRequest){
                locationUpdateUtils.updateCurrentLocation(locationDao, com.google.android.gms.tasks.b(), isSettings)
            }
        }else{
            if(fragment.shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)){
                // The dialog answers through these fragment result keys. Each listener clears
                // itself so a later request does not fire an old handler.
                fragment.setFragmentResultListener("result_ok"){_,_ ->
                    fragment.clearFragmentResultListener("result_ok")
                    requestPermission.launch(permissions)
                }
                fragment.setFragmentResultListener("result_cancelled"){_,_ ->
                    fragment.clearFragmentResultListener("result_cancelled")
                    function.invoke(false)
                }
                with(PermissionRationaleDialog){
                    // Passing false selects the foreground wording of the rationale, and passing
                    // true (used below) selects the background wording.
                    build(false).show(fragment.parentFragmentManager, this.tag())
                }
            }else{
                requestPermission.launch(permissions)
            }
        }
    }

    fun requestBackgroundLocationPermission(fragment: Fragment, requestPermission: ActivityResultLauncher<String>, function: (Boolean) -> Unit){
        if(PermissionHelper.isGranted(fragment.requireContext(), ACCESS_BACKGROUND_LOCATION)){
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
                with(PermissionRationaleDialog){
                    build(true).show(fragment.parentFragmentManager, this.tag())
                }
            }else{
                requestPermission.launch(ACCESS_BACKGROUND_LOCATION)
            }
        }
    }

    val searchResults = MutableLiveData<ApiResult<ArrayList<SavedLocation>?>>()

    fun searchLocation(query: String) {
        // Queries shorter than three characters are reported as an error
        if(query.length < 3){
            // The exception type only carries the "too short" signal to observers. "ab" (2
            // characters) is rejected, and "abc" is searched.
            searchResults.postValue(ApiResult.ErrorResult(IndexOutOfBoundsException()))
            return
        }

        // Loading is posted only after the length check, so a short query goes straight to an
        // error and never shows a loading state.
        searchResults.postValue(ApiResult.LoadingResult)

        // The format string is read once per call, before launch, and then filled with the raw
        // query through String.format.
        val searchUrlFormat = configUtils.getSearchUrlFormat()

        coroutineJob?.let {
            if(it.isActive){
                it.cancel()
            }
        }

        coroutineJob = viewModelScope.launch(Dispatchers.IO) {
            // Each call cancels the previous search job that is still active, so a slower earlier
            // query cannot overwrite the result of a newer one. Cancellation is cooperative, so a
            // request already in flight may still run to completion.
            val url = searchUrlFormat.format(query)
            val result = repository.searchLocations(url)
            val searchResponse: LocationSearchResponse? = unwrap(result) as LocationSearchResponse?
            val searchLocations = searchResponse?.itemList
            // A field missing from the response becomes an empty string or 0.0. Every result is
            // marked as the current and selected location with position -1, and the DAO never sees
            // it until addLocation assigns a real position.
            val items: ArrayList<SavedLocation>? = searchLocations?.items?.map { SavedLocation(
                locationName = it.name ?: "",
                position = -1,
                locationLatitude = it.latitude ?: 0.0,
                locationLongitude = it.longitude ?: 0.0,
                region = it.region ?: "",
                administrativeArea = it.state ?: "",
                country = it.country ?: "",
                postalCode = it.postalCode ?: "",
                alertSunSetSunRise = false,
                alertSevereWeatherStart = false,
                alertSevereWeatherEnd = false,
                alertAirQuality = false,
                currentLocation = true,
                selected = true)
            } as ArrayList<SavedLocation>?
            searchResults.postValue(ApiResult.SuccessResult(items))
        }
    }
}
