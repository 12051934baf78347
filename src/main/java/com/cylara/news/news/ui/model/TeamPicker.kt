package com.cylara.news.news.ui.model

import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Data class equality includes the listener, so the row changes whenever a different listener is
 * passed.
 */
data class TeamPicker(
    val teams: ArrayList<NewsTeam>,
    val listener: TopNewsFragment.TeamPickerListener
) : ListItemModel {
    override val viewType: Int
        get() = 20

    override val layoutRes: Int
        get() = R.layout.team_picker

    companion object
}
