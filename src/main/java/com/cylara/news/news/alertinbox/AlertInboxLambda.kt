/*
 * Acts as a lambda for an alert inbox fragment, either reacting to a new list of inbox items or
 * creating the fragment's adapter. On a list it stops the refresh indicator, keeps the fragment's
 * and the adapter's ad view matched to whether the list holds an Ads item, submits the list and
 * switches between the list and the empty view.
 */
package com.cylara.news.news.alertinbox

import androidx.core.view.isVisible
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.cylara.news.home.databinding.FragmentAlertInboxBinding
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcAdView

// Index 0 observes the alert list items, any other index builds the adapter.
class AlertInboxLambda(
    private val fragment: AlertInboxFragment,
    private val index: Int,
) : Function1<Any?, Any> {
    override operator fun invoke(arg: Any?): Any {
        return when (index) {
            0 -> {
                val listItems = arg as ArrayList<ListItemModel>
                (fragment.binding as FragmentAlertInboxBinding).refreshLayout.isRefreshing = false
                val adsConfig = listItems.firstOrNull { it is Ads } as Ads?
                if (adsConfig != null) {
                    // The ad is created and loaded once, and later lists with an Ads item keep the
                    // existing view.
                    if (fragment.adView == null) {
                        fragment.adView = NbcAdView(fragment.requireContext()).apply {
                            setAdConfig(adsConfig)
                            loadAd()
                        }
                        fragment.adapter.value.adView = fragment.adView
                    }
                } else {
                    // No Ads item means no ad row, so both references are cleared.
                    fragment.adView = null
                    fragment.adapter.value.adView = null
                }

                fragment.adapter.value.submitList(listItems)
                (fragment.binding as FragmentAlertInboxBinding).list.isVisible = listItems.isNotEmpty()
                (fragment.binding as FragmentAlertInboxBinding).emptyView.isVisible = listItems.isEmpty()
                // Logged on every list delivery, refreshes included.
                Firebase.analytics.apply {
                    logEvent("alertInboxOpened") {
                        param(
                            "nbcu_screen_class",
                            AlertInboxFragment::class.java.name
                        )
                    }
                }
                // The observer branch has no result, so Unit is returned.
                Unit
            }
            else -> AlertInboxAdapter(
                AlertInboxItemClickListener(fragment),
                fragment.viewLifecycleOwner
            )
        }
    }
}
