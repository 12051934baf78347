package com.cylara.news.news.notifications

import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.LayoutOnboardingAlertTagItemBinding

class CategoryViewHolder(
    val binding: LayoutOnboardingAlertTagItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each holder owns one TagViewModel created with null and reused across binds.
     */
    val tagViewModel = TagViewModel(null)
}
