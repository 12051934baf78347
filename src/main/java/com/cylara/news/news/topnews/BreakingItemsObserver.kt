/*
 * Turns breaking-item results into an in-app message card at the top of the feed. On success, it
 * stores a new InAppMessage on the fragment and swaps it into a copy of the adapter's list. It
 * then submits that copy with a TopNewsRunnable that runs after the diff. Errors are logged and
 * loading is ignored.
 */
package com.cylara.news.news.topnews

import androidx.lifecycle.Observer
import com.cylara.news.network.ApiResult
import com.cylara.news.news.topnews.TopNewsRunnable.Companion.UPDATE_SCROLL_POSITION
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.ui.model.ListItemModel
import timber.log.Timber

class BreakingItemsObserver(private val fragment: TopNewsFragment) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        // The cast is unchecked, so a value that is not an ApiResult throws ClassCastException
        // here.
        result as ApiResult<*>
        when (result) {
            is ApiResult.Error -> {
                Timber.e(result.exception, "Error downloading breaking items")
            }
            is ApiResult.Loading -> {
                // no op
            }
            is ApiResult.Success<*> -> {
                // Null data ends handling, leaving the fragment's message and the adapter
                // untouched.
                val items = (result.data as List<*>?) ?: return
                fragment.inAppMessage = InAppMessage(
                    messages = items,
                    preferenceStorage = fragment.preferenceStorage,
                    messageListener = fragment.InAppMessagesListener()
                )
                val listItems: MutableList<ListItemModel> = ArrayList(fragment.feedAdapter.currentList)
                if (listItems.isNotEmpty()) {
                    // Removing any earlier card makes a repeated result replace it rather than
                    // duplicate it; when none exists, remove(null) changes nothing.
                    listItems.remove(listItems.firstOrNull { it is InAppMessage })
                    // If favorite teams are present then place the inAppMessage below that otherwise place at the top
                    val index = if (fragment.configUtils.getFavoriteTeams().isNotEmpty()) 1 else 0
                    listItems.add(index, fragment.inAppMessage)
                }
                fragment.feedAdapter.submitList(
                    listItems,
                    TopNewsRunnable(
                        fragment,
                        UPDATE_SCROLL_POSITION
                    )
                )
            }
        }
    }
}
