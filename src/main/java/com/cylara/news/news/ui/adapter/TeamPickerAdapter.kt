/*
 * Lists teams for selection and reports a tapped team through TeamPickerListener. Each holder owns
 * a TeamPickerViewModel. Binding replaces its team and re-applies it to the data-binding layout,
 * and the holder's click handler reads that same team.
 */
package com.cylara.news.news.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.TeamPickerListItemBinding
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.ui.adapter.viewholders.TeamPickerViewHolder
import com.veldato.nbcots.nbcphiladelphia.android.R

class TeamPickerAdapter(
    private val listener: TeamPickerListener
) : RecyclerView.Adapter<TeamPickerViewHolder>() {

    interface TeamPickerListener {

        fun onTeamSelected(team: Team)
    }

    companion object {
        private const val LAYOUT = R.layout.team_picker_list_item
    }

    /**
     * Assigning items does not notify the adapter, so the caller must signal the change itself. A
     * null list shows no rows.
     */
    var items: ArrayList<Team>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: TeamPickerViewHolder, position: Int) {
        with(holder) {
            val item = items!![position]
            with(viewModel) {
                team = item
            }
            binding.apply {
                setViewModel(this@with.viewModel)
                // Applies the binding at once, so a recycled row never shows the previous team for
                // a frame.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamPickerViewHolder =
        TeamPickerViewHolder(
            DataBindingUtil.inflate<TeamPickerListItemBinding>(LayoutInflater.from(parent.context), LAYOUT, parent, false),
            listener
        )
}
