package com.cylara.news.news.notifications

import android.content.Context
import com.cylara.news.data.room.model.Tag
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * The push alert tags the app offers (breaking news and weather) and how they reach the Airship
 * channel: a tag is on the channel while the user keeps it enabled.
 */
interface PushNotificationHelper {

    /**
     * Builds a new list on each call. Both tags start with their two boolean flags true.
     */
    fun initializeAppTags(context: Context): ArrayList<Tag> = arrayListOf(
        Tag(1, "breaking", true, true, context.getString(R.string.breaking_news), NEWS),
        Tag(2, "weather", true, true, context.getString(R.string.weather), WEATHER),
    )

    /**
     * Valid only when both codes are present; extra or duplicate tags do not make it invalid.
     */
    fun isTagsValid(tags: List<Tag>): Boolean =
        tags.any { it.code == NEWS } && tags.any { it.code == WEATHER }

    fun applyTagsToAirship(tags: List<Tag>) {
        // A tag is subscribed only when both flags are true; every other listed tag is
        // unsubscribed.
        tags.forEach { PushNotificationTagsManager.setTagSubscribed(it, it.enabled && it.userPreferenceEnabled) }
    }

    companion object {
        const val NEWS = "NEWS"
        const val WEATHER = "WEATHER"
    }
}
