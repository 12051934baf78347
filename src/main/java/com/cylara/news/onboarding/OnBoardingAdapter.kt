package com.cylara.news.onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cylara.news.OnBoardingWeatherFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The onboarding pages in order. News markets: latest news, video, weather (location permission)
 * and news alerts. RSN markets: the alerts page, then the news and scores pages built with Compose.
 */
class OnBoardingAdapter(fragment: Fragment, private val isRsnMarket: Boolean) : FragmentStateAdapter(fragment) {

    /**
     * Must match the positions createFragment handles: 0 to 2 for RSN markets, 0 to 3 otherwise.
     */
    override fun getItemCount(): Int = if (isRsnMarket) 3 else 4

    override fun createFragment(position: Int): Fragment =
        if (isRsnMarket) {
            when (position) {
                0 -> OnBoardingAlertComposeFragment()
                else -> OnBoardingPageComposeFragment().apply {
                    // Only positions 1 and 2 get here, so the Compose page receives page numbers
                    // starting at 1.
                    arguments = bundleOf(OnBoardingPageComposeFragment.KEY_PAGE to position)
                }
            }
        } else {
            // Every position from 3 up gets the alert page.
            when (position) {
                0 -> OnBoardingNewsFragment()
                1 -> OnBoardingVideoFragment()
                2 -> OnBoardingWeatherFragment.create()
                else -> OnBoardingAlertFragment()
            }
        }
}
