package com.cylara.news.extension

import android.content.Context
import com.cylara.news.utils.MarketUtils
import java.util.Locale

/**
 * Puts the market's language (Spanish for Telemundo, English otherwise) on this context's
 * resources, so the texts read after it come in that language.
 */
@Suppress("DEPRECATION")
fun Context.prepareContext() {
    val locale = Locale(if (MarketUtils.isTelemundo()) "es" else "en", "US")
    // When the market's locale is already set, this returns before changing the process default or
    // the resources.
    if (resources.configuration.locales[0] == locale) return
    Locale.setDefault(locale)
    resources.configuration.setLocale(locale)
    resources.updateConfiguration(resources.configuration, resources.displayMetrics)
}
