/*
 * Binds one tag to a switch-row layout through a TagViewModel that is created once per holder and
 * reused on every rebind.
 */
package com.cylara.news.news.notifications

import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.data.room.model.Tag
import com.cylara.news.home.databinding.LayoutOnboardingAlertListItemBinding
import com.cylara.news.onboarding.OnBoardingActionListener

class TagViewHolder(val binding: LayoutOnboardingAlertListItemBinding, listener: OnBoardingActionListener) : RecyclerView.ViewHolder(binding.root) {
    private val viewModel: TagViewModel = TagViewModel(listener)
     fun bindData(tag: Tag) {
        viewModel.tag = tag
        // Tells data binding that every property changed, so the reused model redraws the row for
        // its new tag.
        viewModel.notifyChange()
        binding.setTagViewModel(viewModel)
    }
}
