/*
 * Handles values observed for HomeFragment, with the constructor's templateType choosing what
 * onChanged does. With TEMPLATE_SEARCH_TOGGLE the value is a Boolean that opens or closes the
 * search sheet. It sets the search bottom navigation's visibility, hides the keyboard on close,
 * and expands or hides the bottom sheet. On close it also pops the search nav graph back to
 * searchFragment. Any other templateType treats the value as a breaking news ApiResult and
 * rebuilds the breaking news bar only on Success.
 */
package com.cylara.news

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.network.ApiResult
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

class HomeFragmentObserver(
    private val fragment: HomeFragment,
    private val templateType: Int
) : Observer<Any> {
    override fun onChanged(data: Any) {
        when (templateType) {
            TEMPLATE_SEARCH_TOGGLE -> {
                val showWebview = data as Boolean
                val bottomNavigation = (fragment.binding!! as FragmentHomeBinding).layoutSearchBinding.bottomNavigation
                // The bottom navigation shows only when the sheet opens and isDeviceSupported() is
                // false; for example, showWebview true with a supported device gives GONE.
                bottomNavigation?.visibility = if (showWebview && !fragment.isDeviceSupported()) View.VISIBLE else View.GONE
                if (!showWebview) {
                    (fragment.binding!! as FragmentHomeBinding).contentLayout.rootView.hideKeyboard()
                }
                fragment.bottomSheetBehavior?.state = if (showWebview) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
                if (!showWebview) {
                    // Navigation.findNavController throws when no view has that id, so the lookup
                    // runs only if a search view exists; without one nothing is popped.
                    val controller: NavController? =
                        if (fragment.requireActivity().findViewById<View?>(R.id.search) != null) {
                            val requireActivity = fragment.requireActivity()
                            Navigation.findNavController(requireActivity, R.id.search)
                        } else {
                            null
                        }
                    // Passing inclusive as false keeps searchFragment and leaves it as the top
                    // destination.
                    controller?.popBackStack(R.id.searchFragment, false)
                }
            }
            else -> {
                val breakingDataApiResult = data as ApiResult<*>
                when (breakingDataApiResult) {
                    is ApiResult.Success -> {
                        fragment.setUpBreakingNewsBar(null)
                    }
                    is ApiResult.Error -> {
                        Timber.e(breakingDataApiResult.exception, "Error downloading breaking items")
                    }
                    is ApiResult.Loading -> {
                        // no-op
                    }
                }
            }
        }
    }

    companion object {
        const val TEMPLATE_SEARCH_TOGGLE = 0
        const val TEMPLATE_BREAKING_DATA = 1
    }
}
