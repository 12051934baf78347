/*
 * Matches inbox messages that are unread, not deleted and sent strictly after the given timestamp.
 */
package com.cylara.news.news.alertinbox

import com.urbanairship.Predicate
import com.urbanairship.messagecenter.Message

class UnreadSinceFilter(private val timestamp: Long) : Predicate<Message> {
    override fun apply(message: Message): Boolean {
        return !message.isRead &&
                message.sentDate.time > timestamp && !message.isDeleted
    }
}
