package com.cylara.news.utils

import android.os.SystemClock

/**
 * Measures elapsed time: [stop] gives the milliseconds since [start], or null if not started.
 */
class Timer {
    private var startedAt: Long? = null

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop(): Long? {
        val elapsed = startedAt?.let { SystemClock.elapsedRealtime() - it }
        startedAt = null
        return elapsed
    }
}
