/*
 * Retrofit calls whose full url comes from the caller through @Url. Add and remove send the item's
 * id as the noid query parameter, and all three return a BookmarkResponse wrapped in ApiResult.
 */
package com.cylara.news.network.api

import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.bookmark.BookmarkResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The signed-in user's side of the content server: their bookmarks. */
interface UserApi {
    @POST
    suspend fun addBookmark(@Url url: String, @Query("noid") noid: String): ApiResult<BookmarkResponse>

    @POST
    suspend fun removeBookmark(@Url url: String, @Query("noid") noid: String): ApiResult<BookmarkResponse>

    @GET
    suspend fun getBookmarks(@Url url: String): ApiResult<BookmarkResponse>
}
