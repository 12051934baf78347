/*
 * Base class for onboarding screens that page through a ViewPager2, with one button that moves the
 * pager forward. The binding is one of two layouts chosen by market, so getBindingFacade wraps the
 * shared views in a new BindingFacade on every call. onViewCreated sets the window colours for RSN
 * and wires the button, a non-swipeable pager, the page callback and the indicator. It also seeds
 * default locations into the activity-scoped LocationViewModel. onClick either hands a weather
 * page its permission check, finishes onboarding on the last page, or advances one page, and the
 * page callback relabels the button on the last page.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.NbcFragment
import com.cylara.news.OnBoardingWeatherFragment
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.model.room.Location
import com.cylara.news.extension.isDarkTheme
import com.cylara.news.home.databinding.ActivityOnboardingBinding
import com.cylara.news.home.databinding.RsnActivityOnboardingBinding
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.LocationViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import javax.inject.Inject

abstract class OnBoardingFragment<T: ViewBinding>(bindFun: (LayoutInflater, ViewGroup?, Boolean) -> T) :
    NbcFragment<T>(bindFun),
    View.OnClickListener {
    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var configDataStore: IConfigDataStore



    /**
     * Throws if called before the view is created or after it is destroyed, because the binding is
     * dereferenced with !!. The cast must match the market, otherwise it throws
     * ClassCastException. Nothing is cached, so every caller gets a fresh facade over the current
     * binding.
     */
    fun getBindingFacade(): BindingFacade {
        binding!!

        return if (MarketUtils.isRsnMarket()) {
            with(binding as RsnActivityOnboardingBinding) {
                BindingFacade().apply {
                    viewPager = this@with.viewPager
                    button = this@with.button
                    pageIndicator = this@with.pageIndicator
                    constraintLayout = this@with.layout
                }
            }
        } else (binding as ActivityOnboardingBinding?)?.run {
            BindingFacade().apply {
                viewPager = this@run.viewPager
                button = this@run.button
                pageIndicator = this@run.pageIndicator
                constraintLayout = this@run.rootLayout
            }
        }
            ?: BindingFacade()
    }

    @Inject
    lateinit var locationHelper: LocationHelper
    private val locationViewModel: LocationViewModel by activityViewModels()

    override fun onClick(v: View) {
        if (v.id == R.id.button) {
            // The lookup expects the pager's child fragments to be tagged "f" followed by the page
            // index; a miss yields null and falls through to the index checks.
            val currentItemIndex = getBindingFacade().viewPager.currentItem
            var f =
                childFragmentManager.findFragmentByTag("f" + currentItemIndex)
            // The weather page handles the button itself through its location permission check and
            // does not advance the pager here.
            if (f is OnBoardingWeatherFragment) {
                f.checkLocationPermission(OnBoardingActionListener(this))
            } else if (currentItemIndex >= (getBindingFacade().viewPager.adapter!!.itemCount - 1)) {
                if (MarketUtils.isRsnMarket()) {
                    activity?.apply {
                        // Clearing the flags undoes the light status and navigation bar flags set
                        // in onViewCreated before leaving for home.
                        window.decorView.systemUiVisibility = 0
                        window.statusBarColor = resources.getColor(R.color.grey10, null)
                        window.navigationBarColor = resources.getColor(R.color.grey10, null)
                    }
                }
                // Both flags are stored before navigating, so they are saved even though this
                // screen is left right away.
                preferenceStorage.setOnboardingComplete()
                preferenceStorage.setOnboardingShown()
                NbcFragment.navigateTo(this, findNavController(), R.id.action_onboarding_to_home)
            } else {
                // Swiping is disabled in onViewCreated, so this button is the only way to move
                // forward.
                getBindingFacade().viewPager.currentItem =
                    getBindingFacade().viewPager.currentItem + 1
            }
        }
    }

    /**
     * For 3 pages, position 2 is the last page and shows "letsgo" on RSN or "start_the_app"
     * otherwise; earlier positions show "next". The button colours are set only on the last page
     * and are never reset here.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val lastPage: Boolean =
                position == getBindingFacade().viewPager.adapter!!.itemCount - 1
            getBindingFacade().button.text = getString(
                if (lastPage)
                    (if (MarketUtils.isRsnMarket())
                        R.string.letsgo
                    else
                        R.string.start_the_app)
                else
                    R.string.next)
            if (lastPage) {
                getBindingFacade().button.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.on_boarding_button_color)
                getBindingFacade().button.setTextColor(requireContext().getColor(R.color.on_boarding_button_text_color))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isDeviceSupported()) {
            val cs = ConstraintSet()
            cs.clone(
                requireContext(),
                if (MarketUtils.isRsnMarket()) R.layout.rsn_activity_onboarding else R.layout.activity_onboarding
            )
            cs.applyTo(getBindingFacade().constraintLayout)
        }
    }

    override fun onDestroyView() {
        // Unregistering stops the callback, which reads the binding through getBindingFacade, from
        // running once the view is gone.
        getBindingFacade().viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (MarketUtils.isRsnMarket()) {
            activity?.let {
                it.window.statusBarColor = it.resources.getColor(R.color.greyscale001, null)
                it.window.navigationBarColor = it.resources.getColor(R.color.greyscale001, null)
                // A dark theme clears the flags so the bar icons stay light, and a light theme
                // requests dark icons on both bars.
                it.window.decorView.systemUiVisibility = if (it.isDarkTheme()) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        getBindingFacade().button.setOnClickListener(this)
        getBindingFacade().viewPager.apply {
            isUserInputEnabled = false
            adapter =
                OnBoardingAdapter(this@OnBoardingFragment,
                    MarketUtils.isRsnMarket()
                )
            registerOnPageChangeCallback(pageChangeListener)
        }
        // The indicator is attached after the adapter is set, so it can read the page count.
        getBindingFacade().pageIndicator.attachViewPager(getBindingFacade().viewPager)
        // loading default locations onboarding
        val locationsList = arrayListOf<Location>()
        // Two defaults are seeded: the user's own location and the location from config.
        locationsList.add(locationHelper.getYourLocation(requireContext()))
        locationsList.add(locationHelper.getLocationFromConfig(null))
        locationViewModel.addDefaultLocation(locationsList)
    }
}
