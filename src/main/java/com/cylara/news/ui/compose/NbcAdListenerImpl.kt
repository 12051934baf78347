/*
 * Adapts two optional callbacks to the NbcAdView listener interface, requesting a new layout pass
 * on load before notifying; a null callback is simply skipped.
 */
package com.cylara.news.ui.compose

import com.cylara.news.ui.view.NbcAdView

internal class NbcAdListenerImpl(
    private val onLoaded: ((NbcAdView) -> Unit)?,
    private val onFailed: ((NbcAdView) -> Unit)?
) : NbcAdView.NBCAdListener {
    override fun onAdLoaded(adView: NbcAdView) {
        adView.requestLayout()
        this.onLoaded?.invoke(adView)
    }

    override fun onAdFailedToLoad(adView: NbcAdView) {
        this.onFailed?.invoke(adView)
    }
}
