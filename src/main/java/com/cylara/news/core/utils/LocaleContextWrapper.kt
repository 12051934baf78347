package com.cylara.news.core.utils

import android.content.Context
import android.content.ContextWrapper
import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.MarketUtils

/**
 * Wraps a context so its resources load in the market's language (Spanish for Telemundo markets,
 * English otherwise); phones and tablets share the same locale.
 */
object LocaleContextWrapper {
    /**
     * isPhone is never read. The locale depends only on the market, so phones and tablets always
     * get the same one.
     */
    @Suppress("UNUSED_PARAMETER")
    fun wrap(context: Context, isPhone: Boolean): ContextWrapper =
        ContextWrapper(LocaleManager.createLocalizedContext(context, MarketUtils.isTelemundo()))
}
