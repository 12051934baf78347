/*
 * Returns a Context configured for Spanish or English in the US, and also sets the process-wide
 * default Locale to match.
 */
package com.cylara.news.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

internal object LocaleManager {
    fun createLocalizedContext(context: Context, isSpanish: Boolean): Context {
        val targetLocale = Locale(if (isSpanish) "es" else "en", "US")
        Locale.setDefault(targetLocale)

        return context.createConfigurationContext(Configuration().apply {
            setLocale(targetLocale)
        })
    }
}
