/*
 * Builds the radar tab: a map with a layer legend, a GPS and full-screen control column, layer
 * pills, a time scrubber, a banner ad and a settings sheet. Most state comes from MapViewModel
 * LiveData observed as Compose state. A few local remember/rememberSaveable holders are shared
 * with RadarScreenWsiMapDelegate, which writes the layer name, time frame, loop and layer-changed
 * flags when the map's active raster layer changes. The map-ready callback stores the view, hooks
 * up delegates, moves to the selected location and prepares layers. GPS fixes, metric changes and
 * map refreshes arrive through coroutines started once, and GPS requests go through a permission
 * prompt and then the settings-resolution launcher.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LifecycleEventEffect
import com.cylara.news.extension.findActivity
import com.cylara.news.model.room.Location
import com.cylara.news.ui.compose.BlinkingImage
import com.cylara.news.ui.locations.RequestLocationPermissions
import com.cylara.news.ui.radar.NbcGeoCallOutView
import com.cylara.news.ui.radar.RadarBannerAd
import com.cylara.news.ui.radar.RadarChip
import com.cylara.news.ui.radar.RadarChipInfo
import com.cylara.news.ui.radar.radarScrubber
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.ui.radar.settings.MapSettings
import com.cylara.news.weather.navigation.MapSettingsTab
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.ui.viewmodel.RadarAdViewModel
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.createLocationMarker
import com.cylara.news.utils.mapTypeFromTitle
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.viewmodel.fetchCurrentLocation
import com.cylara.news.viewmodel.requestGpsLocation
import com.cylara.news.ui.settings.isMetric
import com.cylara.news.weather.WeatherScope
import com.cylara.news.wsimap.CameraListener
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.weather.pangea.map.camera.CameraPosition
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.markers.WSIMarkerView

/**
 * Each default view model is taken from the back stack entry for WeatherScope.scope.tabId, so
 * composables using that same entry share one instance. getBackStackEntry throws if that entry is
 * not on the stack.
 */
@Composable
fun RadarScreen(
    locationViewModel: LocationViewModel,
    mapViewModel: MapViewModel = hiltViewModel(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    ),
    radarAdViewModel: RadarAdViewModel = hiltViewModel(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    ),
    settingsViewModel: SettingsViewModel = hiltViewModel(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    )
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // The activity is nullable here, and every use below checks it, so callout and
    // bottom-navigation handling are skipped when there is none.
    val activity = LocalContext.current.findActivity()

    // --- Resources ---
    val currentLocalRadarName = stringResource(R.string.current_local_radar_name)
    val liveRadarName = stringResource(R.string.live_radar)

    // --- UI State ---
    var locationMarker: WSIMarkerView? = remember { null }
    // Written by the GPS collector and read by onMapReady and the camera listener. Those lambdas
    // capture this local variable rather than a state object, so writing it triggers no
    // recomposition.
    var selectedLocation: Location? = remember { null }
    val mapViewState = remember { mutableStateOf<WSIMapView?>(null) }
    // Starts as the local radar name; the delegate overwrites it with the matching station name,
    // or this same default when no station matches.
    val radarName = rememberSaveable { mutableStateOf(currentLocalRadarName) }
    val settingsMenuVisibleState = rememberSaveable { mutableStateOf(false) }
    val settingsTab = rememberSaveable { mutableStateOf(MapSettingsTab.Layers) }
    val mapStyle = mapViewModel.radarOptions.observeAsState()
    // observeAsState returns a read-only State; the cast lets these values be passed to
    // composables whose parameters are MutableState.
    @Suppress("UNCHECKED_CAST")
    val selectedOverlays = mapViewModel.enabledLayers.observeAsState() as MutableState<Set<String>?>
    @Suppress("UNCHECKED_CAST")
    val selectedLayer = mapViewModel.layerName.observeAsState() as MutableState<String?>
    val layerTransparency = mapViewModel.layerCategories.observeAsState()
    @Suppress("UNCHECKED_CAST")
    val timeDisplayMode =
        mapViewModel.timeDisplayMode.observeAsState() as MutableState<WSIMapRasterLayerTimeDisplayMode?>
    val isLoopPlaying = remember { mutableStateOf(false) }
    // Set by the delegate on a layer change; the map-refresh collector acts only once it is true.
    val isLayerChanged = remember { mutableStateOf(false) }
    val isScrubbing = remember { mutableStateOf(false) }
    val selectedTimeFrame = remember { mutableStateOf(TimeFrame.BOTH) }
    val frameTimes = mapViewModel.timelineLabels.observeAsState()
    @Suppress("UNCHECKED_CAST")
    val isFullScreen = mapViewModel.isFullScreen.observeAsState() as MutableState<Boolean?>
    val frameLabels = mapViewModel.supportedModes.observeAsState()
    val rasterLayerInfo = mapViewModel.rasterInfo.observeAsState()
    val hideBannerAd = radarAdViewModel.adVisible.observeAsState()
    val showGpsPermission = remember { mutableStateOf(false) }
    val mapRefreshFlow = mapViewModel.mapRefresh.asFlow()

    // Replaces the location marker and moves the camera to the given location
    fun moveToLocation(location: Location?) {
        // This does nothing when the location is null or the map view is not ready yet. onMapReady
        // therefore replays selectedLocation once the map exists.
        if (location != null) {
            val mapView = mapViewState.value
            if (mapView != null) {
                val marker = locationMarker
                if (marker != null) {
                    // The old marker is removed first so that only one location marker is on the
                    // map at a time.
                    mapView.wsiMap.removeMarker(marker)
                }
                val wsiMap = mapView.wsiMap
                val lastLocation = locationViewModel.currentLocation
                // For the same location id as last time, the camera position saved by the camera
                // listener is reused, which keeps the user's pan and zoom. For example, a second
                // GPS fix with the same id restores the saved view instead of re-centring.
                val position: CameraPosition = if (lastLocation?.id == location.id) {
                    locationViewModel.cameraPosition ?: locationViewModel.toCameraPosition(location)
                } else {
                    locationViewModel.toCameraPosition(location)
                }
                wsiMap.moveCamera(position)
                locationMarker = mapView.wsiMap.createLocationMarker(location)
                locationViewModel.currentLocation = location
            }
        }
    }

    // --- Legend for the selected layer ---
    val legendRes: Int? = mapViewState.value?.let { mapView ->
        val layer = selectedLayer.value
        if (mapStyle.value == "Light") {
            when {
                layer == "Temperature" || layer == "TemperatureLand" || layer == "TemperatureWater" ->
                    R.drawable.ic_surface_temp_light
                layer == "RoadWeather" -> R.drawable.ic_road_weather_light
                layer == "Radar" || layer == "RadarSmooth" || layer == "RadarOverSatellite" ||
                    layer == mapView.context.getString(R.string.live_radar) -> R.drawable.ic_smart_radar_light
                layer == "Snowfall" -> R.drawable.ic_snow_fall_light
                layer == "WindSpeed" -> R.drawable.ic_wind_speed_light
                else -> null
            }
        } else {
            when {
                layer == "Temperature" || layer == "TemperatureLand" || layer == "TemperatureWater" ->
                    R.drawable.ic_surface_temp_dark
                layer == "RoadWeather" -> R.drawable.ic_road_weather_dark
                layer == "Radar" || layer == "RadarSmooth" || layer == "RadarOverSatellite" ||
                    layer == mapView.context.getString(R.string.live_radar) -> R.drawable.ic_smart_radar_dark
                layer == "Snowfall" -> R.drawable.ic_snow_fall_dark
                layer == "WindSpeed" -> R.drawable.ic_wind_speed_dark
                else -> null
            }
        }
    }

    // Drives the GPS icon tint; the camera listener clears it on every camera move.
    val isGpsSelected = rememberSaveable { mutableStateOf(false) }
    // Makes the GPS icon blink while a fix is pending. It is set when permission is granted and
    // cleared when a fix arrives or the settings dialog is declined.
    val animateGps = rememberSaveable { mutableStateOf(false) }

    // Enabled only in full screen, so Back leaves full screen instead of leaving the screen.
    BackHandler(isFullScreen.value == true) {
        mapViewModel.setFullScreen(false)
    }

    // --- Delegate for Pangea Map Events ---
    val wsiMapDelegate = remember {
        // Created once with no keys. It receives the state holders themselves rather than their
        // values, so its writes reach the live UI state.
        RadarScreenWsiMapDelegate(
            mapViewModel = mapViewModel,
            layerName = radarName,
            defaultRadarName = currentLocalRadarName,
            mapViewInstance = mapViewState,
            timeFrameState = selectedTimeFrame,
            isLoopPlaying = isLoopPlaying,
            isLayerChanged = isLayerChanged,
        )
    }

    // --- Side Effects ---
    AnalyticsEffect("RadarScreen")

    // Both delegates are registered once per entry into composition. On dispose the geo-callout
    // container is emptied and mapViewState is cleared, so moveToLocation and the scrubber
    // callbacks stop reaching the old map view.
    DisposableEffect(Unit) {
        mapViewModel.wsiMapDelegateManager.addDelegate(wsiMapDelegate)
        mapViewModel.wsiMapDelegateManager.addDelegate(mapViewModel.wsiDelegate)
        onDispose {
            activity?.findViewById<FrameLayout>(R.id.geoCallout)?.removeAllViews()
            mapViewModel.wsiMapDelegateManager.removeDelegate(wsiMapDelegate)
            mapViewModel.wsiMapDelegateManager.removeDelegate(mapViewModel.wsiDelegate)
            mapViewState.value = null
        }
    }

    // Receives the result of the location-settings resolution dialog. Only RESULT_OK fetches a
    // location; any other result just stops the GPS blink.
    val gpsSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            locationViewModel.fetchCurrentLocation()
        } else {
            animateGps.value = false
        }
    }

    LaunchedEffect(Unit) {
        // Each emission of isMetric posts Unit into mapRefresh, which the refresh collector below
        // observes.
        settingsViewModel.isMetric.collect {
            mapViewModel.mapRefresh.value = Unit
        }
    }

    LaunchedEffect(Unit) {
        mapRefreshFlow.collect {
            // Before the first layer change refreshes are ignored here; afterwards each one
            // reselects frame -1, the same index the delegate sets.
            if (isLayerChanged.value) {
                mapViewState.value?.wsiMap?.setActiveRasterLayerTilesFrame(-1)
            }
        }
    }

    LaunchedEffect(Unit) {
        // Each fix is stored for onMapReady, stops the blink and moves the camera. If the map is
        // not ready yet, the move waits for onMapReady.
        locationViewModel.gpsLocation.collect { location ->
            selectedLocation = location
            animateGps.value = false
            moveToLocation(location)
        }
    }

    // Remembered once so the map composable receives a stable callback.
    val onMapReady: (WSIMapView) -> Unit = remember {
        { mapView ->
            mapViewState.value = mapView
            // The map reports to the view model's delegate manager, and its geo callouts open in
            // the activity's callout holder (RadarMapViewHandler's map-ready branch).
            mapView.wsiMap.setDelegate(mapViewModel.wsiMapDelegateManager)
            activity?.findViewById<FrameLayout>(R.id.geoCallout)?.let { mapView.setDelegate(NbcGeoCallOutView(it)) }
            // mapViewState must be set first, because moveToLocation returns early while it is
            // null.
            moveToLocation(selectedLocation)
            mapViewModel.prepareLayers(mapView.wsiMap)
            mapViewModel.prepareSupportedModes(mapView.wsiMap.activeRasterLayer)
        }
    }

    val cameraListener = remember {
        object : CameraListener {
            override fun onCameraChanged(cameraPosition: CameraPosition) {
                // The camera position is saved only after a location has been selected, so
                // moveToLocation has something to restore for that location.
                if (selectedLocation != null) {
                    locationViewModel.cameraPosition = cameraPosition
                }
                isGpsSelected.value = false
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Hide the bottom navigation while the map is full screen
        if (activity != null) {
            // This runs during composition, on every recomposition of this box.
            val bottomNavigation = activity.findViewById<View>(R.id.bottomNavigation)
            if (bottomNavigation != null) {
                val hide = isFullScreen.value == true
                // An animation starts only when y differs from the target: the view's height when
                // hiding, 0 when showing. For example, with a height of 56 px and hide true, y ==
                // 56 skips the animation, and y == 0 slides the bar down by 56 px over 350 ms.
                if ((!hide || bottomNavigation.y != bottomNavigation.height.toFloat()) &&
                    (hide || bottomNavigation.y != 0.0f)
                ) {
                    val animator = bottomNavigation.animate()
                        .translationY(if (hide) bottomNavigation.height.toFloat() else 0.0f)
                    animator.duration = 350L
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.start()
                }
            }
        }

        // The map receives the style, stations, active layer, transparency and overlays as state,
        // and reports readiness through callbackTest.
        WsiMapViewComposable(
            tagName = "RadarScreen",
            mapType = mapTypeFromTitle(mapStyle.value),
            alertList = mapViewModel.getRadarStations(),
            wsiLayerActiveModel = selectedLayer,
            currentScale = layerTransparency,
            callbackTest = { onMapReady(it) },
            cameraListener = cameraListener,
            wsiMapViewState = selectedOverlays,
        )

        // --- Legend ---
        if (!settingsMenuVisibleState.value && legendRes != null) {
            Column(
                modifier = Modifier.padding(start = dimensionResource(R.dimen.radar_legend_start_padding))
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.radar_legend_top_padding)))
                Image(
                    painter = painterResource(id = legendRes),
                    contentDescription = "",
                    modifier = Modifier.weight(1.0f),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.radar_legend_bottom_padding)))
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // --- GPS and Full Screen Toggle ---
            GpsAndFullScreenControls(
                modifier = Modifier.align(Alignment.End),
                followsLocationWithMarket = isGpsSelected.value,
                fullScreen = { fullScreen -> mapViewModel.setFullScreen(fullScreen) },
                animate = animateGps,
                isFullscreen = isFullScreen,
                onGpsSelected = {
                    showGpsPermission.value = true
                }
            )

            MapPills(selectedLayer, radarName, selectedOverlays, isFullScreen) { chip ->
                // The smart radar pill opens no settings; the others open the sheet on their tab.
                if (chip.tab != null) {
                    settingsTab.value = chip.tab
                    settingsMenuVisibleState.value = true
                }
            }

            // --- Scrubber ---
            val layerInfo = rasterLayerInfo.value
            // The scrubber appears only once raster info has been observed.
            if (layerInfo != null) {
                val pastFutureMode = layerInfo.loopTimes?.pastFutureMode
                // This runs whenever layerInfo changes and overrides any user choice of time
                // frame at that point. A null or unknown mode means BOTH.
                LaunchedEffect(layerInfo) {
                    selectedTimeFrame.value = if (pastFutureMode == "PAST") {
                        TimeFrame.PAST
                    } else if (pastFutureMode == "FUTURE") {
                        TimeFrame.FUTURE
                    } else {
                        TimeFrame.BOTH
                    }
                }
                radarScrubber(
                    layerInfo,
                    frameTimes.value ?: emptyList(),
                    frameLabels.value ?: emptyList(),
                    selectedTimeFrame.value,
                    isLoopPlaying.value,
                    { _, _, _ ->
                        isScrubbing.value = true
                        isLoopPlaying.value = false
                    },
                    { timeFrame ->
                        selectedTimeFrame.value = timeFrame
                        // The map shows the chosen frames and moves to the latest tile at or
                        // before now (ForecastMapCallback's time-frame branch).
                        val wsiMap = mapViewState.value?.wsiMap
                        wsiMap?.setActiveRasterLayerTimeDisplayMode(
                            when (timeFrame) {
                                TimeFrame.PAST -> WSIMapRasterLayerTimeDisplayMode.PAST
                                TimeFrame.FUTURE -> WSIMapRasterLayerTimeDisplayMode.FUTURE
                                TimeFrame.BOTH -> WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE
                            }
                        )
                        wsiMap?.setActiveRasterLayerTilesTime(System.currentTimeMillis(), WSIMapSelectMode.FLOOR)
                        wsiMap?.setActiveRasterLayerTilesFrame(-1)
                    },
                    { playing ->
                        isLoopPlaying.value = playing
                    }
                )
            }

            // The ad is shown on non-tablets when adVisible is false or not yet observed.
            // Otherwise a 16 dp spacer takes its place.
            if (!MarketUtils.isTablet() && hideBannerAd.value != true) {
                Spacer(modifier = Modifier.height(3.dp))
                RadarBannerAd(isFullScreen)
            } else {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Room for the bottom bar is added only when isFullScreen is exactly false; null adds
            // none.
            if (isFullScreen.value == false) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottom_bar_height)))
            }
        }

        // --- Dialogs ---
        if (settingsMenuVisibleState.value) {
            MapSettings(mapViewModel, settingsTab) {
                settingsMenuVisibleState.value = false
            }
        }
    }

    // This also runs on first composition, so a sheet restored as open by rememberSaveable after
    // recreation starts closed.
    LaunchedEffect(configuration.orientation) {
        settingsMenuVisibleState.value = false
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // If a GPS request was still pending when the screen left, for example when the user went
        // to system settings, it is issued again on resume.
        if (animateGps.value) {
            locationViewModel.requestGpsLocation(context, gpsSettingsLauncher)
        }
    }

    if (showGpsPermission.value) {
        RequestLocationPermissions(1, true) { granted ->
            showGpsPermission.value = false
            // A null or false result only dismisses the prompt; the blink starts only on a grant.
            if (granted == true) {
                animateGps.value = true
                locationViewModel.requestGpsLocation(context, gpsSettingsLauncher)
            }
        }
    }
}


/**
 * Stacks a GPS button and a full-screen toggle, each 46 dp, in one rounded card with 8 dp padding.
 * The GPS icon is tinted blue300 while following the location and grey4 otherwise. The toggle
 * shows the collapse icon only when isFullscreen is true.
 */
@Composable
fun GpsAndFullScreenControls(
    modifier: Modifier,
    followsLocationWithMarket: Boolean,
    fullScreen: (Boolean) -> Unit,
    animate: MutableState<Boolean>,
    isFullscreen: MutableState<Boolean?>,
    onGpsSelected: () -> Unit
) {
    val padding = 8.dp
    val size = 46.dp
    val gpsIconTint = colorResource(if (followsLocationWithMarket) R.color.blue300 else R.color.grey4)
    Column(
        modifier = modifier
            .padding(padding)
            .width(size)
            .background(color = colorResource(id = R.color.greyscale001), shape = RoundedCornerShape(padding))
            .clip(RoundedCornerShape(padding))
            .shadow(
                elevation = 10.dp,
                ambientColor = Color(0x0F000000),
                spotColor = Color(0x0F000000)
            )
    ) {
        BlinkingImage(
            painter = painterResource(id = R.drawable.ic_gps_unselected),
            modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(topStart = padding, topEnd = padding))
                .clickable { onGpsSelected() },
            scale = ContentScale.Crop,
            filter = BlendModeColorFilter(gpsIconTint, BlendMode.SrcIn),
            blink = animate.value
        )
        HorizontalDivider(
            color = colorResource(R.color.greyscale003),
            modifier = Modifier.height(1.dp)
        )
        val isFullscreenT =
            if (isFullscreen.value == true) R.drawable.ic_collapse_full_screen else R.drawable.ic_full_screen

        Image(
            painter = painterResource(id = isFullscreenT),
            contentDescription = "",
            modifier = Modifier
                .size(size)
                .clip(
                    RoundedCornerShape(
                        bottomStart = padding,
                        bottomEnd = padding
                    )
                )
                .clickable {
                    // Null counts as not full screen, so a tap before the value is observed
                    // requests full screen.
                    fullScreen.invoke(isFullscreen.value != true)
                },
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Draws the layer chips in a centered horizontal row and forwards taps as RadarChipInfo.
 */
@Composable
fun MapPills(
    selectedLayer: MutableState<String?>,
    radarName: MutableState<String>,
    selectedOverlays: MutableState<Set<String>?>,
    isFullscreen: MutableState<Boolean?>,
    onClick: (RadarChipInfo) -> Unit
) {
    // Nothing is drawn unless full screen is exactly false, so a null value before the first
    // observation hides the pills as well.
    if (isFullscreen.value != false) return
    // The chips are told whether the active layer is the live radar, matched by its localized
    // name.
    val isLive = selectedLayer.value == stringResource(R.string.live_radar)
    val hasOverlays = !selectedOverlays.value.isNullOrEmpty()
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            MapPillsContent(isLive, radarName, hasOverlays) { chip -> onClick(chip as RadarChipInfo) }.invoke(this)
        }
    }
}
