package com.cylara.news.old.weather

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment

/**
 * Parent of the location permission and location settings dialogs: their positive buttons send the
 * user to the system screen that can grant what is missing.
 */
open class LocationManagementDialogFragment : DialogFragment() {

    /**
     * Turns on device location as a whole; this screen grants no app permission, so a denied
     * permission still needs the app settings page.
     */
    fun requestLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * The package URI opens this app's own details page. requireContext throws if the dialog is
     * not attached.
     */
    fun requestLocationPermissionFromAppSettings() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        )
    }

    // Background location can only be granted from the app's settings page.
    fun requestLocationBackgroundPermissionFromAppSettings() = requestLocationPermissionFromAppSettings()
}
