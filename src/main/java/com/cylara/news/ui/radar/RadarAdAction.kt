/*
 * Ad callback that, given an NbcAdView, either has the view model dismiss the ad after a delay or
 * marks the ad visible, chosen by a type code.
 */
package com.cylara.news.ui.radar

import androidx.lifecycle.MutableLiveData
import com.cylara.news.ui.view.NbcAdView
import com.cylara.news.ui.viewmodel.RadarAdViewModel

class RadarAdAction(val viewModel: RadarAdViewModel, val type: Int) : Function1<NbcAdView, Unit> {
    override fun invoke(view: NbcAdView) {
        // Only type 0 dismisses; any other value sets adVisible to true.
        when (type) {
            0 -> viewModel.dismissAdAfterDelay()
            else -> (viewModel.adVisible as MutableLiveData<Boolean>).value = true
        }
    }
}
