package com.cylara.news.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.cylara.news.utils.LocationHelper
import com.cylara.news.core.utils.PermissionHelper
import com.cylara.news.home.databinding.FragmentOnboardingBinding
import com.cylara.news.weather.LocationPermissionDialog
import com.cylara.news.weather.LocationUpdateUtils
import com.cylara.news.weather.LocationViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingWeatherFragment : BaseFragment(R.layout.fragment_onboarding) {

    companion object {
        fun create(): OnBoardingWeatherFragment = OnBoardingWeatherFragment()
    }

    interface Callback {
        fun onDone()
    }

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentOnboardingBinding::bind, null)


    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils

    private var callback: Callback? = null

    private val locationViewModel by activityViewModels<LocationViewModel>()

    /**
     * Callback of the foreground permission request: continue with location only if permission was
     * granted, otherwise finish onboarding.
     */
    private val locationPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        if (locationHelper.hasFineLocationAccess(requireContext())) {
            requestCurrentLocation(callback)
        } else {
            callback?.onDone()
        }
    }

    /**
     * When the user accepts the location settings resolution, onboarding finishes and the location
     * request is retried with the same callback.
     */
    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            callback?.onDone()
            requestCurrentLocation(callback)
        }
    }

    private val viewModel: ForecastItem by lazy {
        ForecastItem().apply {
            setTitle(getString(R.string.on_boarding_forecast_title))
            setDescription(getString(R.string.on_boarding_forecast_description))
            setIcon(R.drawable.ic_onboarding_weather)
        }
    }

    /**
     * Callback of the background permission request: onboarding is finished whether or not
     * permission is granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        callback?.onDone()
        if (isGranted) {
            startLocationUpdates()
        } else if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            LocationPermissionDialog.newInstance(true).show(childFragmentManager, LocationPermissionDialog.tag())
        }
    }

    /**
     * Above API 29 background location is a separate permission, so it is checked explicitly;
     * otherwise the general location permission suffices.
     */
    private fun hasLocationPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT > 29) {
            PermissionHelper.isPermissionGranted(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
        } else {
            locationHelper.hasFineLocationAccess(context)
        }

    fun requestCurrentLocation(callback: Callback? = null) {
        // Stored so the launcher callbacks, which take no arguments, can reach the same callback
        // later.
        this.callback = callback
        locationViewModel.requestCurrentLocationPermission(
            fragment = this,
            launcher = locationPermissionsLauncher,
            promoScreen = true,
            intentSenderLauncher = intentSenderLauncher
        )
        {
            // With background access already available, no further prompt is needed and onboarding
            // finishes.
            if (hasLocationPermission(requireContext())) {
                callback?.onDone()
            } else {
                // Without background access, it is requested next; a refusal finishes onboarding,
                // while approval starts updates.
                locationViewModel.requestBackgroundLocationPermission(
                    this,
                    permissionLauncher
                ) { backgroundAllowed ->
                    if (backgroundAllowed) {
                        startLocationUpdates()
                    } else {
                        callback?.onDone()
                    }
                }
            }
        }
    }

    private fun startLocationUpdates() {
        // prepare runs before startUpdates, so the updates start from a prepared state.
        locationUpdateUtils.prepare()
        locationUpdateUtils.startUpdates()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2222: request code of the location settings resolution.
        if (resultCode == Activity.RESULT_OK && requestCode == 2222) {
            callback?.onDone()
            requestCurrentLocation(callback)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets the constraints are reloaded from the layout on configuration change so the
        // new configuration's resources apply.
        if (isTablet) {
            val constraintSet = ConstraintSet()
            constraintSet.load(requireContext(), R.layout.fragment_onboarding)
            constraintSet.applyTo(binding.constraintLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The forecast item is created lazily because getString needs the fragment attached.
        binding.forecastItem = viewModel
    }
}
