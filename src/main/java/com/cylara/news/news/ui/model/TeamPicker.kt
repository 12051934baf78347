/*
 * List item bundling Team entries with a TeamPickerAdapter listener, at view type 20 with the
 * team_picker layout. As a data class, its equality includes the listener.
 */
package com.cylara.news.news.ui.model

import com.cylara.news.network.model.config.Team
import com.cylara.news.news.ui.adapter.TeamPickerAdapter
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

data class TeamPicker(
    val teams: ArrayList<Team>,
    val listener: TeamPickerAdapter.TeamPickerListener
) : ListItemModel {
    override val viewType: Int
        get() = 20

    override val layoutRes: Int
        get() = R.layout.team_picker

    companion object
}
