/*
 * Binds a Tag into the onboarding alert tag item layout through a TagViewModel.
 */
package com.cylara.news.news.notifications

import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.data.room.model.Tag
import com.cylara.news.home.databinding.LayoutOnboardingAlertTagItemBinding

class CategoryViewHolder(
    val binding: LayoutOnboardingAlertTagItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each holder keeps one TagViewModel and reuses it across binds.
     */
    val tagViewModel = TagViewModel(null)

    fun bindData(tag: Tag) {
        tagViewModel.tag = tag
        // The tag is replaced on the same object, so notifyChange is what makes the binding
        // refresh.
        tagViewModel.notifyChange()
        binding.setTagViewModel(tagViewModel)
    }
}
