/*
 * Shows a news article in a WebView and manages a lead-video player that sits over the lead media,
 * then floats or pins to the top once that media is scrolled away. Scroll events enter
 * onScrollChange, which calls updateFloatingPosition; that method flips isFloating and isMinimized
 * and hands off to applyFloatingState, resizeFloatingView and setPlayerFloating. Playback moves
 * through a lead video held in pendingVideo and an up-next list, with currentIndex set to -1 for
 * the lead video and to 0 or more for a list position. A preference listener lives from onStart to
 * onStop, while the web views, the Taboola unit and the lead-video observer are set up in
 * onViewCreated and released in onDestroyView.
 */
package com.cylara.news.news.detail.article

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.AnalyticsLoggingKit
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.browser.NbcDeeplinkWebViewClient
import com.cylara.news.browser.NbcEmbedWebChromeClient
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.databinding.FragmentArticleDetailBinding
import com.cylara.news.model.Article
import com.cylara.news.network.model.Video
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.detail.DetailFragment
import com.cylara.news.news.ui.model.UpNextViewModel
import com.cylara.news.ui.atom.LeadMediaType
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLWebListener
import com.taboola.android.tblweb.TBLWebUnit
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 *
 * This lets media(video or gallery) always on top when scrolling.
 *
 */
@AndroidEntryPoint
class ArticleDetailFragment :
    Hilt_ArticleDetailFragment<FragmentArticleDetailBinding>(FragmentArticleDetailBinding::inflate),
    View.OnScrollChangeListener, View.OnClickListener, NewsFeedAdapter.OnItemClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, ViewGroup.OnHierarchyChangeListener {

    private var viewCreated: Boolean = false

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    /**
     * Built over webView in onViewCreated, then cleared and set to null in onDestroyView so it
     * does not outlive the view.
     */
    var taboolaUnit: TBLWebUnit? = null

    /**
     * Set only when the value actually changes, so applyFloatingState runs once per switch rather
     * than on every scroll tick.
     */
    @Volatile
    private var isFloating: Boolean = false

    // True while the player is detached from the lead media position
    private var isMinimized: Boolean = false

    val viewModel: ArticleDetailViewModel by viewModels()

    /**
     * -1 means the lead video (pendingVideo) is current, and 0 or more is a position in the
     * up-next list; playNext wraps it back to -1 after the last item, and updateUpNextFlags reads
     * it to mark the playing and next items.
     */
    private var currentIndex: Int = -1

    /**
     * Created lazily and tied to the fragment lifecycle; the chrome client reports isKeep, which
     * enables the back callback only while that flag is true.
     */
    private val webChromeClient: NbcEmbedWebChromeClient by LifecycleAwareLazy(this) {
        NbcEmbedWebChromeClient(requireActivity()) { isKeep ->
            backPressedCallback.isEnabled = isKeep
        }
    }

    /**
     * Only stores the lead video as it arrives; playback does not start until a tap, a wrap in
     * playNext or a resume path calls playVideo.
     */
    private val contentObserver = Observer<Video?> { video ->
        pendingVideo = video
    }

    /**
     * Starts disabled, so back presses pass through to the activity until the chrome client
     * enables this callback.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (isFragmentActive()) {
                // A back press then hides the web content's custom view instead of leaving the
                // screen.
                webChromeClient.customViewCallback?.onCustomViewHidden()
            }
        }
    }

    /**
     * A parent URL is attached only to POST articles that have a lead video; for all other cases
     * it is cleared to null.
     */
    override fun playVideo(video: Video?) {
        video?.parentUrl =
            if (article.type == "POST" && article.post?.leadVideo != null) article.url else null
        // Position and size are settled for the current scroll offset before the view fades in, so
        // it does not appear in the wrong place.
        updateFloatingPosition()
        fadeFloatingView(true)
        contentType =
            if (article.leadVideoUri.isEmpty()) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO
        // Every up-next model is marked as started once any video plays through this path.
        binding.upNextView.getArticles().forEach { it.hasStarted = true }
        super.playVideo(video)
    }

    private fun playNext() {
        val articles = binding.upNextView.getArticles()
        continuousPlay = ContinuousPlay.CONTINUOUS_PLAY
        // With 3 up-next items and currentIndex 2, the index resets to -1 and the lead video
        // replays; with currentIndex 0 it moves to 1 and relatedItems[1] plays.
        if (currentIndex >= articles.size - 1) {
            // Past the last up next item, go back to the lead video
            currentIndex = -1
            playVideo(pendingVideo)
        } else {
            currentIndex++
            playVideo(relatedItems?.get(currentIndex))
        }
        updateUpNextFlags(articles)
    }

    /**
     * When floating, the view's right edge is aligned with the motion layout's right edge, so a
     * motionLayout width of 1080 and a width of 400 give x = 680; otherwise x follows the lead
     * media's x.
     */
    private fun resizeFloatingView(width: Int, height: Int) {
        val params = binding.featuredVideoContainer.layoutParams as FrameLayout.LayoutParams
        params.width = width
        params.height = height
        binding.draggableView.x = if (isFloating) {
            (binding.motionLayout.width - width).toFloat()
        } else {
            binding.leadMediaLayout.x
        }
        // The params are reassigned after they are changed so the new width and height trigger a
        // layout pass.
        binding.featuredVideoContainer.layoutParams = params
    }

    private fun setPlayerFloating(floating: Boolean) {
        // The player is only told about floating once it exists; before then this call does
        // nothing.
        if (playerFragment?.viewModel?.player != null) {
            playerFragment?.setFloating(floating)
        }
    }

    /**
     * Keeps the player inline while the lead media is on screen and detaches it once it is scrolled away.
     */
    private fun updateFloatingPosition() {
        val scrollY = binding.nestedScrollView.scrollY
        // Example with a lead media top of 200 and a height of 600: scrollY 150 counts as visible
        // on any device, scrollY 500 only on supported devices (up to 800), and scrollY 900 on
        // none.
        val leadMediaVisible = (scrollY >= 0 && scrollY <= binding.leadMediaLayout.top) ||
            (isDeviceSupported() &&
                scrollY <= binding.leadMediaLayout.top + binding.leadMediaLayout.height)

        // When the lead media is out of view, supported devices shrink into the floating box once,
        // while other devices keep full size but pin the view to the top of the scroll area with
        // elevation.
        if (!leadMediaVisible) {
            isMinimized = true
            if (isDeviceSupported()) {
                if (!isFloating) {
                    isFloating = true
                    applyFloatingState()
                    binding.draggableView.y = binding.nestedScrollView.y
                }
                // Returning here keeps the pinned-view steps below from also running on supported
                // devices.
                return
            }
            binding.draggableView.y = binding.nestedScrollView.y
            binding.draggableView.elevation = 8.dpToPx().toFloat()
            binding.closeButton.isVisible = hasPlayerFragment
            setPlayerFloating(true)
            return
        }

        // While the lead media is visible the player tracks it; for example, a top of 200 and a
        // scrollY of 150 give y = 50.
        binding.draggableView.y = if (scrollY == 0) {
            binding.leadMediaLayout.y
        } else {
            binding.leadMediaLayout.top.toFloat() - scrollY
        }
        // Leaves the floating box only on the transition out of floating, restoring the inline
        // size once.
        if (isDeviceSupported() && isFloating) {
            isFloating = false
            applyFloatingState()
        }
        binding.draggableView.elevation = 0.dpToPx().toFloat()
        binding.closeButton.visibility = View.GONE
        isMinimized = false
        setPlayerFloating(false)
    }

    /**
     * Unsupported devices always return to the lead media size, while supported ones reapply
     * whichever floating state is current; only alpha is animated, so a faded view keeps its
     * layout.
     */
    private fun fadeFloatingView(visible: Boolean) {
        if (!isDeviceSupported()) {
            resizeFloatingView(binding.leadMediaLayout.width, binding.leadMediaLayout.height)
        } else {
            applyFloatingState()
        }
        binding.draggableView.animate().alpha(if (visible) 1.0f else 0.0f)
    }

    /**
     * The floating branch uses the dimension resources for size, shows the close button only when
     * a player is present and makes the view draggable; the other branch restores the inline size
     * and turns both off.
     */
    private fun applyFloatingState() {
        if (isFloating) {
            binding.draggableView.elevation = 8.dpToPx().toFloat()
            resizeFloatingView(
                resources.getDimensionPixelOffset(R.dimen.floating_view_width),
                resources.getDimensionPixelOffset(R.dimen.floating_view_height)
            )
            binding.closeButton.isVisible = hasPlayerFragment
            setPlayerFloating(true)
            binding.draggableView.draggable = true
        } else {
            binding.draggableView.elevation = 0.dpToPx().toFloat()
            resizeFloatingView(binding.leadMediaLayout.width, binding.leadMediaLayout.height)
            binding.closeButton.visibility = View.GONE
            setPlayerFloating(false)
            binding.draggableView.draggable = false
        }
    }

    /**
     * With 4 items and currentIndex 1, item 1 is playing and item 2 is up next; with currentIndex
     * 3 no item is up next; with -1 none is playing and item 0 is up next.
     */
    private fun updateUpNextFlags(list: List<UpNextViewModel>) {
        list.forEachIndexed { index, model ->
            model.isPlaying = currentIndex == index
            model.isUpNext = currentIndex + 1 < list.size && currentIndex + 1 == index
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        template = Template.GENERAL_ARTICLE
        // Registering with this fragment as owner ties the callback to the fragment lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true

        binding.apply {
            setArticle(this@ArticleDetailFragment.article)

            // The listener only logs render success or failure; nothing else reacts to either
            // result.
            taboolaUnit = Taboola.getWebPage().build(webView, object : TBLWebListener() {
                override fun onRenderFailed(url: String?, error: String?) {
                    super.onRenderFailed(url, error)
                    Timber.d("Taboola: fetch failed due to $error")
                }

                override fun onRenderSuccessful(url: String?, height: Int) {
                    super.onRenderSuccessful(url, height)
                    Timber.d("Taboola: fetch successful")
                }
            })

            WebView.setWebContentsDebuggingEnabled(false)
            val pageType = hashMapOf("darkMode" to "true")
            // Passes a dark-mode flag to the unit as an extra property.
            taboolaUnit?.setUnitExtraProperties(pageType)

            webView.run {
                configureSettings()
                // Third-party cookies are allowed for this WebView only.
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                webViewClient = NbcDeeplinkWebViewClient(viewModel.urlHelper, configUtils, true)

                webChromeClient = this@ArticleDetailFragment.webChromeClient

                // Loads the article URL with urlParam appended; the completion callback is empty.
                loadCustomTabUrl(
                    this@ArticleDetailFragment.article.url + this@ArticleDetailFragment.article.urlParam
                ) {
                }
                // The initial text zoom comes from the stored preference, and
                // onSharedPreferenceChanged keeps it in sync afterwards.
                settings.textZoom = viewModel.preferenceStorage.getTextSize()
            }

            // In case of video as leadmedia we need another web view to load the embeddedLeadVideo Url
            // because the lead video url is different than the embeddedUrl
            if (this@ArticleDetailFragment.article.hasLeadVideo()) {
                bodyWebView.run {
                    configureSettings()

                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                    webChromeClient = this@ArticleDetailFragment.webChromeClient

                    // The body view gets its own client, whose page start and finish callbacks
                    // show and hide embedLoader.
                    canIntercept = true
                    webViewClient = object : NbcDeeplinkWebViewClient(viewModel.urlHelper, interceptLinks = true) {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // The loader is touched only while isFragmentActive reports true.
                            if (isFragmentActive()) {
                                binding.embedLoader.visibility = View.GONE
                            }
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            super.onPageStarted(view, url, favicon)
                            if (isFragmentActive()) {
                                binding.embedLoader.visibility = View.VISIBLE
                            }
                        }
                    }
                    // An article without a post lead video loads an empty URL here.
                    loadCustomTabUrl(this@ArticleDetailFragment.article.post?.leadVideo?.url.orEmpty()) {
                    }
                }
            } else {
                // Native lead media path: a tap logs the click and plays whatever lead video the
                // observer has stored so far.
                val onClickListener = View.OnClickListener {
                    logVideoClickEvent()
                    playVideo(pendingVideo)
                }

                leadMediaLayout.setOnClickListener(onClickListener)

                // The content is fetched only when a lead video URI exists, using its last path
                // segment, so "/video/123" requests "123".
                if (this@ArticleDetailFragment.article.leadVideoUri.isNotEmpty()) {
                    viewModel.leadVideo.observe(viewLifecycleOwner, contentObserver)
                    viewModel.downloadContent(
                        this@ArticleDetailFragment.article.leadVideoUri.substringAfterLast("/")
                    )
                }

                // These listeners are registered only in this branch, so scroll-driven floating
                // and the close and watch-and-read taps apply only to native lead media.
                featuredVideoContainer.setOnHierarchyChangeListener(this@ArticleDetailFragment)
                closeButton.setOnClickListener(this@ArticleDetailFragment)
                nestedScrollView.setOnScrollChangeListener(this@ArticleDetailFragment)

                watchReadFloatingBinding.imageView.setOnClickListener(this@ArticleDetailFragment)
                watchReadFloatingBinding.thumbnail.setOnClickListener(this@ArticleDetailFragment)
            }

            /**
             * Telemundo disclaimer for World Cup articles in NBC markets
             */
            val keys =
                listOf("world-cup-2018", "world-cup-2022", "womens-world-cup")
            // An article without a post has no categories, so the disclaimer stays hidden.
            val categories = this@ArticleDetailFragment.article.post?.categories ?: emptyList()

            val telemundoDisclaimerVisible = keys.any { categories.contains(it) }

            // Shown only when MarketUtils.isNBC() is true and at least one category matches a key;
            // the disclaimer text is set as the view's URL as a side effect of choosing VISIBLE.
            articleNativeComponentsLayout.sponsoredView.visibility =
                if (MarketUtils.isNBC() && telemundoDisclaimerVisible) {
                    setArticleUrl(getString(R.string.telemundo_disclaimer))

                    View.VISIBLE
                } else View.GONE
        }
    }

    override fun onItemClick(item: ListItemModel) {
        // Only Article items are handled: the tap is tracked with the same content type rule as
        // playVideo, then the article opens through the deep link helper.
        if (item is Article) {
            analyticsManager.trackContentTap(
                if (article.leadVideoUri.isEmpty()) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO,
                Template.GENERAL_ARTICLE,
                item.url,
                item.path
            )
            AppDeepLinkHelper.openArticle(requireActivity(), customTabServiceController, item)
        }
    }

    /**
     * Logs the click and moves to the next item, wrapping to the lead video after the last one.
     */
    fun onNextClick() {
        logVideoClickEvent()
        playNext()
    }

    fun onUpNextArticleClick(article: Article) {
        // Falls back to 0 only when relatedItems is null; if no item matches, indexOfFirst gives
        // -1 and find gives null.
        currentIndex = relatedItems?.indexOfFirst { it.networkObjectID == article.networkObjectId } ?: 0
        val video = relatedItems?.find { it.networkObjectID == article.networkObjectId }
        playVideo(video)
        updateUpNextFlags(binding.upNextView.getArticles())
    }

    override fun onItemSecondaryClick(item: ListItemModel) {
        if (item !is Article) return
        // The end card is hidden before the chosen post starts playing.
        playerFragment?.isEndCardVisible = false
        playVideo(item.post as Video)

        val models = binding.upNextView.getArticles()
        // The index comes from the up-next model whose currentItem equals the clicked item.
        currentIndex = models.indexOfFirst { it.currentItem == item }
        updateUpNextFlags(models)

        logVideoClickEvent()
        // The carousel-click mode is set after playVideo, and the content event is tracked last.
        continuousPlay = ContinuousPlay.CAROUSEL_CLICK
        analyticsManager.trackContent(
            if (article.leadVideoUri.isEmpty()) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO,
            Template.GENERAL_ARTICLE,
            item.actionName,
            article.path,
            item.resolvedSyndicateId,
            item.title
        )
    }

    override fun onChildViewAdded(parent: View, child: View) {
        // Posted so the lead media has its measured width and height before sizing, and applied
        // only while the motion transition is past its start.
        binding.leadMediaLayout.post {
            if (binding.motionLayout.progress > 0.0f) {
                if (isDeviceSupported()) {
                    applyFloatingState()
                } else {
                    resizeFloatingView(
                        binding.leadMediaLayout.width, binding.leadMediaLayout.height
                    )
                }
            }
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                // Stop the video, and a preroll that is still running, before the player goes away
                playerFragment?.releasePlayer()
                // Pops the top child transaction after the player is released, then fades the
                // floating view out.
                childFragmentManager.popBackStack()
                fadeFloatingView(false)
            }

            R.id.watchAndReadLeadVideo -> {
                // Setting closedPerUser stops onScrollChange from reopening the watch-and-read
                // bar.
                viewModel.closedPerUser = true
                binding.motionLayout.transitionToStart()

                logVideoClickEvent()
                playVideo(pendingVideo)
            }

            R.id.watchReadClose -> {
                // The bar is collapsed only from its fully expanded state, so a transition already
                // in progress is left alone.
                if (binding.motionLayout.progress == 1.0f) {
                    viewModel.closedPerUser = true
                    binding.motionLayout.transitionToStart()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isDeviceSupported()) {
            return
        }
        binding.apply {
            // The vertical position is kept as a ratio of the free height: a free height of 1600
            // (2000 minus 400) and y = 800 give 0.5, and a new free height of 780 then places y at
            // 390.
            val height = motionLayout.height - draggableView.height
            val y = draggableView.y
            val x = draggableView.x
            val yRatio = y / height

            motionLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so it runs once, after the first layout for the
                    // new configuration.
                    motionLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // If a video was already playing and it was in a floating state,
                    // reinitialize the floating seekbar position
                    if (hasPlayerFragment && !isFloating) {
                        updateFloatingPosition()
                        fadeFloatingView(true)
                    } else {
                        val height = motionLayout.height - draggableView.height
                        draggableView.y = height * yRatio

                        // A view that was off the left edge is snapped to the right edge at the
                        // new width.
                        if (x != 0f) {
                            draggableView.x = (motionLayout.width - draggableView.width).toFloat()
                        }
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // The close button follows whether a player exists, and an existing player is
            // repositioned for the current scroll.
            closeButton.isVisible = hasPlayerFragment
            if (hasPlayerFragment) {
                updateFloatingPosition()
                fadeFloatingView(true)
            }
            analyticsDispatcher.updatePost(this@ArticleDetailFragment.article.post)
            val post = this@ArticleDetailFragment.article.post
            analyticsDispatcher.dispatch { AnalyticsLoggingKit.getLoggingKit()?.startPostEngagement(post) }

            // The post view is not tracked when the activity reports a pending exit; the flag is
            // then cleared so the next resume counts.
            if (!(activity as DetailActivity).isExitPending) {
                this@ArticleDetailFragment.article.post?.let { analyticsManager.trackPostView(it) }
            }

            (activity as DetailActivity).isExitPending = false

            webView.onResume()
        }
    }

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The parent's header divider is hidden only at scrollY 0.
        val dividerVisibility = if (scrollY == 0) View.GONE else View.VISIBLE
        (parentFragment as? DetailFragment)?.let {
            it.binding.headerDivider.visibility = dividerVisibility
        }
        if (article.getLeadMediaType() == LeadMediaType.VIDEO) {
            // With a player present, scrolling only repositions it and never drives the
            // watch-and-read bar.
            if (hasPlayerFragment) {
                updateFloatingPosition()
                return
            }
            if (!viewModel.closedPerUser) {
                // Show the watch and read bar once the lead media is scrolled out of view
                val currentScrollY = binding.nestedScrollView.scrollY
                // The threshold is the bottom of the lead media, for example 200 + 600 = 800;
                // below it a fully shown bar collapses, and from 800 onward a hidden bar expands,
                // while partial progress is ignored.
                if (currentScrollY < binding.leadMediaLayout.top + binding.leadMediaLayout.height) {
                    if (binding.motionLayout.progress == 1.0f) {
                        binding.motionLayout.transitionToStart()
                    }
                } else if (binding.motionLayout.progress == 0.0f) {
                    binding.motionLayout.transitionToEnd()
                }
            }
        }
    }

    override fun onPause() {
        // The web view is paused and the analytics dispatcher is reset before the superclass
        // pause.
        binding.webView.onPause()
        analyticsDispatcher.reset()
        super.onPause()
    }

    override fun onStart() {
        // The listener is registered only between onStart and onStop, so font changes made while
        // stopped are not applied here.
        super.onStart()
        (viewModel.preferenceStorage as SharedPreferenceStorage).registerPreferenceListener(this)
    }

    override fun onStop() {
        (viewModel.preferenceStorage as SharedPreferenceStorage).unregisterPreferenceListener(this)
        super.onStop()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the "Font size" key is handled; other keys are ignored.
        when (key) {
            "Font size" -> binding.webView.settings.textZoom = viewModel.preferenceStorage.getTextSize()
        }
    }

    override fun onVideoComplete() {
        // The end card is built only when up-next items exist and autoplay is on.
        if (binding.upNextView.getArticles().isNotEmpty() && playerUtils.isAutoPlayEnabled()) {
            // Shows 4 items on supported devices and 3 otherwise, capped at the list size.
            var count = if (isDeviceSupported()) 4 else 3
            val list = ArrayList<ListItemModel>()
            val articles = binding.upNextView.getArticles()
            var index = currentIndex
            if (articles.size < count) {
                count = articles.size
            }
            // Collect the next up next items for the end card, wrapping around the list
            for (i in 0 until count) {
                // Wraps around the list: with 5 items, currentIndex 3 and a count of 3, the items
                // collected are 4, 0 and 1.
                if (index >= articles.size - 1) {
                    index = -1
                }
                index++
                articles[index].currentItem?.let { list.add(it) }
            }
            playerFragment?.let { fragment ->
                fragment.endVideoCardLayout.setArticles(list)
                // The card is shown only when at least one item was collected, and the player
                // keeps its current minimized mode.
                fragment.isEndCardVisible = list.isNotEmpty()
                fragment.setFloating(isMinimized)
            }
        }
    }

    override fun onPlay() {
        // The player asks to play, which advances to the next item just as the Next button does.
        playNext()
    }

    fun onItemLongClick(item: ListItemModel) {
    }

    override fun onVideoEvent(event: VideoEvent) {
        // Logs only VIDEO_START events, and only while the fragment has a host.
        if (host != null && event == VideoEvent.VIDEO_START) {
            Firebase.analytics.logEvent("video_view") {
                param("nbcu_screen_class", ArticleDetailFragment::class.java.name)
            }
        }
    }

    override fun onDestroyView() {
        // Observers are removed and the web view is destroyed before the superclass tears down the
        // view.
        viewModel.leadVideo.removeObservers(viewLifecycleOwner)
        binding.webView.destroy()

        taboolaUnit?.clear()
        taboolaUnit = null
        viewCreated = false
        super.onDestroyView()
    }

    companion object {
        /**
         * Logs a video_clicks event; it is called just before each playback the user starts.
         */
        private fun logVideoClickEvent() {
            Firebase.analytics.logEvent("video_clicks") {
                param("nbcu_screen_class", "")
            }
        }
    }
}
