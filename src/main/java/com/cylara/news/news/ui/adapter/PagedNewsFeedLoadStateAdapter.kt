/*
 * Renders the paging footer state: a progress bar while loading, and an error message with a retry
 * button on error. All three are hidden otherwise. Each holder calls the retry lambda passed in
 * here.
 */
package com.cylara.news.news.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import timber.log.Timber

class PagedNewsFeedLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<LoadStateViewHolder>() {

    init {
        Timber.i("Paged Load State Adapter created")
    }
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        Timber.i("binding load state")
        val isError = loadState is LoadState.Error
        val isLoading =  loadState is LoadState.Loading
        // Text is set only on error. In other states the old text stays, but the view is hidden
        // below.
        holder.errorMessage.apply {
            if(isError) {
                (loadState as LoadState.Error).let {
                    Timber.e(it.error, "Error downloading paged feed")
                    text = it.error.localizedMessage
                }
            }
        }
        // In the NotLoading state all three views are hidden, leaving an empty footer row.
        holder.progressBar.visibility = if(isLoading) View.VISIBLE else View.GONE
        holder.retryButton.visibility = if(isError) View.VISIBLE else View.GONE
        holder.errorMessage.visibility = if(isError) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        return LoadStateViewHolder(parent, retry)
    }
}
