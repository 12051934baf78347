/*
 * Implements LocationHelper with Android permission and location-provider checks, and builds fixed
 * Location rows: a placeholder for the device's own location, a test row and a row from the
 * config's default location. The access checks build on each other: full access needs background
 * access plus isLocationEnabled, which in turn needs fine-location permission and an enabled
 * provider.
 */
package com.cylara.news.core.utils

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.config.DefaultLocation
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.utils.PermissionUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

class WeatherLocationHelper : LocationHelper {

    override fun isLocationEnabled(context: Context): Boolean {
        // Without a location service this returns false instead of throwing.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: return false

        // A provider check that throws counts as disabled, so one failing provider doesn't hide
        // the other.
        val gpsEnabled = try {
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            Timber.d(e, "GPS provider not permitted"); false
        }
        val netEnabled = try {
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            Timber.d(e, "Network provider not permitted"); false
        }

        // Needs the fine-location permission and at least one of the GPS or network providers
        // turned on.
        return hasFineLocationAccess(context) && (gpsEnabled || netEnabled)
    }

    override fun getYourLocation(context: Context): Location {
        // Has zero coordinates and an empty address until they are filled in; placeId is the same
        // string that LocationDao passes to findLocationByName.
        return Location(
            placeId = "TwcLocation 1",
            order = 0,
            latitude = 0.0,
            longitude = 0.0,
            name = context.getString(R.string.your_location),
            postalCode = "",
            state = "",
            countryCode = "",
            isNwsAlertOn = false,
            isLightningAlertOn = false,
            isPrecipitationAlertOn = false,
            isCurrent = false,
            isGpsEnabled = false,
            isDeletable = false,
            locationType = "saved",
            timestamp = 0L
        )
    }

    override fun hasFullLocationAccess(context: Context): Boolean {
        return hasBackgroundLocationAccess(context) && isLocationEnabled(context)
    }

    override fun hasBackgroundLocationAccess(context: Context): Boolean {
        // From Android 10 (API 29) background location is a separate permission; below that, the
        // fine-location grant also covers background use.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.hasPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            hasFineLocationAccess(context)
        }
    }

    override fun hasFineLocationAccess(context: Context): Boolean {
        return PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun getTestLocation(): Location {
        return Location(
            placeId = "Test Location 0",
            order = 2,
            latitude = -69.13,
            longitude = 13.61,
            name = "Antarctica",
            postalCode = "999999",
            state = "",
            countryCode = "AR",
            isNwsAlertOn = true,
            isLightningAlertOn = true,
            isPrecipitationAlertOn = true,
            isCurrent = false,
            isGpsEnabled = true,
            isDeletable = false,
            locationType = "saved",
            timestamp = 0L
        )
    }

    override fun getLocationFromConfig(location: DefaultLocation?): Location {
        // A null config location still gives a row, with 0.0 coordinates and an empty name and
        // postal code; this is the only row built here with isCurrent true.
        return Location(
            placeId = "TwcLocation 2",
            order = 1,
            latitude = location?.latitude ?: 0.0,
            longitude = location?.longitude ?: 0.0,
            name = location?.name ?: "",
            postalCode = location?.postalCode ?: "",
            state = "",
            countryCode = "",
            isNwsAlertOn = false,
            isLightningAlertOn = false,
            isPrecipitationAlertOn = false,
            isCurrent = true,
            isGpsEnabled = true,
            isDeletable = false,
            locationType = "saved",
            timestamp = 0L
        )
    }

    override fun refreshLocation(context: Context, locationUpdateUtils: LocationUpdateUtils) {
        // Does nothing unless location is on and permitted; otherwise it stops and then starts the
        // updates.
        if (isLocationEnabled(context) && hasFineLocationAccess(context)) {
            locationUpdateUtils.stopLocationUpdates()
            locationUpdateUtils.startLocationUpdates()
        }
    }
}
