/*
 * Holds one team row's binding and view model. A tap reports the view model's current team, which
 * the adapter sets during binding, so that team is non-null only once the row has been bound.
 */
package com.cylara.news.news.ui.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.TeamPickerListItemBinding
import com.cylara.news.news.ui.adapter.TeamPickerAdapter
import com.cylara.news.ui.model.TeamPickerViewModel

class TeamPickerViewHolder(
    val binding: TeamPickerListItemBinding,
    teamPickerListener: TeamPickerAdapter.TeamPickerListener
) : RecyclerView.ViewHolder(binding.root) {

    val viewModel = TeamPickerViewModel()

    init {
        binding.root.setOnClickListener {
            teamPickerListener.onTeamSelected(viewModel.team!!)
        }
    }
}
