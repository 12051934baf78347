/*
 * Handles activity results for OnBoardingWeatherFragment, with templateType setting what kind of
 * data onActivityResult expects. For TEMPLATE_SETTINGS_PERMISSION_RESULT the data is a permissions
 * map; the location permission is checked again if fine location is now held, and otherwise the
 * page advances. A RESULT_OK from the location settings activity advances the page and rechecks
 * permission. Any other templateType takes a Boolean background permission result. It always
 * advances the page, restarts location updates on a grant, and may offer the location settings
 * dialog on a refusal.
 */
package com.cylara.news

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cylara.news.old.weather.LocationSettingsDialogFragment

/**
 * Class used to group all the callback functions to be used in [OnBoardingWeatherFragment]
 */
class OnBoardingPermissionResultCallback(
    private val fragment: OnBoardingWeatherFragment,
    private val templateType: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(data: Any?) {
        when (templateType) {
            TEMPLATE_SETTINGS_PERMISSION_RESULT -> {
                // The map is only cast and never read; the decision rests on the current fine
                // location state.
                data as Map<*, *>
                if (fragment.locationHelper.hasFineLocationAccess(fragment.requireContext())) {
                    fragment.checkLocationPermission(fragment.listener)
                } else {
                    fragment.listener?.goToNextPage()
                }
            }
            TEMPLATE_LOCATION_SETTINGS_ACTIVITY_RESULT -> {
                val activityResult: ActivityResult = data as ActivityResult
                // Any result code other than RESULT_OK leaves the user on the current page.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    fragment.listener?.goToNextPage()
                    fragment.checkLocationPermission(fragment.listener)
                }
            }
            else -> {
                val locationGranted = data as Boolean
                fragment.listener?.goToNextPage()
                if (locationGranted) {
                    fragment.locationUpdateUtils.stopLocationUpdates()
                    fragment.locationUpdateUtils.startLocationUpdates()
                } else {
                    // The settings dialog appears only when no rationale is due for background
                    // location and the child fragment manager has not saved its state, since
                    // showing a DialogFragment after that throws IllegalStateException.
                    if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        if (!fragment.childFragmentManager.isStateSaved) {
                            LocationSettingsDialogFragment()
                                .apply {
                                    arguments = Bundle().apply {
                                        putBoolean(
                                            "is_background", true
                                        )
                                    }
                                }
                                .show(fragment.childFragmentManager, "LocationSettingsDialogFragment")
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TEMPLATE_SETTINGS_PERMISSION_RESULT = 0
        const val TEMPLATE_LOCATION_SETTINGS_ACTIVITY_RESULT = 1
        const val TEMPLATE_BACKGROUND_PERMISSION_RESULT = 2
    }
}
