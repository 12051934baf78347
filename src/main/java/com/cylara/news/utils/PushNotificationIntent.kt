package com.cylara.news.utils

import android.content.Intent

/** Whether the activity was opened from a push notification: the intent carries its content. */
val Intent.isPushNotificationIntent: Boolean
    get() = hasExtra("push_notification_content")
