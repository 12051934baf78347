/*
 * Decides whether an inbox message counts as expired and should be deleted.
 */
package com.cylara.news.news.alertinbox

import android.content.Context
import com.cylara.news.core.PreferenceStorage
import com.urbanairship.Predicate
import com.urbanairship.messagecenter.Message
import java.io.File

class ExpiredMessageFilter(
    private val now: Long,
    private val maxAgeMillis: Long,
    private val preferences: PreferenceStorage,
    private val context: Context
) : Predicate<Message> {
    override fun apply(message: Message): Boolean {
        // && binds tighter than ||, so a message sent three days ago with a two-day limit matches
        // whatever the stale flag holds.
        return now - message.sentDate.time > maxAgeMillis
                ||
                preferences.loadStaleAlertsData()
                && message.sentDate.time < File(context.packageManager.getApplicationInfo(
            context.packageName,
            0
        ).sourceDir).lastModified()
    }
}
