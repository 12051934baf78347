/*
 * Asks the downloader for its next ad after each load, whether it succeeded or failed, so loading
 * carries on past a failure.
 */
package com.cylara.news.ads

import com.cylara.news.ui.view.NbcAdView

class GoogleAdDownloaderListener(private val downloader: GoogleAdDownloader) : NbcAdView.NBCAdListener {
    override fun onAdLoaded(adView: NbcAdView) {
        downloader.loadNextAd()
    }

    override fun onAdFailedToLoad(adView: NbcAdView) {
        downloader.loadNextAd()
    }
}
