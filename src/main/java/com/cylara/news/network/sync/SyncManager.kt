package com.cylara.news.network.sync

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.cylara.news.data.repository.BookmarkRepository
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Manages periodic and on-start synchronization for bookmarks/saved articles.
 * 
 * This class ensures:
 * 1. Periodic sync once per sync interval while app is in foreground
 * 2. Sync when app starts; while [triggerSync] is set, only once the sync interval has passed
 * 3. Nothing is synced while sync is disabled
 * 
 * Key behavior:
 * - On app resume: waits for a running trigger sync, then restarts periodic sync
 * - On app stop: periodic sync is cancelled
 */
@Singleton
class SyncManager<T : Syncable>(
    private val syncable: BookmarkRepository,
    private val lifecycleOwner: ProcessLifecycleOwner
) {

    /**
     * SupervisorJob keeps one failed sync coroutine from cancelling the scope, so later trigger
     * and periodic syncs can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var triggerSync = false
    private var triggerJob: Job? = null
    private var periodicSyncJob: Job? = null
    private var syncEnabled = false

    init {
        // Observe app lifecycle
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (syncEnabled) {
                    scope.launch(Dispatchers.Main) {
                        // Waiting for the start-time sync first keeps the periodic loop from
                        // running a second sync at the same moment and from reading a last-sync
                        // time that is about to change.
                        if (triggerJob?.isActive == true ) {
                            triggerJob?.join()
                        }
                        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            startPeriodicSync()
                        }
                    }
                }
            }

            /**
             * Called when app starts.
             * Skipped while [triggerSync] is set and the last sync is more recent than the sync interval.
             */
            override fun onStart(owner: LifecycleOwner) {
                if (syncEnabled) {
                    if (triggerSync) {
                        val lastSyncTime = syncable.getLastSyncTime()
                        val currentTime = System.currentTimeMillis()
                        val timeSinceLastSync = currentTime - lastSyncTime
                        // Example: with a 15-minute interval and the last sync 10 minutes ago, 10
                        // < 15, so no sync runs on this start.
                        if (timeSinceLastSync < syncable.getSyncInterval()) {
                            return
                        }
                    }
                    triggerSyncNow()
                }
            }

            /**
             * Pause syncing when app goes to background
             */
            override fun onStop(owner: LifecycleOwner) {
                // Only the periodic loop stops in the background; a running trigger sync is left
                // to finish.
                periodicSyncJob?.let {
                    it.cancel()
                    periodicSyncJob = null
                }
            }
        })
    }

    /**
     * Enables sync: syncs at once and, in the foreground, starts periodic sync; later app starts
     * sync only once the sync interval has passed.
     */
    fun enableSync() {
        syncEnabled = true
        triggerSyncNow()
        triggerSync = true
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            scope.launch(Dispatchers.Main) {
                triggerJob?.join()
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    startPeriodicSync()
                }
            }
        }
    }

    /**
     * Disables sync and stops all periodic sync jobs.
     */
    fun disableSync() {
        syncEnabled = false
        // Both jobs are cancelled before the repository call so neither can start another sync
        // after sync is switched off.
        triggerJob?.let {
            it.cancel()
            triggerJob = null
        }
        periodicSyncJob?.let {
            it.cancel()
            periodicSyncJob = null
        }
        // Clear repository state
        scope.launch {
            syncable.stopSync()
        }
        triggerSync = false
    }

    /**
     * Starts periodic background sync.
     * Syncs once per sync interval while app is in foreground.
     */
    private fun startPeriodicSync() {
        if (!syncEnabled) {
            return
        }

        // Cancel any existing periodic sync job
        periodicSyncJob?.let {
            it.cancel()
            periodicSyncJob = null
        }

        val lastSyncTime = syncable.getLastSyncTime()
        val currentTime = System.currentTimeMillis()
        val timeSinceLastSync = currentTime - lastSyncTime

        // Once a full interval has passed, the timestamp is set to now, so the loop below waits a
        // full interval instead of syncing at once.
        if (timeSinceLastSync > syncable.getSyncInterval()) {
            syncable.setLastSyncTime(System.currentTimeMillis())
        }

        periodicSyncJob = scope.launch {

            while (isActive) {
                val currentTime = System.currentTimeMillis()
                val lastSyncTime = syncable.getLastSyncTime()
                val timeSinceLastSync = currentTime - lastSyncTime
                // The delay is clamped at 0, so a last sync older than the interval gives an
                // immediate sync. Example: interval 600000 ms and 700000 ms elapsed gives 0;
                // 200000 ms elapsed gives 400000.
                val delayTime = maxOf(0, syncable.getSyncInterval() - timeSinceLastSync)
                delay(delayTime)

                // Checked after the delay because sync may have been disabled while the loop
                // slept.
                if (!syncEnabled) {
                    break
                }

                try {
                    val result = syncable.performSync()
                    if (result is SyncResult.Error) throw result.exception
                } catch (e: Exception) {
                    Timber.e(e, "[Bookmarks] Periodic sync failed")
                    // Reset the timer even on failure so the next sync waits a full interval
                    syncable.setLastSyncTime(System.currentTimeMillis())
                }
            }
        }
    }


    /**
     * Triggers immediate sync.
     * Does NOT check the sync interval - caller must check if sync is needed.
     */
    private fun triggerSyncNow() {
        if (!syncEnabled) {
            return
        }

        // Only one trigger sync runs at a time; a newer request cancels the older one.
        triggerJob?.let {
            it.cancel()
            triggerJob = null
        }

        triggerJob = scope.launch {
            when (val result = syncable.performSync()) {
                is SyncResult.Success -> {

                }
                is SyncResult.Error -> {
                    // Marking an error as a sync time makes the periodic loop wait a full interval
                    // before trying again.
                    syncable.setLastSyncTime(System.currentTimeMillis())
                }
                is SyncResult.Skipped -> {

                }
            }
        }
    }

}
