/*
 * Keeps the radar map screen's state as LiveData. Map type, overlays, radar layer name and
 * autoplay are read from preference storage once in init, then reposted by a listener whenever one
 * of their keys changes; the listener is unregistered in onCleared. wsiDelegate turns the map
 * SDK's raster layer callbacks into frame info, loop times, timeline labels and supported time
 * frames. prepareLayers links the layer and overlay catalogs to what a given map offers. Most
 * writes use postValue, often from background coroutines, so observers get them later on the main
 * thread.
 */
package com.cylara.news.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.cylara.news.weather.navigation.WeatherTab
import com.cylara.news.LayerCategory
import com.cylara.news.MapType
import com.cylara.news.ui.forecast.MapViewModelCallback
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.OverlayCategory
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.getSelectedMapType
import com.cylara.news.core.getSelectedOverlays
import com.cylara.news.core.getSelectedRadarLayerName
import com.cylara.news.core.setSelectedRadarLayerName
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.layerCategories as mapLayerCategories
import com.cylara.news.overlayCategories
import com.cylara.news.wsimap.WSIMapEmptyDelegate
import com.cylara.news.wsimap.WsiMapDelegateManager
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.ceil

@HiltViewModel
class MapViewModel @Inject constructor(
    val context: Context,
    val preferenceStorage: PreferenceStorage,
    val configUtils: ConfigUtils,
    val analyticsManager: AnalyticsManager,
    val wsiMapDelegateManager: WsiMapDelegateManager,
) : ViewModel() {
    /**
     * Stored radar layer name, posted in init and again whenever the MAP_LAYER preference changes.
     */
    private val layerNameLive = MutableLiveData<String?>()
    val layerName: LiveData<String?> = layerNameLive
    /**
     * Selected overlays; init posts an empty set for null, but the listener posts whatever storage
     * returns, null included.
     */
    private val enabledLayersLive = MutableLiveData<Set<String>?>()
    val enabledLayers: LiveData<Set<String>?> = enabledLayersLive
    /**
     * Selected map type as storage reports it, refreshed on MAP_TYPE changes.
     */
    private val radarOptionsLive = MutableLiveData<String?>()
    val radarOptions: LiveData<String?> = radarOptionsLive
    // The radar layer's transparency in percent, as the settings slider last set it.
    val layerCategoriesLive = MutableLiveData<Int?>()
    val layerCategories: LiveData<Int?> = layerCategoriesLive
    /**
     * Whether radar autoplay is on, refreshed on PREF_AUTO_PLAY_RADAR changes.
     */
    private val timeDisplayModeLive = MutableLiveData<Boolean?>()
    val timeDisplayMode: LiveData<Boolean?> = timeDisplayModeLive

    /**
     * Each watched key reposts only its own LiveData from a fresh storage read; any other key is
     * ignored.
     */
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (AppConstants.MAP_TYPE == key) {
                radarOptionsLive.postValue(preferenceStorage.getSelectedMapType())
            }

            if (SharedPreferenceStorage.PREF_AUTO_PLAY_RADAR == key) {
                timeDisplayModeLive.postValue(preferenceStorage.isAutoPlayRadar())
            }

            if (AppConstants.OVERLAY == key) {
                enabledLayersLive.postValue(preferenceStorage.getSelectedOverlays())
            }
            if (AppConstants.MAP_LAYER == key) {
                layerNameLive.postValue(preferenceStorage.getSelectedRadarLayerName())
            }
        }

    /**
     * Filled by prepareLayers with the layer and overlay catalogs once their map objects are
     * linked.
     */
    val layerListLive = MutableLiveData<MutableList<LayerCategory>?>()
    val overlayListLive = MutableLiveData<MutableList<OverlayCategory>?>()
    /**
     * Last frame reported by onActiveRasterLayerTilesFrameChanged, replaced by a new object on
     * each frame.
     */
    internal val rasterInfoLive = MutableLiveData<RasterLayerInfo?>()
    val rasterInfo: LiveData<RasterLayerInfo?> = rasterInfoLive
    internal val loopTimesLive = MutableLiveData<WSIRasterLayerLoopTimes?>()
    val loopTimes: LiveData<WSIRasterLayerLoopTimes?> = loopTimesLive

    /**
     * The listener is registered first, then each value is posted from storage, so observers start
     * with the stored state.
     */
    init {
        (preferenceStorage as SharedPreferenceStorage).registerPreferenceListener(preferenceListener)
        radarOptionsLive.postValue(preferenceStorage.getSelectedMapType())
        enabledLayersLive.postValue(preferenceStorage.getSelectedOverlays() ?: emptySet())
        layerNameLive.postValue(preferenceStorage.getSelectedRadarLayerName())

        timeDisplayModeLive.postValue(preferenceStorage.isAutoPlayRadar())

        // A null or empty stored name gets a default, but layerNameLive above was already posted
        // with the earlier value.
        if (preferenceStorage.getSelectedRadarLayerName().isNullOrEmpty()) {
            val liveRadar = context.getString(R.string.live_radar)
            // Example: a loaded config with defaultLayer "wsisdk_LayerRadar" stores "Radar"; any
            // other value, a missing config path or an unloaded config stores the localized live
            // radar string.
            val defaultLayer = if (configUtils.isConfigLoaded()) {
                configUtils.getConfig().configurations?.weather?.getInteractiveRadar()?.defaultLayer.orEmpty()
            } else {
                ""
            }
            preferenceStorage.setSelectedRadarLayerName(
                if (defaultLayer.equals("wsisdk_LayerRadar")) "Radar" else liveRadar
            )
        }
    }

    val wsiDelegate = object : WSIMapEmptyDelegate {

        // A new active layer may differ in past and future data, so the scrubber's time frames are
        // worked out again.
        override fun onActiveRasterLayerChanged(wsiMapRasterLayer: WSIMapRasterLayer) {
            prepareSupportedModes(wsiMapRasterLayer)
        }

        override fun onActiveRasterLayerTilesFrameChanged(
            tileIndex: Int,
            tilesCount: Int,
            playTimeMilli: Long,
            tileTimeMilli: Long,
            wsiRasterLayerLoopTimes: WSIRasterLayerLoopTimes?
        ) {
            // Labels are rebuilt only when loop times are present; rasterInfo below is posted on
            // every frame either way.
            if (wsiRasterLayerLoopTimes != null) {
                viewModelScope.launch(Dispatchers.Default) {
                    val result = ArrayList<String>()
                    // The SDK gives the mode as a string, matched to an enum by name; with no
                    // match, mode is null and only the NOW label is produced.
                    val mode = WSIMapRasterLayerTimeDisplayMode.entries.find {
                        it.name == wsiRasterLayerLoopTimes.pastFutureMode
                    }

                    if ((mode == WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE ||
                            mode == WSIMapRasterLayerTimeDisplayMode.PAST)
                        && wsiRasterLayerLoopTimes.startMilli != 0L
                    ) {

                        // abs makes the order of the two times irrelevant; the hours are rounded
                        // up, so 5,400,000 ms gives 1.5, then "-2H".
                        val startHours = kotlin.math.abs(
                            wsiRasterLayerLoopTimes.nowStartMilli - wsiRasterLayerLoopTimes.startMilli
                        ) / 3600000f

                        result.add("-${ceil(startHours).toInt()}H")
                    }

                    result.add(context.getString(R.string.now).uppercase())

                    if ((mode == WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE ||
                            mode == WSIMapRasterLayerTimeDisplayMode.FUTURE) &&
                        wsiRasterLayerLoopTimes.endMilli != 0L
                    ) {
                        // No abs here: 3,600,000 ms gives "+1H", so a past-future loop with 1.5 h
                        // behind and 1 h ahead yields [-2H, NOW, +1H].
                        val endHours = (wsiRasterLayerLoopTimes.endMilli - wsiRasterLayerLoopTimes.nowEndMilli) / 3600000f
                        result.add("+${ceil(endHours).toInt()}H")
                    }

                    Timber.d("Timeline label ==> $result")
                    // timelineLabelsLive is initialized further down, so this code relies on
                    // callbacks arriving only after construction.
                    timelineLabelsLive.postValue(result)
                }
            }
            rasterInfoLive.postValue(
                RasterLayerInfo(
                    tileIndex,
                    tilesCount,
                    wsiRasterLayerLoopTimes,
                    playTimeMilli
                )
            )
        }

        // Failed tile updates change no state.
        override fun onActiveRasterLayerTilesUpdateFailed(time: String?) {}

        override fun onActveRasterLayerLoopTimesChanged(wsiRasterLayerLoopTimes: WSIRasterLayerLoopTimes?) {
            loopTimesLive.postValue(wsiRasterLayerLoopTimes)
        }

        override fun onActiveRasterLayerTimeDisplayModeChanged(
            mode: WSIMapRasterLayerTimeDisplayMode?
        ) {
            // The index is reset in place on the current object and the same instance reposted;
            // with no value yet this posts null, and value does not yet reflect a post still
            // pending.
            rasterInfoLive.value?.currentIndex = 0
            rasterInfoLive.postValue(rasterInfoLive.value)
        }

        override fun onActiveRasterLayerDataDisplayModeChanged(prevMode: WSIMapRasterLayerDataDisplayMode?) {}
    }

    val timelineLabelsLive = MutableLiveData<MutableList<String>?>()

    val timelineLabels: LiveData<MutableList<String>?> = timelineLabelsLive

    /**
     * Null when any step of the config path to the interactive radar is missing.
     */
    fun getRadarStations() =
        configUtils.getConfig().configurations?.weather?.getInteractiveRadar()?.radars

    fun prepareLayers(
        map: WSIMap
    ) {
        // Both layer lists are read on the calling thread; only the matching runs on IO.
        val availableRasterLayers = map.availableRasterLayers
        viewModelScope.launch(Dispatchers.IO) {
            // The shared layer catalog is changed in place: each entry whose wsiLayerName matches
            // an available layer by name, ignoring case, gets that layer, and entries without a
            // match keep whatever they held.
            mapLayerCategories.forEach { (_, items) ->
                items.forEach { layer ->
                    val wsiMapRasterLayer = availableRasterLayers.firstOrNull {
                        it.name.equals(layer.wsiLayerName, true)
                    }
                    if (wsiMapRasterLayer != null) layer.wsiMapLayer = wsiMapRasterLayer
                }
            }
            // The posted list is a new list, but its category objects are the same shared ones.
            layerListLive.postValue(mapLayerCategories.toMutableList())
        }

        val availableGeoOverlays = map.allGeoOverlays
        viewModelScope.launch(Dispatchers.IO) {
            // Overlays are matched the same way, by wsiOverlayName against the map's geo overlays.
            overlayCategories.forEach { (_, items) ->
                items.forEach { layer ->
                    val wsiMapRasterLayer = availableGeoOverlays.firstOrNull {
                        it.name.equals(layer.wsiOverlayName, true)
                    }
                    if (wsiMapRasterLayer != null) layer.mapLayer = wsiMapRasterLayer
                }
            }
            overlayListLive.postValue(overlayCategories.toMutableList())
        }
    }

    fun prepareSupportedModes(wsiMapRasterLayer: WSIMapRasterLayer?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The scrubber's time frames the layer has data for: both only when it has past and future.
            val hasPast = wsiMapRasterLayer?.hasPast() == true
            val hasFuture = wsiMapRasterLayer?.hasFuture() == true
            // Example: past only gives [PAST]; past and future give [PAST, BOTH, FUTURE]; a null
            // layer gives an empty list.
            supportedModesLive.postValue(
                listOfNotNull(
                    TimeFrame.PAST.takeIf { hasPast },
                    TimeFrame.BOTH.takeIf { hasPast && hasFuture },
                    TimeFrame.FUTURE.takeIf { hasFuture }
                )
            )
        }
    }

    private val supportedModesLive = MutableLiveData<List<TimeFrame>?>()
    val supportedModes: LiveData<List<TimeFrame>?> = supportedModesLive

    /** Whether the radar map fills the screen (the bottom bar and pills hidden); starts false. */
    val radarExpandedLive = MutableLiveData<Boolean?>(false)
    val isFullScreen: LiveData<Boolean?> = radarExpandedLive

    /** Bumped when the map's data must be drawn again (the unit system changed). */
    val mapRefresh = MutableLiveData<Unit>()

    /**
     * Each of these four setters hands its argument to a new MapViewModelCallback; the integer
     * picks the action, and the argument type must match it.
     */
    fun setFullScreen(fullScreen: Boolean) = MapViewModelCallback(this, 0).invoke(fullScreen)

    fun onLayerSelected(layerName: String) = MapViewModelCallback(this, 1).invoke(layerName)

    fun onLayerTransparencyUpdate(transparency: Float) = MapViewModelCallback(this, 2).invoke(transparency.toInt())

    fun setRadarOptions(mapType: MapType) = MapViewModelCallback(this, 3).invoke(mapType)

    /**
     * The forecast's radar card was tapped: the weather home opens again on its radar pill (the
     * landing destination's "filter" argument picks the pill).
     */
    fun onLocationSwitchClick(navController: NavController) {
        // With no current destination nothing happens; otherwise the current destination is
        // navigated to again with the filter argument.
        val destination = navController.currentDestination ?: return
        navController.navigate(destination.id, bundleOf("filter" to WeatherTab.RADAR.value))
    }

    @Suppress("SameParameterValue")
    fun trackAction(
        actionModule: ActionModule,
        actionName: WeatherActionName,
        section: String,
        enabled: Boolean
    ) {
        // The action name's value is sent, and the fourth argument is always null.
        analyticsManager.trackModuleAction(actionModule, actionName.value, section, null, enabled)
    }

    /**
     * Pairs with the registration in init, so the storage no longer holds this ViewModel's
     * listener.
     */
    override fun onCleared() {
        (preferenceStorage as SharedPreferenceStorage).unregisterPreferenceListener(preferenceListener)
    }

    /**
     * loading starts as false; failure starts with no value, so its observers get nothing until it
     * is set.
     */
    private val loadingLive = MutableLiveData<Boolean?>(false)
    val loading: LiveData<Boolean?> = loadingLive
    private val failureLive = MutableLiveData<Boolean?>()
    val failure: LiveData<Boolean?> = failureLive
}
