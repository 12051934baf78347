package com.cylara.news.viewmodel

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import com.google.android.gms.common.api.ResolvableApiException
import com.cylara.news.old.weather.LocationPermissionRationaleDialogFragment
import com.cylara.news.ui.locations.requestLocationSettingsIfAllowed
import com.cylara.news.utils.PermissionUtils

/**
 * The foreground location request the onboarding weather page makes, as the other copy of this
 * view model (weather/LocationViewModel) has it: with fine location held the callback gets true and
 * the device location settings are checked (a resolvable failure opens the system dialog through
 * intentSenderLauncher); otherwise the rationale comes first when due ("result_ok" asks,
 * "result_cancelled" reports false), else the permissions are asked at once.
 */
fun LocationViewModel.requestCurrentLocationPermission(
    fragment: Fragment,
    launcher: ActivityResultLauncher<Array<String>>,
    promoScreen: Boolean = false,
    intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
    callback: (Boolean) -> Unit
) {
    // Android 10 asks for background location together with the foreground permissions
    val permissions = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
        arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION)
    } else {
        arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    }
    if (PermissionUtils.hasPermission(fragment.requireContext(), ACCESS_FINE_LOCATION)) {
        callback(true)
        requestLocationSettingsIfAllowed(fragment.requireContext(), { failure ->
            if (failure is ResolvableApiException) {
                intentSenderLauncher.launch(IntentSenderRequest.Builder(failure.resolution).build())
            }
        }, {})
    } else if (fragment.shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
        fragment.setFragmentResultListener("result_ok") { _, _ ->
            fragment.clearFragmentResultListener("result_ok")
            launcher.launch(permissions)
        }
        fragment.setFragmentResultListener("result_cancelled", FragmentResultCallback(fragment, callback, 0))
        LocationPermissionRationaleDialogFragment()
            .show(fragment.parentFragmentManager, "LocationPermissionRationaleDialogFragment")
    } else {
        launcher.launch(permissions)
    }
}
