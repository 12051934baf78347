package com.cylara.news.network.sync

/**
 * Represents the result of a sync operation.
 */
sealed class SyncResult {
    data object Success : SyncResult()
    /**
     * The failure is carried as a value, so callers branch on the result instead of catching.
     */
    data class Error(val exception: Exception) : SyncResult()
    data object Skipped : SyncResult()
}
