/*
 * Keeps a locally stored programme guide in step with a remote watch configuration and exposes it
 * as a shared flow. Each successful config is stored and triggers refreshScheduleIfNeeded. That
 * step either keeps the stored schedule or fetches a new one through the repository and inserts it
 * through the DAO. It then updates guideTime and arms a timer for the end of the current item.
 * fastGuideItems re-runs its DAO query whenever the config or guideTime changes, and all of this
 * work runs on one IO scope.
 */
package com.cylara.news.data.util

import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.data.room.dao.FastGuideItemDao
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.config.WatchData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

class WatchScheduleDaemon(
    fastDao: FastGuideItemDao,
    private val watchRepository: WatchRepository,
    watchConfigFlow: StateFlow<ApiResult<WatchData>>
) {
    private val fastGuideItemDao = fastDao
    private var watchConfig: WatchData? = null

    private var refreshJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the timestamp that fastGuideItems queries with, so setting its value restarts the DAO
     * query at that time.
     */
    private val guideTime = MutableStateFlow(System.currentTimeMillis())

    /**
     * Eager sharing with a replay of one starts collecting the upstream at construction and hands
     * late collectors the latest config at once.
     */
    val sharedWatchConfig: SharedFlow<ApiResult<WatchData>> =
        watchConfigFlow.shareIn(
            scope,
            SharingStarted.Eagerly,
            1
        )

    /**
     * flatMapLatest drops the previous inner query whenever a new config arrives. An empty query
     * result is reported as Loading rather than as an empty Success.
     */
    val fastGuideItems: Flow<ApiResult<List<DefaultFastGuideItemModel>>> = sharedWatchConfig
        .flatMapLatest { config ->
            when (config) {
                is ApiResult.Success -> {
                    // The query time comes from guideTime, which is updated after each schedule
                    // check, so the guide moves on as programmes end.
                    guideTime.flatMapLatest { now -> fastGuideItemDao.observeById(now) }
                        .map { items ->
                            if (items.isNotEmpty()) ApiResult.Success(items)
                            else ApiResult.Loading
                        }
                }
                is ApiResult.Error -> flowOf(ApiResult.Error(config.exception, config.statusCode))
                is ApiResult.Loading -> flowOf(ApiResult.Loading)
            }
        }
        .shareIn(
            scope,
            SharingStarted.Eagerly,
            1
        )

    init {
        // Keep the latest watch config and refresh the schedule whenever it arrives
        scope.launch {
            sharedWatchConfig.collect { result ->
                if (result is ApiResult.Success) {
                    watchConfig = result.data
                    refreshScheduleIfNeeded()
                }
            }
        }
    }

    /**
     * Makes up to three attempts with a five second wait after each error except the last. A
     * Loading result does not count as an attempt, so the loop asks again at once. For example,
     * three errors in a row log a message and return without inserting anything.
     */
    private suspend fun fetchAndStoreSchedule(segment: String) {
        var retries = 0
        val maxRetries = 3

        while (retries < maxRetries) {
            when (val scheduleInfo = watchRepository.getScheduleInfo(segment)) {
                is ApiResult.Success -> {
                    // Null entries are skipped, and the index is still counted for the entries
                    // after them.
                    val items = scheduleInfo.data!!.data!!.items.mapIndexedNotNull { index, item ->
                        if (item != null) {
                            DefaultFastGuideItemModel(
                                id = item.id!!.plus(index),
                                title = item.title!!,
                                timeStartInMillis = item.timeStart!!.times(1000),
                                timeEndInMillis = item.timeEnd!!.times(1000),
                                duration = item.duration!!,
                                dvrId = item.chapterSid ?: 0L,
                                dateCreated = item.chapterPosition ?: 0
                            )
                        } else {
                            null
                        }
                    }

                    fastGuideItemDao.insertAll(ArrayList(items))
                    return
                }
                is ApiResult.Error -> {
                    retries++
                    if (retries == maxRetries) {
                        Timber.d("Unable to resolve Watch schedule")
                    } else {
                        delay(TimeUnit.SECONDS.toMillis(5))
                    }
                }
                is ApiResult.Loading -> { }
            }
        }
    }


    private fun refreshScheduleIfNeeded() {
        // Returns early while an earlier refresh is still running, so overlapping triggers do not
        // start a second fetch.
        refreshJob?.let {
            if (it.isActive) return
        }

        refreshJob = scope.launch(Dispatchers.IO) {
            watchConfig?.let { config ->
                val now = System.currentTimeMillis()
                val currentItem = fastGuideItemDao.getById(now)
                // Keeps the stored schedule when the item playing now ends more than 15 seconds
                // from now. With 20 seconds left it is kept, and with 10 seconds left a new
                // schedule is fetched.
                if (currentItem != null &&
                    currentItem.timeEndInMillis - System.currentTimeMillis() > TimeUnit.SECONDS.toMillis(15)
                ) {
                    fastGuideItemDao.countById(System.currentTimeMillis())
                } else {
                    fetchAndStoreSchedule(config.getScheduleSegment()!!)
                }
                // This runs after either branch, so the guide is queried again at the current
                // time.
                guideTime.value = System.currentTimeMillis()

                // Reschedule the next check
                scheduleRefreshTimer()
            }
        }
    }

    /**
     * Waits until the current item ends and then runs the check again. If no stored item covers
     * the current time, no timer is set, and the next check waits for a new config or a
     * refreshSchedule call.
     */
    private fun scheduleRefreshTimer() {
        scope.launch {
            val nextItem = fastGuideItemDao.getById(System.currentTimeMillis())
            if (nextItem != null) {
                val nextCheckDelay = nextItem.timeEndInMillis - System.currentTimeMillis()
                if (nextCheckDelay > 0) {
                    delay(nextCheckDelay)
                }
                // If this runs while the refresh job that launched it is still active, the
                // isActive guard makes it return without doing anything.
                refreshScheduleIfNeeded()
            }
        }
    }

    /**
     * A public trigger for a manual refresh, subject to the same guard against overlapping runs.
     */
    fun refreshSchedule() {
        scope.launch {
            refreshScheduleIfNeeded()
        }
    }
}
