/*
 * Keeps a chain of config fetches running on the main looper for as long as the lifecycle it
 * observes is active. ON_CREATE posts a fetch at once, and each finished fetch reports to
 * ConfigUpdateCallback, which posts the next fetch one check interval later. ON_START posts a
 * catch-up fetch timed from the stored last update time. ON_STOP removes any pending fetch and
 * stores the stop time. Posting and removing always use the single fetchRunnable instance, so
 * cancelling finds exactly what was posted.
 */
package com.cylara.news

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.analytics.adobe.AnalyticsManager
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.config.ConfigUpdateListener
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.PreferenceStorage
import timber.log.Timber
import java.util.Calendar

class ProcessLifeCycleObserver(
    private val configFetchHandler: ConfigFetchHandler,
    private val preferenceStorage: PreferenceStorage,
    private val analyticsManager: AnalyticsManager,
    private val configUtils: ConfigUtils
) : LoggableLifeCycleEventObserver() {

    private var handler: Handler = Handler(Looper.getMainLooper())
    private var calendar: Calendar = Calendar.getInstance()

    private val configUpdateCallback = ConfigUpdateCallback()

    /**
     * removeCallbacks matches by instance, so this one Runnable must be used for every post and
     * removal.
     */
    private val fetchRunnable = Runnable {
        configFetchHandler.fetchConfig(configUpdateCallback)
    }

    /**
     * Schedules config fetches on the main thread.
     * ON_CREATE fetches right away.
     * ON_START schedules the next fetch using
     *      - the stored last update time
     *      - configUtils.getCheckForUpdateIntervalInMillis
     * ON_STOP discards the pending fetch and records the current time.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_START -> {
                val lastUpdateTime = preferenceStorage.getLastConfigUpdateTime()
                // Only a stored time of zero or more schedules a fetch here; a negative value
                // posts nothing.
                if (lastUpdateTime >= 0) {
                    val timeElapsed = System.currentTimeMillis() - lastUpdateTime
                    // With an interval of 3,600,000 ms and an update 1,000,000 ms ago, nextCall is
                    // 2,600,000; if more than an interval has passed it goes negative and is
                    // clamped to 0, so the fetch runs at once.
                    val nextCall = configUtils.getCheckForUpdateIntervalInMillis() - timeElapsed
                    val delay = nextCall.coerceAtLeast(0L)
                    scheduleDelayed(delay)
                    Timber.i("Next call will be on $delay")
                }
                analyticsManager.onAppStart()
            }

            Lifecycle.Event.ON_STOP -> {
                Timber.i("OnStop")
                cancelScheduled()
                recordLastRun()
            }

            Lifecycle.Event.ON_CREATE -> reschedule(0L)
            else -> {}
        }
    }

    /**
     * Removing first keeps an earlier pending fetch from running alongside the new one.
     */
    private fun reschedule(delay: Long) {
        cancelScheduled()
        scheduleDelayed(delay)
    }

    private fun scheduleDelayed(delay: Long) {
        handler.postDelayed(fetchRunnable, delay)
    }

    private fun cancelScheduled() {
        handler.removeCallbacks(fetchRunnable)
    }

    private fun recordLastRun() {
        preferenceStorage.setLastRunTime(System.currentTimeMillis())
    }

    private inner class ConfigUpdateCallback : ConfigUpdateListener {
        override fun onConfigUpdated(activated: Boolean) {
            if (activated) {
                // The calendar is used only to format the log line below.
                calendar.timeInMillis = preferenceStorage.getLastConfigUpdateTime()
                Timber.i("Last config update time %s", calendar.time.toString())
            }
            // Runs whether or not anything was activated, so the fetch chain continues after every
            // result.
            reschedule(configUtils.getCheckForUpdateIntervalInMillis())
        }
    }
}
