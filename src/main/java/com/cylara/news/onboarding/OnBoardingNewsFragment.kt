/*
 * Shows the news onboarding page through a data-bound layout. It hands the inflated binding a view
 * model that OnBoardingPageProvider builds lazily from this fragment and ID. When the
 * configuration changes and isDeviceSupported passes, it reapplies the layout's constraints to the
 * existing views instead of recreating them.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.cylara.news.NbcFragment
import com.cylara.news.OnBoardingViewModel
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Fragment used for OnBoarding news
 */
class OnBoardingNewsFragment :
    NbcFragment<FragmentOnboardingBinding>(
        FragmentOnboardingBinding::inflate
    ) {

    val viewModel: OnBoardingViewModel by lazy(OnBoardingPageProvider(this, ID))

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(isDeviceSupported()) {
            val constraintSet = ConstraintSet()
            // Loading from the resource picks the constraint set matching the new configuration's
            // qualifiers, and applyTo then moves the views already bound, so their state is kept.
            constraintSet.load(requireContext(), R.layout.fragment_onboarding)
            constraintSet.applyTo(binding.layout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
    }

    companion object {
        const val ID = 0
    }
}
