/*
 * Inflates the load-state footer row and exposes its progress bar, error text and retry button so
 * a load-state adapter can toggle them. The retry callback is attached once, when the holder is
 * built.
 */
package com.cylara.news.news.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.LoadStateItemBinding
import com.veldato.nbcots.nbcphiladelphia.android.R

class LoadStateViewHolder(
    parent: ViewGroup,
    retry: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.load_state_item, parent, false)
) {
    private val binding = LoadStateItemBinding.bind(itemView)
    val progressBar = binding.progressBar
    val errorMessage = binding.errorMessage
    val retryButton = binding.retryButton.also {
        it.setOnClickListener { retry() }
    }
}
