// Stand-in for Google Mobile Ads banner loading (com.google.android.gms:play-services-ads, Ad
// Manager), which the registry does not serve: the request, size and listener types the app calls.
// No ad network is reached: every load answers a plain loaded ad (a blank view) on the main thread.
package com.google.android.gms.ads

import android.os.Bundle

open class AdRequest {
    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
        const val ERROR_CODE_APP_ID_MISSING = 8
        const val ERROR_CODE_MEDIATION_NO_FILL = 9
    }
}

class LoadAdError(val code: Int, val message: String) {
    override fun toString(): String = "LoadAdError(code=$code, message=$message)"
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

class AdSize(val width: Int, val height: Int) {
    val isFluid: Boolean get() = width == FLUID_WIDTH && height == FLUID_HEIGHT

    override fun toString(): String = if (isFluid) "fluid" else "${width}x$height"

    companion object {
        private const val FLUID_WIDTH = -3
        private const val FLUID_HEIGHT = -4

        @JvmField val FLUID = AdSize(FLUID_WIDTH, FLUID_HEIGHT)
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}

