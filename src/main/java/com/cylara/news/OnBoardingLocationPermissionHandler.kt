/*
 * Runs the background location step of weather onboarding for OnBoardingWeatherFragment, with
 * templateType selecting the behaviour. TEMPLATE_CHECK_BACKGROUND_LOCATION advances the page when
 * background access is already held. Otherwise it requests ACCESS_BACKGROUND_LOCATION, either
 * straight through the fragment's permission launcher or after a rationale dialog. It builds a
 * second instance of this class with TEMPLATE_BACKGROUND_LOCATION_RESULT to handle the outcome.
 * That instance, like any other templateType, restarts location updates on a grant and moves to
 * the next page on a refusal.
 */
package com.cylara.news

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import com.cylara.news.old.weather.LocationPermissionRationaleDialogFragment
import com.cylara.news.onboarding.OnBoardingActionListener
import com.cylara.news.utils.PermissionUtils
import com.cylara.news.viewmodel.FragmentResultCallback

/**
 * Class used to group all the template functions to be used in [OnBoardingWeatherFragment]
 */
class OnBoardingLocationPermissionHandler(
    private val fragment: OnBoardingWeatherFragment,
    private val listener: OnBoardingActionListener?,
    private val templateType: Int
) : (Any?) -> Unit {
    override fun invoke(params: Any?) {
        // The cast runs for every template, so params must be a non-null Boolean or it throws.
        val locationGranted = params as Boolean
        when (templateType) {
            TEMPLATE_CHECK_BACKGROUND_LOCATION -> {
                val context = fragment.requireContext()
                // From API 29 background location is a separate permission. Below Q, this
                // falls back to the general location check.
                val hasBackgroundLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                } else {
                    fragment.locationHelper.hasFineLocationAccess(context)
                }
                if (hasBackgroundLocation) {
                    listener?.goToNextPage()
                } else {
                    // Makes sure the location view model is created
                    fragment.locationViewModel.value
                    val onBackgroundResult =
                        OnBoardingLocationPermissionHandler(fragment, listener, TEMPLATE_BACKGROUND_LOCATION_RESULT)
                    val launcher = fragment.requestPermissionLauncher
                    // If the permission is already held, the result path runs directly with true,
                    // so location updates restart without any prompt.
                    if (PermissionUtils.hasPermission(
                            fragment.requireContext(),
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        onBackgroundResult.invoke(true)
                    } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        // The rationale dialog answers through fragment results: result_ok is
                        // wired to the permission launcher, and result_cancelled is wired to
                        // onBackgroundResult.
                        fragment.setFragmentResultListener(
                            "result_ok",
                            FragmentResultCallback(fragment, launcher, 1)
                        )
                        fragment.setFragmentResultListener(
                            "result_cancelled",
                            FragmentResultCallback(fragment, onBackgroundResult, 2)
                        )
                        // The dialog is not shown while the parent fragment manager reports its state saved,
                        // so no show is attempted in that state.
                        if (!fragment.parentFragmentManager.isStateSaved) {
                            LocationPermissionRationaleDialogFragment()
                                .apply {
                                    arguments = Bundle().apply {
                                        putBoolean("is_background", true)
                                    }
                                }
                                .show(fragment.parentFragmentManager, "LocationPermissionRationaleDialogFragment")
                        }
                    } else {
                        // With no rationale due, the system request is launched without a dialog.
                        launcher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }
            }
            else -> {
                if (locationGranted) {
                    // A grant keeps the user on this page and restarts location updates; only a
                    // refusal advances onboarding here.
                    fragment.locationUpdateUtils.stopLocationUpdates()
                    fragment.locationUpdateUtils.startLocationUpdates()
                } else {
                    listener?.goToNextPage()
                }
            }
        }
    }

    companion object {
        const val TEMPLATE_CHECK_BACKGROUND_LOCATION = 0
        const val TEMPLATE_BACKGROUND_LOCATION_RESULT = 1
    }
}
