package com.cylara.news.news.notifications

import android.content.Context
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.model.Tag
import com.cylara.news.utils.MarketUtils
import com.urbanairship.UAirship
import com.urbanairship.channel.TagEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushNotificationTagsManager(private val context: Context) : PushNotificationHelper {
    private val appTags: ArrayList<Tag> by lazy { initializeAppTags(context) }

    fun getTags() = appTags

    companion object {
        fun setTagSubscribed(tag: Tag, isSubscribe: Boolean) {
            val channel = UAirship.shared().channel
            val tagEditor: TagEditor = channel.editTags()

            val tagString = tag.name ?: ""
            // Subscribed and unsubscribed sets are edited together so a tag never sits in both; a
            // null name becomes the empty string.
            if (isSubscribe) {
                tagEditor.addTag(tagString)
            } else {
                tagEditor.removeTag(tagString)
            }
            // Nothing reaches the Airship channel until this apply call runs.
            tagEditor.apply()
        }
    }

    fun initializeCustomTags() {
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher because Room queries must not run on the main thread.
            val tagDao = NbcRoomDatabase.getInstance().getTagDao()
            val dbTags = tagDao.getAll()

            // An empty table means a first run, so every predefined tag starts enabled.
            if (dbTags.isEmpty()) {
                // On start of App, All tags will be enabled
                getTags().forEach {
                    it.userPreferenceEnabled = true
                }
            } else {
                // If pre-defined tags whose ID does not exist in dbTags, the tag will be automatically added to db
                getTags().forEach { tag ->
                    tag.userPreferenceEnabled = true
                    // A stored tag with the same tagId keeps the user's earlier choice; tags
                    // absent from the db fall back to enabled.
                    val searchedTag = dbTags.firstOrNull { it.tagId == tag.tagId }
                    searchedTag?.let {
                        tag.userPreferenceEnabled = it.userPreferenceEnabled
                    }
                }
            }

            // Save Tags to Db
            tagDao.insertAll(getTags())

            // RSN markets skip the NEWS and WEATHER check.
            val isValid = if(MarketUtils.isRsnMarket()) {
                true
            } else {
                isTagsValid(getTags())
            }

            if (isValid) {
                UAirship.shared {
                    // Runs once Airship is ready, so tags set before takeoff are not lost.
                    applyTagsToAirship(appTags)
                }
            } else {
                // Thrown inside the launched coroutine, so this fails that job and never returns
                // to the caller of initializeCustomTags.
                throw IllegalArgumentException("Tags must contain NEWS and WEATHER")
            }
        }
    }
}
