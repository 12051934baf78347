/*
 * Saves a tag's enabled preference only when the stored row is missing or disagrees with it. It
 * then always sets the push subscription of `tag` from that preference, using DAO calls on the
 * caller's thread.
 */
package com.cylara.news.onboarding

import com.cylara.news.data.room.model.Tag
import com.cylara.news.news.notifications.PushNotificationTagsManager

fun OnBoardingAlertFragment.updateTagSubscription(updateTag: Tag, tag: Tag) {
    val tagDaoLocal = tagDao
    val tagId = updateTag.tagId
    if (tagDaoLocal.getById(tagId)?.userPreferenceEnabled != updateTag.userPreferenceEnabled) {
        tagDaoLocal.insert(updateTag)
    }
    PushNotificationTagsManager.setTagSubscribed(
        tag = tag,
        isSubscribe = updateTag.userPreferenceEnabled
    )
}
