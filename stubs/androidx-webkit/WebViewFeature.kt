// Stands in for androidx.webkit:webkit (WebViewFeature), which the registry does not serve.
package androidx.webkit

import android.os.Build

object WebViewFeature {
    const val FORCE_DARK = "FORCE_DARK"
    const val FORCE_DARK_STRATEGY = "FORCE_DARK_STRATEGY"

    /** Only what the platform WebSettings itself offers: force dark from API 29; no provider extras. */
    @JvmStatic
    fun isFeatureSupported(feature: String): Boolean =
        feature == FORCE_DARK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
