/*
 * Downloads the app config on a background coroutine whenever a listener is added, stores it, and
 * tells every registered listener on the main thread: true with the config on success, false with
 * null on failure. On success it also saves the fetch time, resets the retry count and fetches the
 * watch tab's live data, which it publishes through resultState. A failed download calls
 * addListener again while retriesLeft is above zero. isFetching stops a second download from
 * starting, so listeners added during a download are only registered and wait for its
 * notification.
 */
package com.cylara.news.config

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.config.Config
import com.cylara.news.network.model.config.WatchData
import com.cylara.news.repository.ConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ConfigFetchHandler(
        private val repository: ConfigRepository,
        private val configDataStore: IConfigDataStore,
        private val preferenceStorage: PreferenceStorage,
) {
    /**
     * addListener skips a listener already in the list, so each one is notified once per fetch.
     */
    private val listeners = mutableListOf<ConfigChangeListener>()
    /**
     * Holds Loading until checkForFastStream emits a live-config result.
     */
    private val resultFlow = MutableStateFlow<ApiResult<WatchData>>(ApiResult.Loading)

    val resultState: StateFlow<ApiResult<WatchData>> = resultFlow
    /**
     * Set before the coroutine starts and cleared on Success or Error; while it is true,
     * addListener only registers the listener.
     */
    var isFetching = false

    /**
     * Shared across fetches and reset to 3 only after a success, so failures in separate fetches
     * draw on the same count.
     */
    private var retriesLeft = 3

    fun addListener(listener: ConfigChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        if (isFetching) {
            return
        }
        isFetching = true
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            when (val result = repository.apiClient.getApiService().fetchConfig()) {
                is ApiResult.Success -> {
                    retriesLeft = 3
                    preferenceStorage.updateConfig(System.currentTimeMillis())
                    isFetching = false
                    val value = result.data!!
                    configDataStore.updateConfig(value)
                    // This suspends for the live-config request, so listeners hear of the new
                    // config only after that request returns.
                    checkForFastStream(value)
                    // Listeners are invoked on the main thread over a copy of the list, so entries
                    // may be added or removed during notification.
                    launch(Dispatchers.Main) {
                        for (listener in listeners.toList()) {
                            listener.invoke(true, value)
                        }
                    }
                }

                is ApiResult.Error -> {
                    // retry the download while attempts are left
                    if (retriesLeft > 0) {
                        retriesLeft--
                        isFetching = false
                        // The listener is already in the list, so it is not added twice.
                        // isFetching was cleared just above, so this call starts a new download.
                        // Starting from 3, failures retry at 3, 2 and 1, and the fourth failure
                        // notifies listeners.
                        addListener(listener)
                        return@launch
                    }
                    isFetching = false
                    Timber.e(result.exception, "Exception while downloading config")
                    launch(Dispatchers.Main) {
                        for (entry in listeners.toList()) {
                            entry.invoke(false, null)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Removes every entry equal to the argument. A null argument matches no entry.
     */
    fun removeListener(listener: ConfigChangeListener?) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == listener) {
                iterator.remove()
            }
        }
    }

    /**
     * Uses the first tab bar item whose uri contains the watch-tab path. With no tab bar or no
     * such tab it returns without emitting. A matching tab without an endpoint is logged and sent
     * to Crashlytics as a non-fatal exception, and resultState keeps its previous value.
     */
    suspend fun checkForFastStream(config: Config) {
        val tabBar = config.configurations?.navigation?.tabBar ?: return
        val live = tabBar.firstOrNull {
            it.uri?.contains("://tab/watch") ?: false
        } ?: return
        live.endpoint?.let { endpoint ->
            val result = repository.apiClient.getApiService().fetchLiveConfig(endpoint)
            resultFlow.emit(result)
        } ?: run {
            Timber.d("LiveConfig did not contain a endpoint for Live")
            FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException())
        }
    }
}
