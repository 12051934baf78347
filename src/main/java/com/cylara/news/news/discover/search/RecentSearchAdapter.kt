/*
 * Lists recent searches, one row per RecentSearch in items, each row showing the searched text and
 * getting a click listener built from this adapter and that text.
 */
package com.cylara.news.news.discover.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.home.databinding.RecentSearchItemsBinding

class RecentSearchAdapter(val viewModel: SearchViewModel) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchItemViewHolder>() {

    /**
     * Filled and replaced from outside this class, so whoever changes it must call a notify method
     * afterwards; getItemCount reads its size directly.
     */
    val items = ArrayList<RecentSearch>()
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecentSearchItemViewHolder, position: Int) {

        val item = items[position]
        val text = item.text
        with(holder.binding) {
            searchedText.text = text
            // A new listener is made on every bind, so a recycled row always carries the text of
            // its current item.
            rootLayout.setOnClickListener(RecentSearchClickListener(this@RecentSearchAdapter, text))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchItemViewHolder {
        val binding = RecentSearchItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return RecentSearchItemViewHolder(binding)
    }

    inner class RecentSearchItemViewHolder(val binding: RecentSearchItemsBinding) : RecyclerView.ViewHolder(binding.root)
}
