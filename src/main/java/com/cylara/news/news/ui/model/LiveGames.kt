/*
 * List item wrapping a mutable list of LiveGamesViewModel entries, at view type 12 with the
 * layout_live_events layout.
 */
package com.cylara.news.news.ui.model

import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.model.LiveGamesViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R

class LiveGames(
    val items: ArrayList<LiveGamesViewModel>
) : ListItemModel {
    override val viewType: Int
        get() = 12

    override val layoutRes: Int
        get() = R.layout.layout_live_events
}
