/*
 * Runs a navigation action at most once per second: a call within 1000 ms of the last run is
 * dropped, and a coroutine on the given scope clears the timestamp after that second.
 */
package com.cylara.news.core

import android.os.SystemClock

import com.cylara.news.ui.NavigationAction

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class Throttler(private val scope: CoroutineScope) {
    private var lastRunTime: Long = 0

    fun throttle(block: NavigationAction) {
        val currentTime = SystemClock.elapsedRealtime()
        // A call 400 ms after a run gives a difference of 400, not above 1000, so the action is
        // skipped.
        if (currentTime - lastRunTime > 1000L) {
            block()
            lastRunTime = currentTime
            scope.launch {
                delay(1000L)
                lastRunTime = 0
            }
        }
    }
}
