/*
 * Shows a location's weather forecast, weather alerts and school-closing pages, and an embedded
 * forecast video, all driven by activity-scoped view models. Forecast, loading, content and
 * saved-location LiveData feed observers that bind the WeatherForecastView. The forecast appears
 * only after data has arrived and loading has finished, whichever happens second. Picking an
 * alerts or closings tab loads a page into the WebView and slides the forecast view off by the
 * root height; back or the close button slides it back. A clicked video becomes a child
 * PlayerFragment whose events and stream data go to analytics, and public methods let the parent
 * drive slide offsets and radar ads.
 */
package com.cylara.news.weather.forecast

import android.animation.Animator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.cylara.news.analytics.adobe.AnalyticsManager
import com.cylara.news.analytics.adobe.AnalyticsTracker
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.appwidget.WeatherWidgetProvider
import com.cylara.news.browser.BrowserWebViewClient
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.cylara.news.core.extensions.isDarkMode
import com.cylara.news.core.extensions.updateLocationPreferences
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.data.room.model.SavedLocation
import com.cylara.news.home.databinding.FragmentWeatherForecastBinding
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.GalleryItem
import com.cylara.news.network.model.WeatherContent
import com.cylara.news.network.model.WeatherData
import com.cylara.news.network.model.WeatherLinks
import com.cylara.news.network.model.WeatherVideo
import com.cylara.news.news.ui.model.Podcast
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.VideoEventListener
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.viewmodel.PlayerFragmentViewModel
import com.cylara.news.weather.LocationViewModel
import com.cylara.news.weather.WeatherFragment
import com.cylara.news.weather.WeatherViewModel
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment
import com.cylara.news.weather.forecast.hourly.NbcChartView
import com.cylara.news.weather.interactiveradar.RadarAdManager
import com.cylara.news.weather.interactiveradar.RadarTimeLineView
import com.veldato.nbcots.nbcphiladelphia.android.R
import javax.inject.Inject
import timber.log.Timber

/**
 * The layout id goes to the base class, and the binding below binds to the view inflated from it.
 */
class WeatherForecastFragment : BaseBindingFragment(R.layout.fragment_weather_forecast) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var weatherWidgetProvider: WeatherWidgetProvider

    @Inject
    lateinit var configUtils: ConfigUtils

    /**
     * The trailing block detaches the forecast view's listener; onViewCreated sets a new
     * ForecastViewCallbacks each time the view is created.
     */
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentWeatherForecastBinding::bind) {
        weatherForecastView.setListener(null)
    }
    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with other fragments of the same activity.
     */
    private val weatherViewModel by activityViewModels<WeatherViewModel>()
    private val locationViewModel by activityViewModels<LocationViewModel>()

    /**
     * Kept so loadingObserver can bind the forecast if loading finishes after the data has
     * arrived.
     */
    private var forecast: WeatherData? = null
    /**
     * The location flagged as selected in the last saved-locations list; onLocationSelected
     * compares against it to skip repeat selections.
     */
    private var selectedLocation: SavedLocation? = null
    /**
     * The video the user last clicked; smilObserver writes the resolved stream URL into it.
     */
    private var currentVideo: WeatherVideo? = null
    private var webLinks: WeatherLinks? = null
    /**
     * The last WeatherVideo found in the content list; playback analytics and the click link name
     * read this rather than currentVideo.
     */
    private var featuredVideo: WeatherVideo? = null
    /**
     * Reused buffer for visibility checks in the scroll listener, so no Rect is allocated on each
     * scroll event.
     */
    private val visibleRect = Rect()

    /**
     * Obtained from the activity with NewInstanceFactory, which needs a no-argument constructor;
     * it is created lazily on first access, in onViewCreated.
     */
    private val playerViewModel: PlayerFragmentViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(PlayerFragmentViewModel::class.java)
    }

    /**
     * For every player event, builds a Podcast model from featuredVideo. A null duration becomes
     * 0, a null kind an empty subtype, and sport and team id lists are joined as "a, b". Nothing
     * is tracked while featuredVideo is null.
     */
    private var videoEventListener: VideoEventListener? = object : VideoEventListener {
        override fun onVideoEvent(event: VideoEvent) {
            featuredVideo?.let { playingVideo ->
                val videoModel = Podcast(playingVideo).apply {
                    podcastDuration = playingVideo.duration?.toInt() ?: 0
                    videoSubType = playingVideo.kind?.name ?: ""
                    sportIds = playingVideo.sportIds?.joinToString(", ") ?: ""
                    teamIds = playingVideo.teamIds?.joinToString(", ") ?: ""
                }
                analyticsManager.trackVideoEvent(
                    event,
                    Template.WEATHER_LANDING,
                    VideoPlayerType.WEATHER_PLAYER,
                    ContinuousPlay.FIRST_PLAY,
                    videoModel,
                    playingVideo,
                    playerFragment?.getSmilUrl()
                )
            }
        }
    }

    /**
     * The same tag is used when adding the player and when looking it up.
     */
    private val playerFragmentTag = PlayerFragment::class.java.simpleName

    /**
     * Looked up on every access; it is null until a video has been clicked.
     */
    private val playerFragment: PlayerFragment?
        get() = childFragmentManager.findFragmentByTag(playerFragmentTag) as? PlayerFragment

    val radarTimeLineView: RadarTimeLineView
        get() = binding.radarTimeLine

    /**
     * Acts only once a video has been clicked and the content carries a source; it then stores the
     * stream URL before updating the analytics video context and tracking the load.
     */
    private val smilObserver = Observer<SmilContent> { content ->
        currentVideo?.let { video ->
            if (content.source == null) return@Observer
            video.streamUrl = content.source?.url
            analyticsManager.updateVideoContext(video, VideoPlayerType.WEATHER_PLAYER, Template.WEATHER_LANDING, ContinuousPlay.FIRST_PLAY, ContentType.WEATHER)
            analyticsManager.trackVideoLoad()
        }
    }

    /**
     * Together with forecastObserver, this makes binding independent of arrival order. If data
     * arrives while loading is true, forecastObserver only stores it, and this observer binds it
     * when loading turns false.
     */
    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading.not() && forecast != null) {
            binding.progressBar.visibility = View.GONE
            binding.weatherForecastView.visibility = View.VISIBLE
            binding.weatherForecastView.bindForecast(weatherViewModel, forecast!!)
        }
    }

    /**
     * Loading results are ignored. On failure only a log entry is written, so the progress bar
     * stays visible.
     */
    private val forecastObserver = Observer<ApiResult<WeatherData>> { result ->
        when (result) {
            is ApiResult.LoadingResult -> {
            }
            is ApiResult.SuccessResult -> {
                webLinks = result.item.links
                val weatherAlerts = result.item.alertsSummary
                // Missing alert summaries or counts show as 0.
                binding.weatherAlertsTab.setWeatherAlertsCount(weatherAlerts?.weatherAlerts?.count ?: 0)
                binding.weatherAlertsTab.setSchoolClosingAlertsCount(weatherAlerts?.schoolClosingAlerts?.count ?: 0)
                forecast = result.item
                if (!weatherViewModel.isLoading()) {
                    binding.progressBar.visibility = View.GONE
                    binding.weatherForecastView.visibility = View.VISIBLE
                    binding.weatherForecastView.bindForecast(weatherViewModel, result.item)
                }
            }
            is ApiResult.Failure -> {
                Timber.d(result.throwable.toString())
            }
        }
    }

    /**
     * Walks every item. Each GalleryItem sets the gallery and reapplies the ad config from the
     * same list, and each WeatherVideo replaces the featured video, so the last one in the list
     * wins.
     */
    private val galleryObserver = Observer<ApiResult<WeatherContent>> { result ->
        when (result) {
            is ApiResult.LoadingResult -> {
                Timber.d("Loading")
            }
            is ApiResult.SuccessResult -> {
                result.item.itemList?.items?.forEach {
                    if (it is GalleryItem) {
                        binding.weatherForecastView.setGallery(it)
                        weatherViewModel.setAdConfig(result.item.itemList?.adConfig)
                        binding.weatherForecastView.setAds(
                            weatherViewModel.getAdConfig("BANNER AD"),
                            weatherViewModel.getAdConfig("BOX AD")
                        )
                    }
                    else if(it is WeatherVideo){
                        featuredVideo = it
                        binding.weatherForecastView.setVideo(it)
                    }
                }
            }
            is ApiResult.Failure -> {
                // On failure both the gallery and the video card are cleared.
                binding.weatherForecastView.setGallery(null)
                binding.weatherForecastView.setVideo(null)
                Timber.d(result.throwable.toString())
            }
        }
    }


    /**
     * A null list binds as empty, and selectedLocation becomes null when no entry is flagged as
     * selected.
     */
    private val locationsObserver = Observer<List<SavedLocation>> { locations ->
        val showLocationSwitcher = locationViewModel.isLocationSwitcherEnabled()
        selectedLocation = locations?.firstOrNull { it.isSelected }
        binding.weatherForecastView.setLocations(locations ?: emptyList(),showLocationSwitcher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner. The callback starts disabled and only
        // animateVideoPanel enables it.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        weatherViewModel.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The theme string selects which brand image URL the view model returns.
        val theme = if (requireContext().isDarkMode()) "dark" else "light"
        binding.weatherAlertsTab.setBrandImageUrl(weatherViewModel.getBrandImageUrl(theme))
        binding.weatherForecastView.setListener(ForecastViewCallbacks())

        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // attached again on recreation.
        weatherViewModel.forecast.observe(viewLifecycleOwner, forecastObserver)
        weatherViewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        weatherViewModel.weatherContent.observe(viewLifecycleOwner, galleryObserver)
        // The binding exposes this button as nullable, so it is absent from at least one layout
        // variant.
        binding.closeButton?.apply {
            setOnClickListener {
                animateVideoPanel(show = false)
            }
        }
        playerViewModel.smilContent.observe(viewLifecycleOwner, smilObserver)
        binding.webView.apply {
            configureSettings()
            setThirdPartyCookies(true)
            webViewClient = BrowserWebViewClient(urlHelper, configUtils, true)
        }
        binding.weatherAlertsTab.setSelectionListener(object : WeatherAlertsTabView.SelectionListener {
            override fun onForecastSelected() {
                // Clears the previous alerts or closings page before returning to the forecast.
                binding.webView.loadUrl("about:blank")

                binding.scrollView.scrollY = 0
                weatherViewModel.setForecastTabSelected(true)
            }

            // Both alert tabs mark the alerts page as shown and slide the forecast away before
            // loading their URL into the WebView.
            override fun onWeatherAlertsSelected() {
                weatherViewModel.alertsPageShown.value = true
                animateVideoPanel(true)
                binding.webView.loadUrl(webLinks?.weatherAlertsUrl.orEmpty())
            }

            override fun onSchoolClosingsSelected() {
                weatherViewModel.alertsPageShown.value = true
                animateVideoPanel(true)
                binding.webView.loadUrl(webLinks?.schoolClosingsUrl.orEmpty())
            }
        })

        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (isViewReady()) {
                // Setting top to scrollY keeps the tab at the visible top of the scrolled content.
                binding.weatherAlertsTab.top = scrollY
            }
            // Pause weather video when it leaves the screen
            if (binding.weatherForecastView.findViewById<ConstraintLayout>(R.id.weather_video_card).getLocalVisibleRect(visibleRect).not()) playerFragment?.pausePlayback()
        }
        locationViewModel.savedLocations.observe(viewLifecycleOwner, locationsObserver)
        // Fills visibleRect with an initial value; the scroll listener overwrites it.
        binding.scrollView.getHitRect(visibleRect)
    }

    fun showAlertsTab() {
        binding.weatherForecastView.visibility = View.GONE
        binding.weatherAlertsTab.bringToFront()
    }

    /**
     * Values above 1 are clamped, but negative values are not. For example, with a tab height of
     * 120 and progress 0.5, the overlay and forecast move up by 60 and the overlay alpha is 0.5.
     * At 0 the overlay and WebView are invisible, and at 1 the tab is invisible.
     */
    fun updateSlideProgress(progress: Float) {
        var slideProgress = progress
        val markerHeight = binding.weatherAlertsTab.height
        if (slideProgress > 1) slideProgress = 1f
        binding.alertsTabOverlay?.run {
            bringToFront()
            translationY = -slideProgress * markerHeight
            visibility = if (slideProgress == 0f) View.INVISIBLE else View.VISIBLE
            alpha = slideProgress
        }
        binding.weatherForecastView.translationY = -slideProgress * markerHeight
        binding.weatherAlertsTab.visibility = if (1 - slideProgress == 0f) View.INVISIBLE else View.VISIBLE
        binding.webView.visibility = if (slideProgress == 0f) View.INVISIBLE else View.VISIBLE
    }

    fun applyTabSlideOffset(offset: Float) {
        // Equals bottom × (offset − 1). With a bottom of 200, offset 1 gives 0, offset 0.25 gives
        // −150 and offset 0 gives −200.
        binding.weatherForecastView.translationY = (binding.weatherAlertsTab.bottom * offset - binding.weatherAlertsTab.bottom)
    }

    fun setForecastOffset(offset: Int) {
        binding.weatherForecastView.visibility = View.VISIBLE
        // The forecast moves twice the given offset, so an offset of 40 gives 80 px. An offset of
        // 0 hides the WebView.
        binding.weatherForecastView.translationY = offset * 2f
        binding.webView.visibility = if (offset == 0) View.INVISIBLE else View.VISIBLE
        binding.weatherForecastView.bringToFront()
    }

    fun showRadarAd(
        radarAdManager: RadarAdManager
    ) {
        // Marks the alerts page as hidden and makes the forecast visible before loading the radar
        // ad into its container.
        weatherViewModel.alertsPageShown.value = false
        binding.weatherForecastView.visibility = View.VISIBLE
        radarAdManager.loadAd(binding.radarAdContainer, weatherViewModel.getAdConfig("RADAR AD"))
    }

    fun resetAlertsView() {
        // Clears the alerts flag and the tab selection without animating the forecast view.
        weatherViewModel.alertsPageShown.value = false
        binding.weatherAlertsTab.resetSelection()
    }

    // Slides the forecast back into place when it was moved aside for the alerts page
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val translationY = binding.weatherForecastView.translationY
            when {
                // While enabled, the callback consumes the back press even when the forecast is
                // already in place, so the press then does nothing.
                translationY == 0f -> return
                else -> animateVideoPanel(show = false)
            }
        }
    }

    /**
     * Does nothing until the view is ready. Showing moves the forecast down by the root height,
     * uncovering the WebView and enabling the back callback; at the end it hides the forecast and
     * shows the close button. Hiding reverses this and resets the tab selection. The scroll
     * position is reset first so the slide starts from the top.
     */
    fun animateVideoPanel(show: Boolean) {
        if (isViewReady()) {
            binding.scrollView.scrollY = 0
            backPressedCallback.isEnabled = show
            binding.weatherForecastView.animate()
                .translationY(if (show) binding.root.height.toFloat() else 0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.weatherForecastView.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!show) binding.weatherAlertsTab.resetSelection()
                        binding.closeButton?.visibility =
                            if (show) View.VISIBLE else View.GONE
                        binding.weatherForecastView.visibility =
                            if (show) View.GONE else View.VISIBLE
                    }

                    // Cancel applies the same final state as end, so an interrupted slide still
                    // leaves consistent visibility and selection.
                    override fun onAnimationCancel(animation: Animator) {
                        if (!show) binding.weatherAlertsTab.resetSelection()
                        binding.closeButton?.visibility =
                            if (show) View.VISIBLE else View.GONE
                        binding.weatherForecastView.visibility =
                            if (show) View.GONE else View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .start()
        }
    }

    /**
     * Receives the forecast view's events, which need the fragment's managers, view models and
     * injected services.
     */
    inner class ForecastViewCallbacks : WeatherForecastView.Listener {
        override fun onVideoClicked(video: WeatherVideo?) {
            video ?: return

            currentVideo = video
            // The link name is built from featuredVideo, not from the clicked video.
            val data = AnalyticsTracker.buildLinkName("video forecast", featuredVideo?.kind.toString(), featuredVideo?.media?.size.toString() ,"weather")
            analyticsManager.trackAction(
                data,
                Template.WEATHER_LANDING,
                ContentType.WEATHER,
                "weather",
                null,
                null
            )
            // Each click replaces the player in the container under the shared tag and adds a
            // back-stack entry. commitAllowingStateLoss lets the commit run after state is saved,
            // at the risk of the transaction being lost on restore.
            PlayerFragment.newInstance(video).apply {
                setVideoEventListener(videoEventListener)
                this@WeatherForecastFragment.childFragmentManager.beginTransaction().apply {
                    replace(R.id.weather_video_player_container, this@apply, playerFragmentTag)
                    addToBackStack(playerFragmentTag)
                }.commitAllowingStateLoss()
            }
        }

        override fun onLocationSelected(location: SavedLocation) {
            // Repeat taps on the location already selected do nothing; otherwise the selection,
            // stored preferences and home-screen widgets are updated in that order.
            if (selectedLocation == null || selectedLocation?.locationId != location.locationId) {
                locationViewModel.selectLocation(location)
                context?.run {
                    this.updateLocationPreferences(preferenceStorage)
                    weatherWidgetProvider.refreshWidgets(this, workManager)
                }
            }
        }

        /**
         * The selector dialog is shown as a child fragment, and the dismiss listener supplied by
         * the view receives the result.
         */
        override fun onGraphTypeClicked(graphType: NbcChartView.GraphType, dismissListener: GraphTypeSelectorFragment.GraphTypeResultListener) {
            GraphTypeSelectorFragment
                .newInstance(graphType)
                .withListener(dismissListener)
                .show(childFragmentManager, GraphTypeSelectorFragment::class.java.simpleName)
        }

        /**
         * Requires the parent fragment to be a WeatherFragment; any other parent, or none, makes
         * this cast throw.
         */
        override fun onNavigationRequested() {
            (parentFragment as WeatherFragment).navigateFromForecast()
        }
    }
}
