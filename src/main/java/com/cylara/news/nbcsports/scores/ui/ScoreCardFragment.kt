/*
 * Shows a scoreboard for one DateConfig as a date picker above a list of score cards. onCreate
 * copies the DateConfig from the arguments into the ScoreViewModel. onViewCreated wires two
 * LiveData streams: scores fills the date picker, and scoresByDate fills the list. The list shows
 * a loading adapter until the first scores arrive, after which a picked date only filters the
 * cached map. Scores reload on swipe-to-refresh, which is active only between onStart and onStop,
 * and on resume once the time stamped in onPause is past the refresh interval.
 */
package com.cylara.news.nbcsports.scores.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cylara.news.ads.AdLoader
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.adobe.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.core.extensions.isTablet
import com.cylara.news.core.extensions.needsTopPadding
import com.cylara.news.core.extensions.viewBinding
import com.cylara.news.core.extensions.viewLifecycleLazy
import com.cylara.news.home.databinding.FragmentScoreCardBinding
import com.cylara.news.nbcsports.scores.ScoreAdapter
import com.cylara.news.nbcsports.scores.ScoreViewModel
import com.cylara.news.nbcsports.scores.adapter.LoadingAdapter
import com.cylara.news.network.model.DatePickerItem
import com.cylara.news.network.model.config.DateConfig
import com.cylara.news.news.ui.adapter.ScoreListAdapter.ScoreListListener
import com.cylara.news.news.ui.atoms.DatePickerListener
import com.cylara.news.news.ui.model.AdConfig
import com.cylara.news.news.ui.model.DatePickerEntry
import com.cylara.news.news.ui.model.ListItem
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class ScoreCardFragment : BaseScoreFragment(R.layout.fragment_score_card), DatePickerListener,
    ScoreListListener {

    companion object {
        private const val ARG_TOP_NAVL = "args_top_nav"
        /**
         * Stores navItem in the arguments under ARG_TOP_NAVL so it survives fragment recreation;
         * onCreate reads it back as a Parcelable.
         */
        fun create(navItem: DateConfig): ScoreCardFragment {
            return ScoreCardFragment().apply {
                arguments = bundleOf(ARG_TOP_NAVL to navItem)
            }
        }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val scoreViewModel: ScoreViewModel by viewModels()
    /**
     * The lambda given to viewBinding clears the list's adapter, which holds this fragment as its
     * listener.
     */
    private val binding by viewBinding(FragmentScoreCardBinding::bind) {
        list.adapter = null
    }
    /**
     * Built on first use with viewLifecycleOwner and this fragment as its ScoreListListener.
     */
    private val scoreAdapter by viewLifecycleLazy {
        ScoreAdapter(viewLifecycleOwner, this)
    }
    private val loadingAdapter by viewLifecycleLazy {
        LoadingAdapter()
    }
    private val adDownloader = GoogleAdDownloader()

    private var selectedItem: DatePickerItem? = null
    /**
     * Read from the view model rather than a field, so the picked date outlives fragment
     * recreation.
     */
    private val currentDatePickerItem: DatePickerItem?
        get() = scoreViewModel.savedDatePicker

    /**
     * Replaces each AdConfig with a loaded ad item and starts its download; other items pass
     * through. For example, [score, AdConfig, score] becomes [score, ad, score] with one download.
     * A null list gives an empty list.
     */
    private fun insertAds(list: List<ListItem>?): List<ListItem> {
        return list?.map {
            if (it is AdConfig) {
                val adItem = AdLoader.load(requireContext(), it)
                adDownloader.download(adItem)
                adItem
            } else {
                it
            }
        } ?: emptyList()
    }

    /**
     * Stops the refresh spinner on each emission and swaps out the loading adapter on the first
     * one.
     */
    private val scoresObserver = Observer<HashMap<Date, ArrayList<ListItem>>> { scores ->
        binding.swipeRefresh.isRefreshing = false
        if (binding.list.adapter is LoadingAdapter) {
            binding.list.adapter = scoreAdapter
        }
        // An empty map gives a null key, so scoresToShow is null and the empty state shows. For
        // today, the first key in the map's iteration order is used. Otherwise the saved picker
        // date is used, with the first key as the fallback.
        val keyDate = scores.takeIf { it.isNotEmpty() }?.let {
            if (scoreViewModel.isToday()) {
                scores.keys.elementAt(0)
            } else {
                currentDatePickerItem?.date ?: scores.keys.elementAt(0)
            }
        }
        val scoresToShow = scores[keyDate]
        showEmptyState(scoreViewModel.isNullOrEmpty(scoresToShow))
        scoreAdapter.submitList(insertAds(scoresToShow))
    }

    /**
     * Hides the picker for a null or empty list. Otherwise it applies selectedIndex as both the
     * default and the current position.
     */
    private val datePickerObserver = Observer<List<DatePickerEntry>> { scores ->
        binding.datePicker.visibility =
            if (scores.isNullOrEmpty()) View.GONE else View.VISIBLE
        scores?.takeIf { it.isNotEmpty() }?.let {
            binding.datePicker.setDatePicker(it)
            binding.datePicker.setDefaultSelectedPosition(scoreViewModel.selectedIndex)
            binding.datePicker.selectPosition(scoreViewModel.selectedIndex)
        }
    }

    private fun reloadScores() {
        // Does nothing if there is no dateConfig or it has no url.
        scoreViewModel.dateConfig?.url?.let { url ->
            scoreViewModel.loadScoreBoard(url)
        }
    }

    override fun onDatePickerItemSelected(
        position: Int,
        datePickerItem: DatePickerItem,
        fromServer: Boolean
    ) {
        // Saves the item and its position in the view model, so onResume and the picker observer
        // can restore them.
        setSelectedItem(datePickerItem)
        scoreViewModel.selectedIndex = position
        // Only selections not flagged fromServer are tracked; the position is sent as its offset
        // from today, as text.
        if (!fromServer) {
            analyticsManager.trackScoreEvent(
                scoreViewModel.positionRelativeToToday(position).toString(),
                Template.SCORES,
                ContentType.SCORES,
                scoreViewModel.dateText,
                scoreViewModel.formattedDate,
                scoreViewModel.scoreboard?.id
            )
        }
        // Filters the already loaded map, so no request is made. If scoresByDate has no value yet,
        // nothing changes here, and scoresObserver later uses the saved date.
        scoreViewModel.scoresByDate.value?.let { scoresByDate ->
            if (scoreViewModel.isNullOrEmpty(scoresByDate[datePickerItem.date])) {
                showEmptyState(true)
            } else {
                showEmptyState(false)
                scoreAdapter.submitList(insertAds(scoresByDate[datePickerItem.date]))
            }
        }
    }

    private fun setSelectedItem(datePickerItem: DatePickerItem) {
        selectedItem = datePickerItem
        scoreViewModel.setDatePicker(datePickerItem)
    }

    private fun updateLayoutManager() {
        // Without grid mode, the layout manager is left as it is. Rerun on configuration changes
        // so the span count follows the device.
        if (isGridEnabled()) {
            // 2 items per row for phone, 3 items per row for tablet
            val orientation = StaggeredGridLayoutManager.VERTICAL
            val spanCount = if (requireContext().isTablet()) 3 else 2
            binding.list.layoutManager = StaggeredGridLayoutManager(spanCount, orientation)
        }
    }

    /**
     * [ScoreListListener] implementation
     */

    override fun onAdClicked(item: ListItem) {
        // No-op
    }

    override fun onScoreItemViewed(item: ListItem) {
        // No-op
    }

    override fun onScoreItemClicked(item: ListItem) {
        // No-op
    }

    private fun showEmptyState(shouldShowEmptyState: Boolean) {
        // Swipe-to-refresh is disabled while the empty message shows, and re-enabled with the
        // list.
        if (shouldShowEmptyState) {
            binding.list.visibility = View.GONE
            binding.noScoresAvailable.visibility = View.VISIBLE
            binding.swipeRefresh.isEnabled = false
        } else {
            binding.swipeRefresh.isEnabled = true
            binding.noScoresAvailable.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    private fun trackScreen() {
        // Sends an empty title when there is no dateConfig.
        analyticsManager.trackScreenView(
            scoreViewModel.isToday(),
            scoreViewModel.formattedDate,
            scoreViewModel.dateConfig?.title ?: ""
        )
    }

    /**
     * [ScoreCardFragment] Lifecycle methods
     */

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val dateConfig = it.getParcelable<DateConfig>(ARG_TOP_NAVL)
            // A missing argument leaves any dateConfig already in the view model in place.
            if (dateConfig != null) {
                scoreViewModel.dateConfig = dateConfig
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The stamp that onResume compares against the refresh interval.
        scoreViewModel.setLastUpdated(System.currentTimeMillis())
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked only when the fragment is visible.
        if (isVisible) {
            trackScreen()
        }
        if (isRefreshDue(scoreViewModel.lastUpdated, scoreViewModel.getRefreshInterval())) {
            Timber.d("Refreshing scoreboard after time out")
            reloadScores()
        }
        // Restores the picker to the view model's saved index.
        binding.datePicker.selectPosition(scoreViewModel.selectedIndex)
    }

    override fun onStart() {
        super.onStart()
        // Registered here and cleared in onStop, so a swipe cannot start a load while the fragment
        // is stopped.
        binding.swipeRefresh.setOnRefreshListener { reloadScores() }
    }

    override fun onStop() {
        super.onStop()
        binding.swipeRefresh.setOnRefreshListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scoreViewModel.scores.observe(viewLifecycleOwner, datePickerObserver)
        binding.datePicker.setDatePickerListener(this)
        scoreViewModel.scoresByDate.observe(viewLifecycleOwner, scoresObserver)
        // Placeholder until scoresObserver first fires and installs scoreAdapter.
        binding.list.adapter = loadingAdapter
        updateLayoutManager()
        binding.list.addItemDecoration(ScoreItemDecoration(requireContext()))
        // Extra top padding is applied only for non-today scoreboards on contexts that report
        // needsTopPadding.
        if (!scoreViewModel.isToday() && requireContext().needsTopPadding()) {
            binding.list.setPadding(
                binding.list.paddingLeft,
                binding.list.resources.getDimensionPixelSize(R.dimen.league_list_top_padding),
                binding.list.paddingRight,
                binding.list.paddingBottom
            )
        }
    }
}
