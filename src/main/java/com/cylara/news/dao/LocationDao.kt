/*
 * Declares the Room DAO for stored locations: lookups, LiveData and Flow views, inserts, updates
 * and deletes. Its one default method refreshes the current-location row from a device fix. It
 * finds that row, rounds the coordinates, asks the forecast service for city info at that point
 * and writes the result back, all in one Room transaction.
 */
package com.cylara.news.dao

import androidx.room.Dao
import androidx.lifecycle.LiveData
import androidx.room.Transaction
import com.cylara.news.config.ConfigUtils
import com.cylara.news.model.room.Location as RoomLocation
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.hasData
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.WeatherForecast
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * Data Access Object (DAO) for managing location-related data in the app.
 */

@Dao
interface LocationDao {

    /**
     * Called before the update only when saveLocation is set.
     */
    fun clearOldCurrent()

    @Transaction
    suspend fun updateCurrentLocationFromBackground(
        location: android.location.Location,
        configUtils: ConfigUtils,
        apiClient: ApiClient,
        saveLocation: Boolean,
    ): RoomLocation? {
        // If there is no row named TwcLocation 1, nothing is fetched or written and the result is
        // null.
        val currentLocation = findLocationByName("TwcLocation 1") ?: return null
        // The rounded coordinates are used both for the request and for the stored row, so the two
        // match.
        val lat = location.latitude.roundUpTo()
        val lon = location.longitude.roundUpTo()
        val url = configUtils.getWeatherUrl(lat, lon)
        Timber.d("Calling %s", url)

        val result = apiClient.getApiService().fetchWeatherForecast(url)

        // Any result without data ends here; an exception is logged only for an ApiResult.Error.
        if (!result.hasData) {
            Timber.e((result as? ApiResult.Error)?.exception, "Failed %s", url)
            return null
        }

        // A forecast without city info also returns null and leaves the database unchanged.
        val loc = result.dataOrNull<WeatherForecast>()?.cityInfo ?: return null
        val postalCode = loc.prefZipCode
        val city = loc.city
        val state = loc.state

        Timber.d("Success %s", url)
        Timber.d("Updating DB [%s, %s - %s]", city, state, postalCode)

        currentLocation.apply {
            if (saveLocation) clearOldCurrent()
            // A missing city, state or postal code is stored as an empty string; saveLocation also
            // turns the temperature alert on, and otherwise the row keeps its current setting.
            updateCurrentLocation(
                latitude = lat,
                longitude = lon,
                city = city.orEmpty(),
                state = state.orEmpty(),
                prefZipCode = postalCode.orEmpty(),
                isTemperatureAlertOn = if (saveLocation) true else currentLocation.isTemperatureAlertOn
            )
        }
        // Reads the row again, so the caller gets what was written and not the object read before
        // the update.
        return getCurrentLocation()
    }

    fun clearDatabase()

    fun getSavedLocationsCount(): Int

    fun observeLocations(): LiveData<List<RoomLocation>>

    fun hasCurrentLocation(): Boolean

    fun updateCurrentLocation(
        latitude: Double,
        longitude: Double,
        city: String,
        state: String,
        prefZipCode: String,
        isTemperatureAlertOn: Boolean,
    )

    fun countAll(): Int

    fun updateLocationName(id: Int, name: String)

    fun insertLocation(location: RoomLocation)

    fun getSavedLocations(): ArrayList<RoomLocation>

    fun insertAll(locations: ArrayList<RoomLocation>)

    fun updateLocation(location: RoomLocation)

    fun observeSavedLocations(): LiveData<List<RoomLocation>>

    fun flowLocations(): Flow<List<RoomLocation>>

    fun getAllLocations(): ArrayList<RoomLocation>

    /**
     * Called with TwcLocation 1 to find the row that updateCurrentLocationFromBackground
     * refreshes.
     */
    fun findLocationByName(name: String): RoomLocation?

    fun observeCurrentLocation(): LiveData<RoomLocation?>

    fun observeFavorites(): LiveData<List<RoomLocation>>

    fun upsertAll(locations: ArrayList<RoomLocation>)

    /** Writes each location over the stored row with its placeId, or adds it. */
    fun replaceAll(locations: List<RoomLocation>)

    fun swapLocations(location: RoomLocation, selectedLocation: RoomLocation?)

    /**
     * Read at the end of updateCurrentLocationFromBackground to return the updated row.
     */
    fun getCurrentLocation(): RoomLocation?

    fun flowCurrentLocation(): Flow<RoomLocation?>

    fun deleteLocation(location: RoomLocation)

    fun deleteByName(name: String)

    fun saveLocation(location: RoomLocation)

    fun clearSavedLocations()

    fun deleteRecentLocations()
}

/** Coordinates go to the forecast service and the stored row with two decimals, e.g. 39.95233 gives 39.95. */
internal fun Double.roundUpTo(decimals: Int = 2): Double =
    java.math.BigDecimal(this).setScale(decimals, java.math.RoundingMode.HALF_UP).toDouble()
