package com.cylara.news.network.sync

/** Something kept in step with the server at an interval. */
interface Syncable {
    /**
     * Reports its result only; storing the time is a separate call to setLastSyncTime.
     */
    suspend fun performSync(): SyncResult
    fun canSync(): Boolean
    fun getSyncInterval(): Long
    fun getLastSyncTime(): Long
    fun setLastSyncTime(time: Long)
}
