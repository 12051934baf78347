/*
 * Lists location search results as plain TextViews showing each full name; a tap passes that
 * Location to the listener. setResults replaces the whole list and rebinds every row.
 */
package com.cylara.news.weather.settings

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.model.room.Location

/** The location search's results; a tap on one hands it to the listener (the add dialog). */
class SearchAdapter(private val listener: SearchItemListener) : RecyclerView.Adapter<SearchAdapter.Holder>() {

    interface SearchItemListener {
        fun onItemClick(location: Location)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var results: List<Location> = emptyList()

    fun setResults(results: List<Location>?) {
        /**
         * A null result list shows no rows.
         */
        this.results = results.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        setPadding(32, 24, 32, 24)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val location = results[position]
        holder.text.text = location.fullName
        // Replaced on each bind so a recycled row reports its current location.
        holder.text.setOnClickListener { listener.onItemClick(location) }
    }
}
