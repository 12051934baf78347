/*
 * Reacts to destination changes of the home NavController, with templateType picking one of two
 * behaviours. For TEMPLATE_NAVIGATION_TAB_CHANGE it recolours the bottom navigation labels, but
 * only when MarketUtils.isRsnMarket() is false, so that the watch tab's label uses labelColorLink
 * while it is the destination. It also refreshes the breaking news bar, turns biometrics off once
 * fingerprint permission is gone, and saves the reached tab as the home page. Any other
 * templateType only toggles the fragment's back-press callback.
 */
package com.cylara.news

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import com.cylara.news.analytics.HomePage
import com.cylara.news.extension.checkFingerprintPermissionGranted
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

class HomeNavigationListener(
    private val fragment: HomeFragment,
    private val templateType: Int
) : OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (templateType) {
            TEMPLATE_NAVIGATION_TAB_CHANGE -> {
                if (!MarketUtils.isRsnMarket()) {
                    // The watch tab is the first configured navigation item whose uri contains
                    // ://tab/watch; with no such item, no recolouring happens.
                    val defaultWatch =
                        fragment.configUtils.getNavigationItems()?.firstOrNull { it.uri?.contains("://tab/watch") == true }
                    if (defaultWatch != null) {
                        // The destination's TabBarItem is read from the Parcelable under args. The
                        // typed BundleCompat call is used from API 33 and the deprecated one below
                        // it. A missing bundle, item or uri gives an empty string, so the uri
                        // comparison fails and selected is false.
                        val watchUri = (arguments?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                BundleCompat.getParcelable(it, "args", TabBarItem::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getParcelable<Parcelable>(
                                    "args"
                                )
                            }
                        } as TabBarItem?)?.uri ?: ""

                        // a_2 case 13 inline (restore the call once androidx/work/impl/constraints/trackers/a_2.kt
                        // compiles); its runnable (b_2, written nowhere) colours the watch tab's label
                        // with labelColorLink while the watch tab is selected.
                        val selected = destination.label == defaultWatch.title && watchUri == defaultWatch.uri
                        // The colour change is posted twice, to the fragment view and then to the
                        // home container, so it runs after pending layout passes. isFragmentActive
                        // is checked before resources or the binding are touched.
                        fragment.requireView().post {
                            if (fragment.isFragmentActive()) {
                                val colorSelected = fragment.resources.getColor(R.color.labelColorLink, null)
                                val checkedStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
                                val bottomNavigation = fragment.binding.bottomNavigation
                                fragment.binding.fragmentHomeContainer.post {
                                    // The fallback is the current default text colour, or
                                    // labelColorLink if none is set.
                                    val default = bottomNavigation.itemTextColor?.defaultColor ?: colorSelected
                                    // ColorStateList takes the first matching state. A selected
                                    // item gets labelColorLink only when selected is true. Every
                                    // other item, or any item when selected is false, gets the
                                    // default colour.
                                    bottomNavigation.itemTextColor = ColorStateList(checkedStates,
                                        intArrayOf(if (selected) colorSelected else default, default))
                                }
                            }
                        }
                    }
                }

                fragment.setUpBreakingNewsBar(destination)
                if (fragment.isDeviceSupported()) {
                    val requireContext = fragment.requireContext()
                    val isFingerprintPermissionNotGranted =
                        !requireContext.checkFingerprintPermissionGranted()
                    // Biometrics are switched off only on supported devices where the user had
                    // them on and fingerprint permission is no longer granted.
                    val isBiometricEnabled = fragment.viewModel.isBiometricOn.value == true
                    if (isFingerprintPermissionNotGranted && isBiometricEnabled) {
                        fragment.viewModel.setBiometricOn(false)
                    }
                }
                when (destination.id) {
                    R.id.tabNews,
                    R.id.tabAccount,
                    R.id.tabScores,
                    R.id.tabWatch,
                    R.id.tabWeather,
                    R.id.tabVideoHub -> {
                        // The else branch cannot be reached, because the outer when already limits
                        // destination.id to these six tabs.
                        val tabItem = when (destination.id) {
                            R.id.tabScores -> HomePage.SCORES
                            R.id.tabVideoHub -> HomePage.VIDEO
                            R.id.tabWatch -> HomePage.FAST_CHANNEL
                            R.id.tabWeather -> HomePage.WEATHER
                            R.id.tabAccount -> HomePage.ACCOUNT
                            R.id.tabNews -> HomePage.NEWS
                            else -> HomePage.NEWS
                        }
                        fragment.preferenceStorage.saveHomePage(tabItem.value)
                    }
                }
            }
            else -> {
                val id = destination.id
                // The callback is enabled on every destination except these four tabs, so back
                // presses on account, watch and other screens reach the callback.
                fragment.onBackPressedCallback.isEnabled =
                    id != R.id.tabNews && id != R.id.tabWeather && id != R.id.tabVideoHub && id != R.id.tabScores
            }
        }
    }

    companion object {
        const val TEMPLATE_NAVIGATION_TAB_CHANGE = 0
        const val TEMPLATE_NAVIGATION_BACK_PRESS = 1
    }
}
