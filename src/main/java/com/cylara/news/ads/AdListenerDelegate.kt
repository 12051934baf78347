/*
 * Bridges Google Mobile Ads callbacks for one NbcAdView to the app's own listeners. Every ad event
 * is logged through Timber, but only load success and load failure are forwarded, each to every
 * registered NBCAdListener along with the view. Callers add listeners to the public list, which is
 * the only state the delegate keeps.
 */
package com.cylara.news.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.cylara.news.ui.view.NbcAdView
import timber.log.Timber

class AdListenerDelegate(val adView: NbcAdView) : AdListener() {

    /**
     * Listeners are notified in insertion order; a listener added twice is notified twice.
     */
    val listeners = ArrayList<NbcAdView.NBCAdListener>()

    override fun onAdClicked() {
        Timber.i("Ad Clicked")
    }

    override fun onAdClosed() {
        Timber.i("Ad Closed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The error code is turned into a readable reason for the debug log only; codes outside
        // the six listed fall back to the numeric text.
        Timber.d("Ad Failed to Load : %s, %s", loadAdError.toString(), when(loadAdError.code){
            AdRequest.ERROR_CODE_APP_ID_MISSING -> "The ad request was not made due to a missing app ID."
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Something happened internally; for instance, an invalid response was received from the ad server."
            AdRequest.ERROR_CODE_INVALID_REQUEST -> "The ad request was invalid; for instance, the ad unit ID was incorrect."
            AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> "The mediation adapter did not fill the ad request"
            AdRequest.ERROR_CODE_NETWORK_ERROR -> "The ad request was unsuccessful due to network connectivity."
            AdRequest.ERROR_CODE_NO_FILL -> "The ad request was successful, but no ad was returned due to lack of ad inventory."
            else -> "ERROR_CODE_UNKNOWN (${loadAdError.code}) - Unknown error."
        })
        // Failure is forwarded after logging, and listeners receive only the view, not the
        // LoadAdError.
        listeners.forEach {
            it.onAdFailedToLoad(adView)
        }
    }

    override fun onAdImpression() {
        Timber.i("Ad Impression")
    }

    override fun onAdLoaded() {
        Timber.i("Ad Loaded")
        listeners.forEach {
            it.onAdLoaded(adView)
        }
    }

    override fun onAdOpened() {
        Timber.i("Ad Opened")
    }
}
