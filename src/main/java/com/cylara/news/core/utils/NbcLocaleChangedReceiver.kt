/*
 * When a locale-change broadcast arrives, builds a localized context through LocaleManager using
 * the market flag from MarketUtils; the returned context is not kept here.
 */
package com.cylara.news.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cylara.news.utils.LocaleManager
import com.cylara.news.utils.MarketUtils

@Suppress("DEPRECATION")
class NbcLocaleChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent, or any other action, returns before any work is done.
        if (intent?.action.equals(Intent.ACTION_LOCALE_CHANGED, ignoreCase = true).not()) return
        LocaleManager.createLocalizedContext(context, MarketUtils.isTelemundo())
    }
}
