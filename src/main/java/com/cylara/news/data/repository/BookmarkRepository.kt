/*
 * Keeps a local Room table of bookmarked ids in step with a user API whose endpoint paths come
 * from the loaded config on each call. The bookmarks flow maps DAO rows to ids off the main
 * thread. Add and remove call the backend first and only then change the table. syncBookmarks
 * pulls the server list into the table. performSync wraps it for the Syncable contract and records
 * lastSyncTime, which is paired with getSyncInterval.
 */
package com.cylara.news.data.repository

import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.model.BookmarkEntity
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.UserApi
import com.cylara.news.network.model.bookmark.BookmarkResponse
import com.cylara.news.network.model.bookmark.Bookmark
import com.cylara.news.network.sync.SyncResult
import com.cylara.news.network.sync.Syncable
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class BookmarkRepository (
    private val apiClient: ApiClient,
    private val database: NbcRoomDatabase,
    private val configUtils: ConfigUtils
) : Syncable {

    // Flow of bookmarked ids
    val bookmarks: Flow<List<String>> = database.getBookmarkDao().getAll()
        .map { entities -> entities.map { it.noid } }
        .flowOn(Dispatchers.IO)

    /** A failed sync is answered as SyncResult.Error, the value SyncManager branches on. */
    override suspend fun performSync(): SyncResult = try {
        // syncBookmarks logs and rethrows every failure, so the catch below returns Error and
        // lastSyncTime keeps its old value.
        syncBookmarks()
        lastSyncTime = System.currentTimeMillis()
        SyncResult.Success
    } catch (e: Exception) {
        SyncResult.Error(e)
    }

    /**
     * Add a bookmark on the backend and locally; a server error (500) still stores it locally.
     */
    suspend fun addBookmark(bookmarkId: String): SyncResult = withContext(Dispatchers.IO) {
        val userApi = getUserApi()
        // A missing config section gives an empty path; unlike syncBookmarks, the base URL is not
        // prepended here.
        val bookmarkEndpoint = configUtils.getConfig().configurations?.endpoints?.bookmark ?: ""

        val result = userApi.addBookmark(bookmarkEndpoint, bookmarkId)
        // A 500 Error falls through to the local insert. Any other Error, such as a 404, returns
        // its exception and stores nothing.
        if (result !is ApiResult.Success) {
            if ((result as? ApiResult.Error)?.statusCode != 500) {
                return@withContext SyncResult.Error((result as ApiResult.Error).exception)
            }
        }
        val bookmark = Bookmark(bookmarkId)
        database.getBookmarkDao().insert(BookmarkEntity.fromBookmark(bookmark))
        SyncResult.Success
    }

    /**
     * Remove a bookmark both locally and on the backend.
     */
    suspend fun removeBookmark(bookmarkId: String): SyncResult = withContext(Dispatchers.IO) {
        val userApi = getUserApi()
        val unBookmarkEndpoint = configUtils.getConfig().configurations?.endpoints?.unbookmark ?: ""
        val result = userApi.removeBookmark(unBookmarkEndpoint, bookmarkId)

        // Every non-Success result returns early, including a 500, so the local row stays until a
        // later sync.
        if (result !is ApiResult.Success) {
            return@withContext SyncResult.Error((result as ApiResult.Error).exception)
        }

        // Remove locally
        database.getBookmarkDao().deleteById(bookmarkId)
        SyncResult.Success
    }

    /**
     * Check if an item is bookmarked.
     */
    suspend fun isBookmarked(bookmarkId: String): Boolean = withContext(Dispatchers.IO) {
        // Reads only the local table and makes no network call.
        database.getBookmarkDao().exists(bookmarkId)
    }

    // --- Sync Logic ---

    suspend fun syncBookmarks() {
        try {
            val userApi = getUserApi()
            val baseUrl = apiClient.baseUrl
            val bookmarksEndpoint = configUtils.getConfig().configurations?.endpoints?.bookmarks ?: ""
            // The full URL is apiClient.baseUrl followed by the configured path.
            val result = userApi.getBookmarks(baseUrl + bookmarksEndpoint)
            if (result is ApiResult.Success) {
                val bookmarksResponse = result.data as BookmarkResponse
                // Null entries are dropped, and a missing data or bookmarks field gives an empty
                // list that is still passed to updateAll.
                val dtos = bookmarksResponse.data?.bookmarks?.filterNotNull() ?: emptyList()
                database.getBookmarkDao().updateAll(dtos)
            } else {
                // Turning an Error into a throw routes it to the logging catch.
                throw (result as ApiResult.Error).exception
            }
        } catch (e: Exception) {
            Timber.e(e, "Bookmarks - Sync failed")
            // Rethrown so that performSync can report it as SyncResult.Error.
            throw e
        }
    }

    suspend fun stopSync() {
        // Any deletion failure is logged and swallowed, so the caller never sees it.
        withContext(Dispatchers.IO) {
            try {
                // Clear bookmarks table
                database.getBookmarkDao().deleteAll()
            } catch (e: Exception) {
                Timber.e(e, "Bookmarks - Failed to clear bookmarks during logout")
            }
        }
    }

    // --- Helpers ---

    /** Sync interval in ms */
    private val syncIntervalMillis: Long
        get() {
            val defaultSeconds = 60L
            // The * 1000L applies to the whole if expression. For example, a configured 300 s
            // gives 300000 ms, and an unloaded config gives 60000 ms.
            return if (configUtils.isConfigLoaded()) {
                val cacheConfig = configUtils.getConfig().configurations?.cache
                cacheConfig?.bookmarks ?: defaultSeconds
            } else {
                defaultSeconds
            } * 1000L
        }

    /**
     * Held only in memory. It is 0 until the first successful sync or a setLastSyncTime call.
     */
    private var lastSyncTime = 0L
    /**
     * The API service is fetched from the client again on each call.
     */
    private fun getUserApi(): UserApi = apiClient.getSecondaryApiService()
    override fun canSync(): Boolean = true
    override fun getSyncInterval(): Long = syncIntervalMillis
    override fun getLastSyncTime(): Long = lastSyncTime
    override fun setLastSyncTime(time: Long) {
        lastSyncTime = time
    }

}
