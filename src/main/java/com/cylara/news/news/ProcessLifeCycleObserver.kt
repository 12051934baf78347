/*
 * Schedules repeated config fetches on the main thread and logs app opens and resumes from process
 * lifecycle events. The fetch is a Runnable that registers a listener with the config fetch
 * handler. Each fetched result re-posts that Runnable after the cache timeout, so fetches repeat
 * until ON_STOP drops the pending post. ON_CREATE posts it at once, and ON_START posts it after
 * whatever remains of the timeout since the stored timestamp, which ON_STOP sets to the stop time.
 */
package com.cylara.news.news

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.LoggableLifeCycleEventObserver
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigChangeListener
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.model.config.Config
import com.cylara.news.utils.logScreenView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Lifecycle observer for the application. Used to execute actions on application start/resume
 */
class ProcessLifeCycleObserver(
    private val configFetchHandler: ConfigFetchHandler,
    private val preferenceStorage: PreferenceStorage,
    private val analyticsManager: AnalyticsManager,
    private val configUtils: ConfigUtils
) : LoggableLifeCycleEventObserver() {
    /**
     * Bound to the main looper, so every posted fetch runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val lastConfigUpdate: Calendar = Calendar.getInstance()

    /**
     * The lambda reads listener only when it runs, so the property declared below is set by then.
     */
    private val configFetchTask: Runnable = Runnable { configFetchHandler.addListener(listener) }
    private val listener: ConfigChangeListener = object : ConfigChangeListener {
        override fun onConfigFetched(configChanged: Boolean, config: Config?) {
            if (configChanged) {
                lastConfigUpdate.timeInMillis = preferenceStorage.lastConfigUpdate
                Timber.d("Last config update time %s", lastConfigUpdate.time.toString())
            }
            val timeout: Long = configUtils.getCacheTimeoutMillis()
            // Removing first keeps a single pending fetch from this path.
            handler.removeCallbacks(configFetchTask)
            handler.postDelayed(configFetchTask, timeout)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                handler.removeCallbacks(configFetchTask)
                handler.postDelayed(configFetchTask, 0)
            }
            Lifecycle.Event.ON_START -> {
                Timber.d("App ON_START")
                val lastUpdate: Long = preferenceStorage.lastConfigUpdate
                if (lastUpdate >= 0) {
                    val offset: Long = System.currentTimeMillis() - lastUpdate
                    // Example: a 300000 ms timeout with 120000 ms elapsed gives 180000 ms, logged
                    // as 180 secs; a negative remainder clamps to 0.
                    var timeout: Long = configUtils.getCacheTimeoutMillis() - offset
                    timeout = if (timeout >= 0) timeout else 0
                    Timber.d("Next config call will be in %d secs", TimeUnit.MILLISECONDS.toSeconds(timeout))
                    handler.postDelayed(configFetchTask, timeout)
                }
                analyticsManager.trackOpen()
            }
            Lifecycle.Event.ON_RESUME -> {
                logScreenView("App ON_RESUME")
            }
            Lifecycle.Event.ON_STOP -> {
                Timber.d("App ON_STOP\n")
                handler.removeCallbacks(configFetchTask)
                // ON_START measures elapsed time from this value.
                preferenceStorage.lastConfigUpdate = System.currentTimeMillis()
            }
            else -> {}
        }
    }
}
