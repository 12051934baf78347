/*
 * Shows a list of Hamburger entries as title chips in a flexbox-managed RecyclerView and opens an
 * entry's link through DiscoverMenuListener when its chip is tapped; the item travels in the text
 * view's tag from bind to click.
 */
package com.cylara.news.news.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cylara.news.home.databinding.TrendingCardItemBinding
import com.cylara.news.network.model.config.Hamburger

class TrendingAdapter(val hamburgers: ArrayList<Hamburger>?, val listener: DiscoverMenuListener) :
    RecyclerView.Adapter<TrendingAdapter.ViewHolder>() {

    /**
     * A null list shows nothing, so onBindViewHolder is only reached with a list present.
     */
    override fun getItemCount(): Int = hamburgers?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val hamburger = hamburgers?.get(position)
        holder.binding.textView.tag = hamburger
        holder.binding.textView.text = hamburger?.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemBinding: TrendingCardItemBinding = TrendingCardItemBinding.inflate(
            inflater,
            parent, false
        )
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder(val binding: TrendingCardItemBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            binding.textView.setOnClickListener(this)
            (binding.textView.layoutParams as FlexboxLayoutManager.LayoutParams).apply {
                flexGrow = 1.0F
            }.let {
                binding.textView.layoutParams = it
            }
        }

        override fun onClick(v: View) {
            if (v.tag == null || v.tag !is Hamburger) return
            val hamburger: Hamburger = v.tag as Hamburger
            // uri wins when non-empty, otherwise url is used; the title goes along as the label.
            listener.openLink(hamburger.title, when {
                hamburger.uri.isNullOrEmpty() -> hamburger.url
                else -> hamburger.uri
            })
        }

    }

}
