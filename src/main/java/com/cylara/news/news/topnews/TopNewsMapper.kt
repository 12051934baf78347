package com.cylara.news.news.topnews

import com.cylara.news.network.ApiResult
import com.cylara.news.ui.model.ListItemModel

/**
 * Reads the top news page result the view model posts (its mapped feed items) as the feed's list
 * of cards; loading and errors pass through as they are.
 */
class TopNewsMapper {
    operator fun invoke(viewModel: TopNewsViewModel, result: ApiResult<*>): ApiResult<List<ListItemModel>> =
        when (result) {
            is ApiResult.Success<*> -> ApiResult.Success((result.data as? List<*>).orEmpty().filterIsInstance<ListItemModel>())
            is ApiResult.Error -> result
            // Loading is a single object, so it passes through unchanged.
            ApiResult.Loading -> ApiResult.Loading
        }
}

/** Runs [block] with a successful result; returns the result for the next branch. */
inline fun <T> ApiResult<T>.onSuccess(block: (ApiResult.Success<T>) -> Unit): ApiResult<T> {
    // Returns the same result, so onSuccess, onError and onLoading can be chained and only the
    // matching block runs.
    if (this is ApiResult.Success) block(this)
    return this
}

/** Runs [block] with a failed result's exception and HTTP status (null without a response). */
inline fun <T> ApiResult<T>.onError(block: (Exception, Int?) -> Unit): ApiResult<T> {
    if (this is ApiResult.Error) block(exception, statusCode)
    return this
}

/** Runs [block] while the result is loading: no data yet, and loading is true. */
inline fun <T> ApiResult<T>.onLoading(block: (T?, Boolean) -> Unit): ApiResult<T> {
    // Always passes null data and true; Loading holds no data.
    if (this is ApiResult.Loading) block(null, true)
    return this
}
