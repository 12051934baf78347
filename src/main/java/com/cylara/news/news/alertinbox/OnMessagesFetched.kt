/*
 * Rebuilds the inbox list from all Message Center messages, newest first, split into today's
 * alerts with an ad slot and older alerts under a header.
 */
package com.cylara.news.news.alertinbox

import com.cylara.news.news.ui.model.AlertHeader
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.urbanairship.messagecenter.MessageCenter

internal fun AlertInboxViewModel.onMessagesFetched() {
    val messages = MessageCenter.shared().inbox.getMessages()
    val categorized = messages.asSequence()
        .sortedByDescending { it.sentDate }
        .groupBy {
            val dateStamp = dateFormat.format(it.sentDate.time)
            val todayStamp = dateFormat.format(System.currentTimeMillis())
            // groupBy keeps the newest-first order within each group.
            if (dateStamp == todayStamp) "today alerts" else "older alerts"
        }

    val uiList = mutableListOf<ListItemModel>()
    categorized["today alerts"]?.run {
        if (isNotEmpty()) {
            this.forEach { uiList.add(itemMapper(it)) }
            // The ad goes after the first three of today's alerts, or last when there are fewer:
            // five today puts it at index 3, two today at index 2.
            uiList.add(if (size > 3) 3 else size, adsLazy.value as Ads)
        }
    }

    categorized["older alerts"]?.run {
        if (isNotEmpty()) {
            uiList.add(AlertHeader(context.getString(R.string.older_messages)))
            this.forEach { uiList.add(itemMapper(it)) }
        }
    }
    mutableListItems.value = uiList
}
