package com.cylara.news.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.ui.model.GoogleAd

/**
 * Loads a list's ads one at a time, in order: each ad is requested once the one before it has
 * loaded or failed, so a screen's ads do not all hit the ad server at once.
 */
class GoogleAdDownloader : DefaultLifecycleObserver {
    val ads = ArrayList<GoogleAd>()
    var isDownloading = false
        private set
    private val listener = GoogleAdDownloaderListener(this)

    fun add(ad: GoogleAd) {
        // Only queues the ad; nothing is requested until download is called.
        ads.add(ad)
    }

    fun download(list: List<GoogleAd>) {
        ads.addAll(list)
        // While a chain is running it picks up newly queued ads itself, so this call starts no
        // second, parallel request.
        if (!isDownloading) download()
    }

    fun download() = loadNextAd()

    fun loadNextAd() {
        val next = ads.removeFirstOrNull()
        // An empty queue ends the chain and clears isDownloading, so the next download call starts
        // a new one.
        isDownloading = next != null
        next?.nbcAdView?.run {
            // The same listener is added to every ad view this downloader requests.
            addAdListener(listener)
            requestAd()
        }
    }

    /** The ads still queued are dropped with the view that observes this. */
    override fun onDestroy(owner: LifecycleOwner) = cancelAll()

    /** Drops the ads not yet requested; one already requested still finishes on its own. */
    fun cancelAll() {
        ads.clear()
        isDownloading = false
    }
}
