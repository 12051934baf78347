/*
 * Logs a Firebase "screen_view" event with the given key as the screen name, either directly or
 * from a composable.
 */
@file:JvmName("LifecycleAnalyticsKt")

package com.cylara.news.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

@Composable
fun AnalyticsEffect(key: String) {
    // A Unit key runs the effect once per entry into composition, so a changed key alone does not
    // log again.
    LaunchedEffect(Unit) {
        logScreenView(key)
    }
}

fun logScreenView(key: String) {
    Firebase.analytics.logEvent("screen_view") {
        param("screen_name", key)
    }
}
