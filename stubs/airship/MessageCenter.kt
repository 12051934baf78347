// Stand-in for Airship's Message Center (com.urbanairship.android:urbanairship-message-center),
// which the registry does not serve: the shared inbox with its messages, listeners and fetch.
// Messages are kept in memory for the process; a fetch has no server to ask, so it completes at
// once with what the inbox holds and tells the listeners.
package com.urbanairship.messagecenter

import com.urbanairship.CancelableOperation
import com.urbanairship.Predicate
import java.util.Date

class MessageCenter private constructor() {
    val inbox = Inbox()

    companion object {
        private val instance = MessageCenter()

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}

fun interface InboxListener {
    fun onInboxUpdated()
}

class Message(
    val messageId: String,
    val title: String,
    val body: String,
    val sentDate: Date,
    private val extras: Map<String, String>,
    var isRead: Boolean = false,
    var isDeleted: Boolean = false,
) {
    fun getExtra(key: String): String? = extras[key]
}

class Inbox internal constructor() {
    private val messages = LinkedHashMap<String, Message>()
    private val listeners = mutableListOf<InboxListener>()

    fun interface FetchMessagesCallback {
        fun onFinished(success: Boolean)
    }

    fun addListener(listener: InboxListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: InboxListener) {
        listeners.remove(listener)
    }

    fun fetchMessages(callback: FetchMessagesCallback): CancelableOperation {
        val operation = CancelableOperation()
        callback.onFinished(true)
        operation.done()
        notifyListeners()
        return operation
    }

    fun getMessages(predicate: Predicate<Message>? = null): List<Message> =
        messages.values.filter { !it.isDeleted && (predicate == null || predicate.apply(it)) }

    fun getMessage(id: String): Message? = messages[id]?.takeUnless { it.isDeleted }

    fun markMessagesRead(ids: Set<String>) {
        ids.forEach { messages[it]?.isRead = true }
        notifyListeners()
    }

    fun deleteMessages(ids: Set<String>) {
        ids.forEach { messages[it]?.isDeleted = true }
        notifyListeners()
    }

    private fun notifyListeners() = listeners.toList().forEach { it.onInboxUpdated() }
}
