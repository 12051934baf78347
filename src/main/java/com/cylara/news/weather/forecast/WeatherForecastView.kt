/*
 * Weather forecast screen that shows current conditions, an hourly chart, a ten-day list, a maps
 * and radar gallery, a video card, ads and a row of location tabs. The host pushes data in through
 * the bind and set methods, and user actions go back out through Listener. Choosing a graph type
 * is a round trip: the chart asks the host, and the host answers through GraphSelectionListener,
 * which saves the choice and redraws the chart. Location tabs are rebuilt in a posted runnable,
 * and selecting the default tab reports that location to the host.
 */
package com.cylara.news.weather.forecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.AnalyticsManager
import com.cylara.news.analytics.adobe.AnalyticsTracker
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.WeatherClickType
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.data.room.model.Location
import com.cylara.news.data.room.model.isCurrentLocation
import com.cylara.news.gallery.GalleryActivity
import com.cylara.news.home.databinding.WeatherForecastBinding
import com.cylara.news.network.model.DailyForecast
import com.cylara.news.network.model.GalleryItem
import com.cylara.news.network.model.WeatherData
import com.cylara.news.network.model.WeatherVideo
import com.cylara.news.news.ui.model.AdConfig
import com.cylara.news.weather.WeatherViewModel
import com.cylara.news.weather.forecast.daily.TenDayForecastAdapter
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel
import com.cylara.news.weather.forecast.gallery.MapsAndRadarGalleryAdapter
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment.GraphTypeResultListener
import com.cylara.news.weather.forecast.hourly.NbcChartView.GraphType
import com.cylara.news.weather.forecast.hourly.NbcChartView.GraphTypeListener
import com.cylara.news.weather.forecast.video.WeatherVideoAdapter
import com.veldato.nbcots.nbcphiladelphia.android.R
import javax.inject.Inject

/**
 * Acts as its own tab-selection listener and gallery click listener, so both kinds of event are
 * handled by methods below.
 */
@StabilityInferred(parameters = 0)
class WeatherForecastView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ForecastBaseView(context, attrs, defStyleAttr), OnTabSelectedListener, MapsAndRadarGalleryAdapter.Listener {

  @Inject lateinit var preferenceStorage: PreferenceStorage
  /**
   * Shared by both adapters built in init and by every tracking call here.
   */
  @Inject lateinit var analyticsManager: AnalyticsManager

  /**
   * Inflated with attachToParent set to true, so the layout becomes this view's child.
   */
  private val binding: WeatherForecastBinding = WeatherForecastBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Made once, so each bindWeatherData call hands the chart the same instance.
   */
  private val graphListener = GraphSelectionListener()

  /**
   * When null, clicks are still tracked but not forwarded.
   */
  var listener: Listener? = null
  /**
   * Only replaced by a non-null gallery, so setGallery(null) leaves the previous value in place
   * for map clicks.
   */
  var galleryItem: GalleryItem? = null

  init {
    binding.apply {
      locationsList.addOnTabSelectedListener(this@WeatherForecastView)
      locationBar.setOnClickListener(::onLocationBarClick)

      dailyForecastList.apply {
        // With no item animator, resubmitted forecast rows change without item animations.
        itemAnimator = null

        adapter = TenDayForecastAdapter(analyticsManager)
      }

      mapsRadarRecyclerView.adapter = MapsAndRadarGalleryAdapter(analyticsManager, this@WeatherForecastView)
    }
  }

  private fun onLocationBarClick(view: View) {
    analyticsManager.trackEvent(ActionModule.WEATHER_CLICK, WeatherClickType.LOCATION_BAR.toString())
    listener?.onLocationBarClicked()
  }

  /**
   * Returning true consumes the long press, so it has no further effect.
   */
  @Suppress("UNUSED_PARAMETER")
  private fun onTabLongClick(view: View): Boolean {
    return true
  }

  private fun onVideoCardClick(video: WeatherVideo, view: View) {
    listener?.onVideoClicked(video)
  }

  /**
   * Tabs are added in the same order as enabledLocations with selection off, so a tab's position
   * equals its index there. For example, with enabled locations [A, B(default), C], tab 1 is
   * selected and onTabSelected reports B. If no location matches, no tab is selected and no
   * callback fires.
   */
  private fun populateLocationTabs(locationsList: TabLayout, locations: List<Location>, isWeatherTwc: Boolean) {
    locationsList.removeAllTabs()
    val enabledLocations = locations.filter { it.isEnabled }
    enabledLocations.forEach { location ->
      locationsList.newTab().apply {
        text = if (location.isCurrentLocation) context.getString(R.string.your_location) else location.displayName
        tag = location
        // The tag carries the Location that onTabSelected casts back.
        view.setOnLongClickListener(::onTabLongClick)
      }.also { locationsList.addTab(it, false) }
    }

    // In this mode the default is picked by exact name match instead of the isDefault flag.
    val defaultLocation = if (isWeatherTwc) enabledLocations.firstOrNull {
      it.locationName == "TwcLocation 1"
    } else {
      enabledLocations.firstOrNull { it.isDefault }
    }

    if (defaultLocation != null) {
      val tab = locationsList.getTabAt(enabledLocations.indexOf(defaultLocation))
      locationsList.selectTab(tab)
      // Posted so the scroll runs after the new tabs are laid out and their widths are known.
      locationsList.post {
        locationsList.setScrollPosition(locationsList.selectedTabPosition, 0f, false)
      }
    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab) = Unit

  override fun onTabReselected(tab: TabLayout.Tab) = Unit

  override fun onTabSelected(tab: TabLayout.Tab) {
    listener?.onLocationSelected(tab.tag as Location)
  }

  /**
   * Throws if current, hourly or daily is null. The chart receives the current reading followed by
   * the hourly list, so 24 hourly entries give 25 points.
   */
  fun bindWeatherData(viewModel: WeatherViewModel, weatherData: WeatherData) {
    val current = weatherData.current!!
    binding.currentConditions.bind(viewModel, current)

    val allData = mutableListOf<DailyForecast>()
    allData.add(0, current)
    allData.addAll(weatherData.hourly!!)
    binding.nbcChartView.apply {
      bind(viewModel, allData)
      setGraphTypeSelectorListener(graphListener)
    }

    val dailyForecasts = weatherData.daily!!.map {
      // Units are read from preferences at bind time, so a later unit change takes effect on the
      // next bind.
      TenDayForecastViewModel(context, viewModel, it, preferenceStorage.isImperialUnits)
    }
    (binding.dailyForecastList.adapter as TenDayForecastAdapter).submitList(dailyForecasts)
  }

  fun setLocations(locations: List<Location>, isWeatherTwc: Boolean) {
    with(binding.locationsList) {
      // Posted, so the tabs are rebuilt after the calls already queued on the tab strip.
      post {
        populateLocationTabs(this, locations, isWeatherTwc)
      }
    }
  }

  /**
   * A null gallery hides the title and list but keeps the list's old contents.
   */
  fun setGallery(gallery: GalleryItem?) {
    if (gallery != null) {
      galleryItem = gallery
      (binding.mapsRadarRecyclerView.adapter as MapsAndRadarGalleryAdapter).submitList(gallery.items)
      binding.txtMapRadarTitle.visibility = VISIBLE
      binding.mapsRadarRecyclerView.visibility = VISIBLE
    } else {
      binding.txtMapRadarTitle.visibility = GONE
      binding.mapsRadarRecyclerView.visibility = GONE
      binding.mapsRadarRecyclerView.visibility = GONE
    }
  }

  /**
   * Each non-null call builds a fresh adapter, and the click forwards the video captured here.
   */
  fun setVideo(video: WeatherVideo?) {
    if (video != null) {
      binding.weatherVideoCard.visibility = VISIBLE
      binding.weatherVideoAdapter = WeatherVideoAdapter(context, video)
      binding.weatherVideoCard.setOnClickListener {
        onVideoCardClick(video, it)
      }
    } else {
      binding.weatherVideoCard.visibility = GONE
    }
  }

  /**
   * Each ad gets its config before load is called.
   */
  fun setAdConfigs(bannerAdConfig: AdConfig, boxAdConfig: AdConfig) {
    binding.bannerAd.setAdConfig(bannerAdConfig)
    binding.bannerAd.load()
    binding.boxAd.setAdConfig(boxAdConfig)
    binding.boxAd.load()
  }

  /**
   * Tracking is skipped when galleryItem is null, but the gallery activity is still launched with
   * the clicked position.
   */
  override fun onMapsRadarClick(position: Int) {
    trackMapsRadarClick()
    val title = context.getString(R.string.maps_and_radar)
    val intent = GalleryActivity.createIntent(context, title, position, "weather", galleryItem)
    context.startActivity(intent)
  }

  private fun trackMapsRadarClick() {
    if (galleryItem == null) return
    val path = AnalyticsTracker.buildTrackingName("maps & radar", "gallery", "default", "weather")
    analyticsManager.trackPage(path, Template.WEATHER_LANDING, ContentType.WEATHER, "weather", null, null)
  }

  /**
   * The chart calls forwardGraphType, which passes this object to the host. The host later calls
   * onResult with the chosen type.
   */
  private inner class GraphSelectionListener : GraphTypeListener, GraphTypeResultListener {

    override fun forwardGraphType(graphType: GraphType) {
      listener?.onGraphTypeClicked(graphType, this)
    }

    override fun onResult(graphType: GraphType) {
      // The type is stored by enum name, then applied to the chart and tracked.
      preferenceStorage.saveGraphType(graphType.name)
      binding.nbcChartView.setGraphType(graphType)
      analyticsManager.trackEvent(ActionModule.HOURLY_FORECAST, graphType.toString())
    }
  }

  /**
   * Implemented by the host to handle the graph picker, video playback, location changes and
   * location-bar taps.
   */
  interface Listener {
    fun onGraphTypeClicked(graphType: GraphType, listener: GraphTypeResultListener)
    fun onVideoClicked(video: WeatherVideo)
    fun onLocationSelected(location: Location)
    fun onLocationBarClicked()
  }
}
