/*
 * Shows a loading placeholder and, once the remote config is available, routes to the sunset
 * screen, home or onboarding. If the config is already loaded, the decision is made in
 * onViewCreated. Otherwise the fragment registers with configFetchHandler, receives
 * onConfigFetched, and unregisters in onDestroyView. Navigation ids are posted to the view model's
 * LiveData and acted on by an observer tied to the view lifecycle. Each time a config arrives, the
 * consent SDK is started before routing.
 */
package com.cylara.news.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cylara.news.SunsetActivity
import com.cylara.news.config.ConfigChangeListener
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.home.databinding.FragmentSplashBinding
import com.cylara.news.home.databinding.ShimmerHomeBinding
import com.cylara.news.home.databinding.ShimmerOnboardingBinding
import com.cylara.news.network.model.config.Config
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.OneTrustManager
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate),
    ConfigChangeListener {

    val viewModel by viewModels<SplashViewModel>()

    @Inject
    internal lateinit var configFetchHandler: ConfigFetchHandler

    override fun onConfigFetched(isSuccessful: Boolean, config: Config?) {
        if (isSuccessful) {
            initializeConsent(config)
            // A null at any step of this path counts as the flag being off.
            val flagFromLaunchDarkly = config?.featureFlags?.roadblock?.android ?: false
            val secondaryFlag = viewModel.configUtils.isSecondaryFlagEnabled()
            navigateFromConfig(flagFromLaunchDarkly, secondaryFlag)
        } else {
            // On failure the retry view is shown; its listener, set in onViewCreated, recreates
            // the activity to start over.
            binding.retryView.isVisible = true
        }
    }

    fun navigateFromConfig(isRoadblockEnabled: Boolean, isSecondaryFlagEnabled: Boolean) {
        // stay on the splash while the roadblock flag is on and the secondary flag is off, with the
        // config's modal (the sunset notice) over it
        if (isRoadblockEnabled && !isSecondaryFlagEnabled) {
            // Returns before any navigation event is posted. For example, roadblock true with
            // secondary false opens SunsetActivity, while roadblock true with secondary true falls
            // through to the checks below.
            startActivity(Intent(requireContext(), SunsetActivity::class.java))
            return
        }
        with(viewModel.preferenceStorage) {
            // This is the same condition that picks the home shimmer in onViewCreated, so the
            // placeholder matches the destination.
            if (isWatchReplayModeOn() && !isSunsetDone()) {
                viewModel.navigationEvents.postValue(
                    R.id.action_splash_to_home)
            } else {
                // Outside watch-replay mode, or once the sunset is done, the market chooses
                // between the two onboarding flows.
                viewModel.navigationEvents.postValue(
                    if (MarketUtils.isRsnMarket()) R.id.action_splash_to_rsn_onboarding else R.id.action_splash_to_onboarding)
            }
        }
    }

    override fun onDestroyView() {
        configFetchHandler.removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflate shimmer layout based on conditions (home vs onboarding)
        if (viewModel.preferenceStorage.isWatchReplayModeOn() && !viewModel.preferenceStorage.isSunsetDone()) {
            ShimmerHomeBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.shimmerContainer,
                true
            )
        } else {
            ShimmerOnboardingBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.shimmerContainer,
                true
            )
        }

        // The observer is registered before any of the routing below posts an event.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { id ->
            findNavController().navigate(id)
        }

        if (viewModel.configUtils.isConfigLoaded()) {
            val configUtils = viewModel.configUtils
            initializeConsent(configUtils.getConfig())
            val isRoadblockEnabled = if (configUtils.isConfigLoaded()) {
                configUtils.getConfig().featureFlags?.roadblock?.android ?: false
            } else {
                false
            }
            navigateFromConfig(isRoadblockEnabled, viewModel.configUtils.isSecondaryFlagEnabled())
        } else {
            // The retry listener and the config listener are set only when the config is not yet
            // loaded.
            binding.retryView.setListener {
                requireActivity().recreate()
            }

            configFetchHandler.addListener(this)
        }
    }

    /** Starts the consent SDK with the config's domain identifier, once the config is known. */
    private fun initializeConsent(config: Config?) {
        // Returns without starting the consent SDK when the config, or any step of the path, is
        // null. It uses the application context and the device's default language.
        val identifier = config?.configurations?.ccpa?.androidDomainIdentifer ?: return
        OneTrustManager(requireContext().applicationContext, viewModel.preferenceStorage, Locale.getDefault().language)
            .initializeOneTrust(identifier)
    }
}
