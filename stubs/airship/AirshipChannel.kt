// Stand-in for Airship's channel and tag editor (com.urbanairship.android:urbanairship-core), which
// the registry does not serve: tags edited through the editor are applied to the channel's set.
// The channel is never created on a server, so a channel listener is never called.
package com.urbanairship.channel

fun interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}

class AirshipChannel {
    fun addChannelListener(listener: AirshipChannelListener) = Unit

    /** Airship assigns the id when the channel registers; the stand-in registers nowhere, so none. */
    val id: String? = null

    private val tagSet: MutableSet<String> = LinkedHashSet()

    val tags: Set<String>
        get() = synchronized(tagSet) { tagSet.toSet() }

    fun editTags(): TagEditor = TagEditor(this)

    internal fun applyTags(add: Set<String>, remove: Set<String>) = synchronized(tagSet) {
        tagSet.removeAll(remove)
        tagSet.addAll(add)
    }
}

class TagEditor internal constructor(private val channel: AirshipChannel) {
    private val tagsToAdd: MutableSet<String> = HashSet()
    private val tagsToRemove: MutableSet<String> = HashSet()

    fun addTag(tag: String): TagEditor {
        tagsToRemove.remove(tag)
        tagsToAdd.add(tag)
        return this
    }

    fun removeTag(tag: String): TagEditor {
        tagsToAdd.remove(tag)
        tagsToRemove.add(tag)
        return this
    }

    fun apply() = channel.applyTags(tagsToAdd, tagsToRemove)
}
