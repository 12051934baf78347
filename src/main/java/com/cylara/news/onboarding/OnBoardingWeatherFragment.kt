/*
 * Shows the weather onboarding page and drives its location permission flow.
 * checkLocationPermission stores the listener and hands the activity-scoped LocationViewModel the
 * permission and settings launchers plus a handler. Each launcher's result goes to an
 * OnBoardingPermissionResultCallback bound to this fragment and picked by a template constant. The
 * onActivityResult override also advances the page and repeats the check after request 2222
 * succeeds. The page text and image come from a lazily built view model bound in onViewCreated,
 * and a configuration change on supported devices reapplies the layout's constraints.
 */
package com.cylara.news

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import com.cylara.news.onboarding.OnBoardingActionListener
import com.cylara.news.utils.LocationHelper
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.requestCurrentLocationPermission
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingWeatherFragment : Hilt_OnBoardingWeatherFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    companion object {
        fun create(): OnBoardingWeatherFragment = OnBoardingWeatherFragment()
    }

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils

    var listener: OnBoardingActionListener? = null

    /**
     * Activity-scoped, so this location state is shared with the hosting activity and its other
     * fragments; it is held as a Lazy, hence value at the call site.
     */
    val locationViewModel = activityViewModels<LocationViewModel>()

    /**
     * Launchers are registered as property initializers so registration happens while the fragment
     * is being created, before it starts, as registerForActivityResult requires.
     */
    private val locationPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        OnBoardingPermissionResultCallback(this, OnBoardingPermissionResultCallback.TEMPLATE_SETTINGS_PERMISSION_RESULT)::onActivityResult
    )

    /**
     * When the user accepts the location settings resolution, onboarding finishes and the location
     * request is retried with the same listener.
     */
    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        OnBoardingPermissionResultCallback(this, OnBoardingPermissionResultCallback.TEMPLATE_LOCATION_SETTINGS_ACTIVITY_RESULT)::onActivityResult
    )

    private val viewModel: OnBoardingViewModel by lazy {
        // app/callbacks3/PreferenceChangeListener case 27, inline while that dispatcher waits.
        OnBoardingViewModel().apply {
            // notifyChange follows each assignment so bound views refresh after every property
            // change.
            title = getString(R.string.on_boarding_forecast_title)
            notifyChange()
            buttonLabel = getString(R.string.on_boarding_forecast_description)
            notifyChange()
            currentPage = R.drawable.ic_onboarding_weather
            notifyChange()
        }
    }

    /**
     * Asks for a single permission, and its result is routed through the background-permission
     * template.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        OnBoardingPermissionResultCallback(this, OnBoardingPermissionResultCallback.TEMPLATE_BACKGROUND_PERMISSION_RESULT)::onActivityResult
    )

    fun checkLocationPermission(listener: OnBoardingActionListener? = null) {
        // Stored so the launcher callbacks, which take no arguments, can reach the same listener
        // later.
        this.listener = listener
        locationViewModel.value.requestCurrentLocationPermission(
            fragment = this,
            launcher = locationPermissionsLauncher,
            promoScreen = true,
            intentSenderLauncher = intentSenderLauncher,
            // With background access already available, no further prompt is needed and onboarding
            // finishes; without it, it is requested next.
            callback = OnBoardingLocationPermissionHandler(this, listener, OnBoardingLocationPermissionHandler.TEMPLATE_CHECK_BACKGROUND_LOCATION)
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2222: request code of the location settings resolution.
        if (resultCode == Activity.RESULT_OK && requestCode == 2222) {
            listener?.goToNextPage()
            // The listener saved by the previous call is passed back, so the repeated check
            // reports to the same caller.
            checkLocationPermission(listener)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Loading the constraint set from the layout resource lets the already inflated view take
        // the constraints for the new configuration without being inflated again.
        if (isDeviceSupported()) {
            val constraintSet = ConstraintSet()
            constraintSet.load(requireContext(), R.layout.fragment_onboarding)
            constraintSet.applyTo(binding.layout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is created lazily because getString needs the fragment attached.
        binding.viewModel = viewModel
    }
}
