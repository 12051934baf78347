// Stand-in for Airship's Message Center (com.urbanairship.android:urbanairship-message-center),
// which the registry does not serve: the shared inbox with its messages, listeners and fetch.
// Messages are kept in memory for the process; a push that carries an inbox message ("_uamid")
// adds it, its title and alert as the message's and its other data as the message's extras. A fetch
// has no server to ask, so it completes at once with what the inbox holds, tells the listeners and
// posts to refreshLiveData.
package com.urbanairship.messagecenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.urbanairship.CancelableOperation
import com.urbanairship.Predicate
import com.urbanairship.push.PushMessage
import java.util.Date

class MessageCenter private constructor() {
    val inbox = Inbox()

    /** Posts the result of each inbox fetch. */
    val refreshLiveData: LiveData<Boolean> get() = inbox.refreshed

    fun deleteMessages(messages: List<Message>) = inbox.deleteMessages(messages.map { it.messageId }.toSet())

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
    private val store = LinkedHashMap<String, Message>()
    private val listeners = mutableListOf<InboxListener>()
    internal val refreshed = MutableLiveData<Boolean>()

    val messages: List<Message> get() = getMessages()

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
        refreshed.postValue(true)
        return operation
    }

    fun getMessages(predicate: Predicate<Message>? = null): List<Message> =
        store.values.filter { !it.isDeleted && (predicate == null || predicate.apply(it)) }

    fun getMessage(id: String): Message? = store[id]?.takeUnless { it.isDeleted }

    fun markMessagesRead(ids: Set<String>) {
        ids.forEach { store[it]?.isRead = true }
        notifyListeners()
    }

    fun deleteMessages(ids: Set<String>) {
        ids.forEach { store[it]?.isDeleted = true }
        notifyListeners()
    }

    /** Added on the main thread, where the inbox is read. */
    internal fun addMessage(id: String, push: PushMessage) {
        val extras = push.data.filterKeys { !it.startsWith("com.urbanairship") && !it.startsWith("_ua") }
        val message = Message(id, push.title ?: push.alert.orEmpty(), push.alert.orEmpty(), Date(), extras)
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            store[id] = message
            notifyListeners()
        }
    }

    private fun notifyListeners() = listeners.toList().forEach { it.onInboxUpdated() }
}
