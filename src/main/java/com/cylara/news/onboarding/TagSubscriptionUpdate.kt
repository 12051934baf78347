package com.cylara.news.onboarding

import com.cylara.news.data.room.model.Tag

fun OnBoardingAlertFragment.updateTagSubscription(updateTag: Tag, tag: Tag) {
    val tagDaoLocal = tagDao
    val tagId = updateTag.tagId
    if (tagDaoLocal.getById(tagId).userPreferenceEnabled != updateTag.userPreferenceEnabled) {
        tagDaoLocal.insert(updateTag)
    }
    uaTagsManager.setTagSubscribed(
        tag = tag,
        isSubscribed = updateTag.userPreferenceEnabled
    )
}
