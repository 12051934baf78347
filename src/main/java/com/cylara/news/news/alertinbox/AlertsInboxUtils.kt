/*
 * Runs housekeeping on the shared Message Center inbox: deleting expired messages and checking for
 * unread alerts newer than the last recorded visit.
 */
package com.cylara.news.news.alertinbox

import android.content.Context
import com.cylara.news.core.PreferenceStorage
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import java.util.concurrent.TimeUnit

object AlertsInboxUtils {
    private val inbox: Inbox = MessageCenter.shared().inbox

    suspend fun deleteExpiredMessages(context: Context, preferences: PreferenceStorage){
       // Expired means older than two days, or, while the stale flag is set, sent before the
       // installed package file was last modified.
       val dateFilter = ExpiredMessageFilter(System.currentTimeMillis(),
           TimeUnit.DAYS.toMillis(2),
           preferences,
           context
           )
        val messages: List<Message>
        = inbox.getMessages(dateFilter)

        val idsToDelete = messages.map { it.messageId }.toHashSet()

        // Cleared before deletion, so the install-time check applies to a single cleanup.
        preferences.setLoadStaleAlertsData(false)
        inbox.deleteMessages(idsToDelete)
    }

    suspend fun hasUnreadMessagesSinceLastVisit(
        storage: PreferenceStorage
    ): Boolean {
        val lastVisit = storage.loadLastAlertsVisit()
        val messages = inbox.getMessages(
            UnreadSinceFilter(lastVisit)
        )
        return messages.isNotEmpty()
    }
}
