/*
 * Shows live games as horizontally swiped cards in a ViewPager2 with a page indicator.
 * setLiveGames stores a new list, and refreshState pushes it to the adapter, hides the whole view
 * when the list is empty, shows the indicator only for several games and resets the page baseline.
 * While the view is attached, a page callback compares each selected page with the previous one to
 * report the swipe direction to analytics. The nested adapter binds one LiveGamesViewModel per
 * card through data binding.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.home.databinding.LayoutLiveGameCardViewBinding
import com.cylara.news.home.databinding.LiveGameCardItemBinding
import com.cylara.news.ui.model.LiveGamesViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LiveGameCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_LiveGameCardView(context, attrs) {
    /**
     * The same list object is handed to the adapter in refreshState, so the view and the adapter
     * share it.
     */
    private var liveGames: ArrayList<LiveGamesViewModel> = arrayListOf()
    private val binding: LayoutLiveGameCardViewBinding
    /**
     * Previous selected page, used as the baseline for swipe direction. It is set by refreshState
     * and by each page selection.
     */
    private var currentPage: Int? = null

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Only a change of page is tracked. Going from 2 to 1 reports SWIPE_RIGHT with the
            // event of game 1, and from 1 to 2 reports SWIPE_LEFT. A repeated position or a null
            // baseline tracks nothing.
            currentPage?.takeIf { it != position }
                ?.let {
                    analyticsManager.trackLiveSwipe(
                        if (it > position) SwipeDirection.SWIPE_RIGHT else SwipeDirection.SWIPE_LEFT,
                        liveGames[position].liveEvent
                    )
                }
            // The position is stored even when nothing was tracked, so the next selection compares
            // against it.
            currentPage = position
        }
    }

    init {
        binding = LayoutLiveGameCardViewBinding.inflate(LayoutInflater.from(context), this, true)

        // The injected fields are read here, so they must already be set by the time init runs.
        val adapter = LiveGamesAdapter(customTabServiceController, analyticsManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Applies the initially empty list, which hides the view until games are set.
        refreshState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback is registered only while attached and removed again in
        // onDetachedFromWindow, so swipes are reported only for an attached view.
        attachPageIndicator()
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null unhooks the indicator from the pager while the view is detached.
        binding.pageIndicator.attachViewPager(null)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun attachPageIndicator() {
        // Nothing is attached while the pager has no adapter.
        if (binding.viewPager.adapter != null) {
            // The indicator only needs to be set if it is visible.
            val viewPager = if (binding.pageIndicator.isVisible) binding.viewPager else null
            binding.pageIndicator.attachViewPager(viewPager)
        }
    }

    private fun refreshState() {
        isVisible = liveGames.isEmpty().not()

        (binding.viewPager.adapter as? LiveGamesAdapter)?.let {
            it.games = liveGames
            it.notifyDataSetChanged()
        }
        // Visibility must be set before attachPageIndicator, which reads it to decide whether to
        // connect the pager. For example, a single game hides the indicator and leaves it
        // unattached.
        binding.pageIndicator.isVisible = liveGames.size > 1
        attachPageIndicator()
        // Resets the baseline so the next page selection is compared with the pager's current
        // item.
        currentPage = binding.viewPager.currentItem
    }

    fun setLiveGames(liveGamesViewModels: ArrayList<LiveGamesViewModel>) {
        liveGames = liveGamesViewModels
        refreshState()
    }

    class LiveGamesAdapter(
        private val customTabServiceController: CustomTabServiceController,
        private val analyticsManager: AnalyticsManager
    ) : RecyclerView.Adapter<LiveGamesAdapter.LiveGamesViewHolder>() {

        /**
         * Replaced as a whole by refreshState, followed by notifyDataSetChanged, with no per-item
         * updates.
         */
        var games = arrayListOf<LiveGamesViewModel>()

        override fun getItemCount(): Int = games.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGamesViewHolder {
            val binding = LiveGameCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LiveGamesViewHolder(binding, customTabServiceController, analyticsManager)
        }

        override fun onBindViewHolder(holder: LiveGamesViewHolder, position: Int) {
            val item = games[position]
            holder.binding.setViewModel(item)
            // Applies the new view model immediately instead of waiting for the next frame, so the
            // page shows the right game as soon as it is bound.
            holder.binding.executePendingBindings()
        }

        class LiveGamesViewHolder(
            val binding: LiveGameCardItemBinding,
            val customTabServiceController: CustomTabServiceController,
            val analyticsManager: AnalyticsManager
        ) : RecyclerView.ViewHolder(binding.root) {
            init {
                // The click listener is set once per holder with this holder and 0, and is not set
                // again in onBindViewHolder.
                itemView.setOnClickListener(
                    UpNextClickListener(this, 0)
                )
            }
        }
    }
}
