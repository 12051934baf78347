// Stand-in for Google Mobile Ads' Ad Manager banner view and request
// (com.google.android.gms.ads.admanager), which the registry does not serve. The view keeps its
// unit id, sizes and listener; a load reaches no ad server: it answers a plain loaded ad, a blank
// view of the first fixed size asked for, on the main thread.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

class AdManagerAdRequest private constructor(
    val customTargeting: Bundle,
    val networkExtras: Map<Class<*>, Bundle>,
    val contentUrl: String?,
) : AdRequest() {
    class Builder {
        private val targeting = Bundle()
        private val extras = mutableMapOf<Class<*>, Bundle>()
        private var contentUrl: String? = null

        fun addCustomTargeting(key: String, value: String): Builder = apply { targeting.putString(key, value) }

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder =
            apply { extras[adapterClass] = networkExtras }

        fun setContentUrl(url: String): Builder = apply { contentUrl = url }

        fun build(): AdManagerAdRequest = AdManagerAdRequest(Bundle(targeting), extras.toMap(), contentUrl)
    }
}

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null
    var adUnitId: String? = null
    var adSizes: List<AdSize> = emptyList()
        private set
    private var destroyed = false
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
    }

    fun loadAd(request: AdManagerAdRequest) {
        // The SDK throws when the unit id or sizes are unset; this does not.
        if (destroyed) return
        mainHandler.post {
            if (destroyed) return@post
            // Without a fixed size this falls back to BANNER.
            val size = adSizes.firstOrNull { !it.isFluid } ?: AdSize.BANNER
            val density = resources.displayMetrics.density
            removeAllViews()
            addView(View(context), LayoutParams((size.width * density).toInt(), (size.height * density).toInt()))
            adListener?.onAdLoaded()
        }
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
        adListener = null
    }
}
