/*
 * Handles clicks for several kinds of view, choosing the action by selector and casting the target
 * to match. Selector 0 opens a live event's link, 1 passes an up-next item to the item listener,
 * and any other value toggles an accordion.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.net.Uri
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent

import com.cylara.news.ui.model.LiveGamesViewModel
import com.cylara.news.news.ui.model.UpNextViewModel

class UpNextClickListener(private val target : Any, private val selector : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                // Opens the live event's link in a custom tab
                val liveEvent = (view.tag as LiveGamesViewModel).liveEvent
                val url: String? = liveEvent?.url
                // Tracking and launching happen only when there is an event with a non-empty URL;
                // otherwise the click does nothing.
                if (liveEvent != null && !url.isNullOrEmpty()) {
                    val holder = target as LiveGameCardView.LiveGamesAdapter.LiveGamesViewHolder
                    holder.analyticsManager.trackLiveEvent(liveEvent)
                    val context: Context = view.context
                    holder.customTabServiceController.launchCustomTab(
                        context,
                        CustomTabsIntent.Builder(null).build(),
                        Uri.parse(url)
                    )
                }
            }
            1 -> {
                val viewModel = view.tag as UpNextViewModel
                (target as UpNextAccordionView.UpNextViewHolder).listener.onItemClick(viewModel.currentItem!!)
            }
            else -> {
                val accordion = target as UpNextAccordionView
                accordion.setExpanded(!accordion.expanded)
            }
        }
    }
}
