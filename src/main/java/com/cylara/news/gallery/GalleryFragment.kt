/*
 * Shows a gallery of slides in a ViewPager2, with a toolbar, a page counter, a dot indicator and a
 * share button, and reports views and swipes to analytics. The gallery comes either from the
 * fragment arguments or, when a network object id is given, from a download through
 * ArticleDetailViewModel that detailObserver receives. onCreate reads the arguments. onViewCreated
 * restores the saved page and then builds the views at once or waits for the download. onResume
 * logs a gallery view unless a share click set skipNextResume, and onPause resets the dispatcher.
 */
package com.cylara.news.gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.databinding.FragmentGalleryBinding
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Post
import com.cylara.news.news.detail.ArticleDetailViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GalleryFragment : Hilt_GalleryFragment<FragmentGalleryBinding>(FragmentGalleryBinding::inflate) {
    var title: String = ""
    private var section: String? = null
    var gallery: Gallery? = null
    /**
     * Page shown first. It comes from the arguments, but a saved instance state read in
     * onViewCreated replaces it.
     */
    private var selectedPosition: Int = 0
    private var networkObjectId: String = ""

    /**
     * Set by GalleryActionListener before sharing. It suppresses exactly one onResume tracking
     * call.
     */
    var skipNextResume: Boolean = false

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var analyticDispatcher: AnalyticsDispatcher

    /**
     * Stays null until the first page selection, so the first onPageSelected records the page and
     * sends no swipe event.
     */
    private var lastPage: Int? = null

    override fun onPause() {
        super.onPause()
        analyticDispatcher.reset()
    }

    override fun onResume() {
        super.onResume()
        if (!skipNextResume) {
            gallery?.let { trackGalleryView(it) }
        }
        // Cleared on every resume, so only the one resume right after a share is skipped.
        skipNextResume = false
    }

    //region View State Save/Restore
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            networkObjectId = bundle.getString("args_network_object_id").orEmpty()
            // A network object id takes precedence. The title, gallery, position and section then
            // keep their defaults until the download arrives, so analytics get an empty title and
            // section.
            if (networkObjectId.isEmpty()) {
                title = bundle.getString("args_title").orEmpty()
                // With no network object id, the arguments must hold args_gallery, or the non-null
                // assertion throws.
                gallery = bundle.getParcelable<Gallery>("args_gallery")!!
                selectedPosition = bundle.getInt("args_selected_position")
                section = bundle.getString("args_section")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("saved_state_current_position", binding.galleryViewPager.currentItem)
    }
    //endregion

    //region View Setup
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            selectedPosition = it.getInt("saved_state_current_position")
        }
        if (networkObjectId.isNotEmpty()) {
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
            articleViewModel.resultLiveData.observe(viewLifecycleOwner, detailObserver)
            articleViewModel.downloadContent(networkObjectId)
        } else {
            setupViews()
        }

        binding.retryView.setListener {
            articleViewModel.downloadContent(networkObjectId)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                galleryViewModel.userInputState.collect {
                    // A true value from the shared state disables swiping. The state is collected
                    // only while the view is at least STARTED.
                    binding.galleryViewPager.isUserInputEnabled = !it
                }
            }
        }
    }

    private val articleViewModel: ArticleDetailViewModel by viewModels()
    /**
     * Scoped to the activity, so the input state is shared with other fragments of the same
     * activity.
     */
    private val galleryViewModel: GalleryViewModel by activityViewModels()

    private val detailObserver = Observer<ApiResult<NewsFeed>> { result ->
        (result.dataOrNull<NewsFeed>()?.data?.items?.firstOrNull() as? Gallery)?.let { downloaded ->
            gallery = downloaded
            // A download that completes after the fragment has resumed is tracked here, since
            // onResume ran before the gallery was known.
            if (isResumed) trackGalleryView(downloaded)
        }
        // Runs for every result, including failures. The toolbar is always set, but the pager
        // setup is skipped while gallery is null.
        setupViews()
    }

    /**
     * Called from onResume and from detailObserver, so a view is logged whether the gallery is
     * known before or after resume.
     */
    private fun trackGalleryView(gallery: Gallery) {
        analyticsManager.trackGallery(title, gallery, section.orEmpty())
        analyticDispatcher.updatePost(post = gallery)
        analyticDispatcher.dispatch(task = { gallery })
    }

    private fun setupViews() {
        binding.toolbar.title = title
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_white)
        binding.toolbar.setNavigationOnClickListener(GalleryActionListener(fragment = this))
        gallery?.let { gallery ->
            gallery.slides?.let { slides ->
                val galleryViewPagerAdapter = GalleryViewPagerAdapter(fragment = this, slideList = slides)
                binding.galleryViewPager.apply {
                    adapter = galleryViewPagerAdapter
                    registerOnPageChangeCallback(GalleryPageChangeCallback())
                    setPageTransformer(MarginPageTransformer(dpToPx(dpValue = 25)))
                    // The dot indicator and the jump to selectedPosition apply only with two or
                    // more slides. A single slide stays at page 0.
                    if (slides.size > 1) {
                        binding.pageIndicator.apply {
                            visibility = View.VISIBLE
                            attachViewPager(binding.galleryViewPager)
                            dotPaint.color = context.getColor(R.color.primaryDark)
                        }
                        // Passing false jumps straight to the page without a smooth scroll.
                        setCurrentItem(selectedPosition, false)
                    }
                }
                binding.shareImageButton.apply {
                    // Shown only when the gallery is a Post with a url, which matches the
                    // condition GalleryActionListener checks before sharing.
                    visibility = if ((gallery as? Post)?.url != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    setOnClickListener(GalleryActionListener(fragment = this@GalleryFragment, actionType = 1))
                }
                updatePaginationInfo(position = selectedPosition)
            }
        }
    }

    companion object {}

    inner class GalleryPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            lastPage?.let {
                // Moving from page 3 to page 2 (lastPage greater) is reported as SWIPE_RIGHT, and
                // 2 to 3 as SWIPE_LEFT. Any non-null section is sent as "weather"; otherwise the
                // Post path is sent.
                analyticsManager.trackSwipeAction(
                    moduleName = ActionModule.PAGE_SWIPE,
                    direction = if (it > position) SwipeDirection.SWIPE_RIGHT else SwipeDirection.SWIPE_LEFT,
                    moduleLocation = Template.GALLERY,
                    section = section?.let { "weather" } ?: (gallery as? Post)?.path.orEmpty()
                )
            }
            lastPage = position
            updatePaginationInfo(position = position)
        }
    }

    private fun updatePaginationInfo(position: Int) {
        // The position is shown one-based, so position 0 of 5 slides gives 1 and 5. The total is 0
        // when there are no slides.
        binding.pageCountText.text = getString(
            R.string.gallery_pagination_info,
            position + 1,
            gallery?.slides?.size ?: 0
        )
    }
    //endregion
}
