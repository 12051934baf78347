// Stands in for androidx.webkit:webkit (WebSettingsCompat), which the registry does not serve.
package androidx.webkit

import android.os.Build
import android.webkit.WebSettings

object WebSettingsCompat {
    const val FORCE_DARK_OFF = 0
    const val FORCE_DARK_AUTO = 1
    const val FORCE_DARK_ON = 2
    const val DARK_STRATEGY_USER_AGENT_DARKENING_ONLY = 0
    const val DARK_STRATEGY_WEB_THEME_DARKENING_ONLY = 1
    const val DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING = 2

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setForceDark(settings: WebSettings, forceDarkMode: Int) {
        // Below API 29 nothing happens; WebSettingsCompat would throw
        // UnsupportedOperationException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) settings.forceDark = forceDarkMode
    }

    /** The strategy needs a WebView provider feature the platform lacks; it is never reported supported. */
    @JvmStatic
    fun setForceDarkStrategy(settings: WebSettings, forceDarkBehavior: Int) {
        throw UnsupportedOperationException("FORCE_DARK_STRATEGY is not supported")
    }
}
