/*
 * Builds the weather forecast screen: a pull-to-refresh container holding either a fixed tablet
 * layout or a phone layout whose module order comes from a LiveData list. ForecastView owns the
 * vertical scroll and a map of module names to ViewAttributes, and hands that map to each layout.
 * Each module passes its name and an order number, together with the map, to trackGlobalPosition.
 * On scroll, ForecastView reports whether the video module is on screen. When it leaves
 * composition, it sends the order of the deepest module reached. The render helpers each draw one
 * part of the screen, and most draw nothing while their part of ForecastUiModel is null.
 */
package com.cylara.news.ui.forecast

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.core.getSelectedRadarLocation
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.ui.LocalNavController
import com.cylara.news.ui.compose.NbcAdViewComposable
import com.cylara.news.ui.compose.ViewAttributes
import com.cylara.news.ui.compose.WeatherAdType
import com.cylara.news.ui.compose.text.HeaderText
import com.cylara.news.ui.compose.trackGlobalPosition
import com.cylara.news.ui.forecast.hourly.HourlyForecastCard
import com.cylara.news.ui.forecast.hourly.isListScrolled
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsCard
import com.cylara.news.ui.weather.tenday.TenDayForecastScreen
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.WeatherAdUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.HourlyViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R

import java.util.HashMap

import kotlin.jvm.internal.Ref

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ForecastScreen(
    scrollState: ScrollState,
    viewModel: ComposeWeatherViewModel,
    locationViewModel: LocationViewModel,
    hourlyViewModel: HourlyViewModel,
    mapViewModel: MapViewModel,
    forecastUiModel: ForecastUiModel,
    settingsViewModel: SettingsViewModel,
    fragment: Fragment,
) {
    // The orientation is kept in saveable state so it survives recreation, and the same state
    // object is handed to the view model when the screen is created.
    val context = LocalContext.current
    val screenOrientation = rememberSaveable {
        mutableStateOf(context.resources.configuration.orientation)
    }
    // Keyed on Unit, so one collector runs for as long as the screen stays composed. Every event
    // emitted by the settings view model is logged as a logout, with tracking names chosen by
    // device type.
    LaunchedEffect(Unit) {
        settingsViewModel.events.collect {
            val logoutParams = viewModel.getTrackingNames(MarketUtils.isTablet())
            viewModel.analyticsManager.trackLogout(logoutParams)
        }
    }
    AnalyticsEffect("ForecastScreen")
    // These lifecycle callbacks only forward the matching event to the view model. onScreenCreated
    // also receives the context and the orientation state.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.onScreenCreated(context, screenOrientation)
    }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        viewModel.onPause()
    }
    // Refresh is driven by the view model: the gesture starts a forecast service call, and the
    // indicator shows while loading.value is true. The indicator reads the same flag below, so the
    // two stay in step.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = viewModel.loading.value,
        onRefresh = { viewModel.makeForecastServiceCall() })

    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // The tablet check picks between two separate layouts. Both get the same state, view
        // models and fragment, and only the phone layout reads the module order from the view
        // model.
        if (MarketUtils.isTablet()) {
            TabletView(
                scrollState,
                viewModel,
                locationViewModel,
                hourlyViewModel,
                mapViewModel,
                forecastUiModel,
                fragment,
            )
        } else {
            MobileView(
                scrollState,
                viewModel,
                locationViewModel,
                hourlyViewModel,
                mapViewModel,
                forecastUiModel,
                fragment,
            )
        }
        // The indicator is placed after the layout inside the Box, so it draws above the content
        // at the top centre.
        PullRefreshIndicator(
            refreshing = viewModel.loading.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary,
            scale = true
        )
    }
}

/**
 * Wraps a layout's content in a scrolling Column and supplies it with the tracking map. It also
 * reports video visibility and the deepest module reached for analytics. The content lambda gets
 * the map so each module can register its position under its name.
 */
@Composable
fun ForecastView(
    scrollState: ScrollState,
    viewModel: ComposeWeatherViewModel,
    modifier: Modifier,
    content: @Composable (ColumnScope.(HashMap<String, ViewAttributes>) -> Unit)
) {
    // Ref holders are remembered rather than state, so updates from layout callbacks cause no
    // recomposition. They give the top and bottom of the tracked area, read later by the effects.
    val viewsTrackingScreenStart =
        remember { Ref.FloatRef() }
    val viewsTrackingScreenEnd =
        remember { Ref.FloatRef() }
    val context = LocalContext.current
    // Keyed by module name. Each ViewAttributes supplies the range and order read by both effects
    // below.
    val viewTracker =
        remember { hashMapOf<String, ViewAttributes>() }
    // Reports whether the video forecast module is inside the visible area on every scroll change
    LaunchedEffect(scrollState) {
        // The scroll value only triggers the check. Example: end 2000 and bottom bar 56 give a
        // visible range of 0..1944, so a module at 1900..2400 counts as visible because 1900 lies
        // in it. With no video entry, start and end default to 0, which falls inside the range
        // whenever the end is not negative.
        snapshotFlow { scrollState.value }.collect {
            val changes = viewTracker[WeatherModule.VIDEO_FORECAST.moduleName]
            val start = changes?.range?.start ?: 0f
            val end = changes?.range?.endInclusive ?: 0f
            val screenHeight = context.resources.getDimension(R.dimen.bottom_bar_height)
            val endOfVisibleScreen = viewsTrackingScreenEnd.element - screenHeight
            val visibleRange =
                viewsTrackingScreenStart.element.rangeTo(endOfVisibleScreen)
            val visible =
                (visibleRange.contains(start) || visibleRange.contains(end))
            viewModel.weatherNavigationItemEvent.emit(visible)
        }
    }
    // Tracks the module at the visible end of the screen, or the deepest one, when leaving
    DisposableEffect(Unit) {
        // Example: end 2000, with hourly at 800..1500 (order 4) and ten-day at 1500..2300 (order
        // 5), reports 5. If no range holds the end, the highest order in the map is used. When
        // several ranges hold the end, HashMap iteration order decides which one is picked.
        onDispose {
            val orderByPositionInView =
                viewTracker.values.firstOrNull {
                    it.range.contains(viewsTrackingScreenEnd.element)
                }?.order
            val lastPosition =
                orderByPositionInView
                    ?: viewTracker.values.maxOf { it.order }
            viewModel.analyticsManager.trackCount(
                lastPosition,
                viewModel.getTrackingNames(MarketUtils.isTablet())
            )
        }
    }
    // The start of the tracked area is reset to 0 on every layout pass. The end becomes the height
    // reported by the Column's layout callback.
    Column(
        modifier
            .verticalScroll(scrollState)
            .onGloballyPositioned { coordinates ->
                viewsTrackingScreenStart.element = 0f
                viewsTrackingScreenEnd.element =
                    coordinates.size.height.toFloat()
            },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A spacer the height of the bottom bar follows the content, so the bar does not cover the
        // last module.
        content(viewTracker)
        Spacer(Modifier.height(dimensionResource(R.dimen.bottom_bar_height)))
    }
}

/**
 * Draws the current conditions card only when the model has it. Its see-more action navigates to
 * the ten-day route with argument 0 and tags the navigation with the see-more analytics names.
 */
@Composable
fun renderCurrentConditions(
    uiModel: ForecastUiModel,
    viewModel: ComposeWeatherViewModel,
) {
    val currentConditions = uiModel.currentConditionsUIModel
    if (currentConditions != null) {
        CurrentConditionsCard(
            currentConditions,
            { viewModel.navigateTo(WeatherNavRoute.TenDay(0), ActionModule.SEE_MORE, WeatherActionName.SEE_MORE_FULL_FORECAST) }
        )
    }
}

/**
 * The lazy list state is remembered only in the non-null branch, so it exists only while hourly
 * data is present.
 */
@Composable
fun renderHourlyForecast(
    modifier: Modifier,
    uiModel: ForecastUiModel,
    hourlyViewModel: HourlyViewModel
) {
    val hourlyModels = uiModel.hourlyUiModels
    if (hourlyModels != null) {
        val scrollState = rememberLazyListState()

        // This check runs during composition, so a swipe event is sent on each recomposition while
        // scrolling is in progress. A true result from isListScrolled is logged as a right swipe,
        // and false as a left swipe.
        if (scrollState.isScrollInProgress) {
            val direction = isListScrolled(scrollState)
            hourlyViewModel.analyticsManager.trackWeatherModule(
                ActionModule.HOURLY_FORECAST_SWIPE,
                if (direction) WeatherActionName.SWIPE_RIGHT else WeatherActionName.SWIPE_LEFT
            )
        }

        // The selected graph comes from the view model's state. Choosing another graph goes back
        // through switchGraph, which updates that state. The hourly models are copied into a new
        // ArrayList for the card.
        val selectedGraph = hourlyViewModel.graphTypeState.value
        HourlyForecastCard(
            modifier,
            ArrayList(hourlyModels),
            selectedGraph,
            scrollState, hourlyViewModel::switchGraph
        )
    }
}

/**
 * Skipped until the model has meta. The ad list comes from WeatherAdUtils using the ad type, the
 * meta and reverseOrder. The phone layout passes true for the ads placed between modules, while
 * the top banner and tablet ads keep the default false.
 */
@Composable
fun renderAdBanner(
    modifier1: Modifier = Modifier,
    uiModel: ForecastUiModel,
    adType: WeatherAdType,
    reverseOrder: Boolean = false
) {
    val meta = uiModel.meta
    if (meta != null) {
        NbcAdViewComposable(
            modifier = modifier1.fillMaxWidth(),
            ads = WeatherAdUtils.buildAds(adType, meta, reverseOrder)
        )
    }
}

/**
 * Shows the map gallery only when it is present. Swipes go to the view model's mapSwipeEvent.
 */
@Composable
fun renderGallery(
    modifier: Modifier,
    uiModel: ForecastUiModel,
    viewModel: ComposeWeatherViewModel
) {
    val gallery = uiModel.mapGallery
    if (gallery != null) {
        MapGalleryList(
            modifier,
            gallery,
            viewModel::mapSwipeEvent
        )
    }
}

/**
 * Both remember blocks have no keys. The stored radar location and the station list are therefore
 * read once, when this composable enters composition, and later changes are not picked up until it
 * is composed again.
 */
@Composable
fun renderInteractiveRadar(
    modifier2: Modifier,
    locationViewModel: LocationViewModel,
    mapViewModel: MapViewModel,
) {
    val locations = remember {
        mapViewModel.preferenceStorage.getSelectedRadarLocation()
    }
    val stations = remember {
        mapViewModel.getRadarStations()
    }
    // The nav controller is read from the composition local here, because the location-switch
    // click passes it to the map view model.
    val navController = LocalNavController.current

    RadarSnapShot(
        locationViewModel,
        modifier2.fillMaxWidth(1f).wrapContentHeight(),
        locations,
        stations,
        { mapViewModel.onLocationSwitchClick(navController) }
    )
}

/**
 * The whole column is the tap target. A tap makes the same forecast service call as
 * pull-to-refresh.
 */
@Composable
fun renderRetryButton(
    modifier: Modifier,
    viewModel: ComposeWeatherViewModel
) {
    Column(
        modifier = modifier
            .clickable {
                viewModel.makeForecastServiceCall()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painterResource(R.drawable.ic_refresh),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(15.dp))
        HeaderText(
            text = stringResource(id = R.string.retry),
            color = colorResource(id = R.color.iconColorLink)
        )
    }
}

@Composable
fun renderWeatherAlerts(uiModel: ForecastUiModel) {
    val alerts = uiModel.weatherAlerts
    if (alerts != null) {
        WeatherAlertsView(alerts)
    }
}

/**
 * On tap, the post is tracked as a content click when the content has one. The breaking content is
 * then read from the model again and opened as an article through the deep-link helper.
 */
@Composable
fun renderBreakingNews(
    uiModel: ForecastUiModel,
    viewModel: ComposeWeatherViewModel
) {
    val content = uiModel.breakingContent
    if (content != null) {
        WeatherBreakingView(content) { activity ->
            content.post?.let { viewModel.analyticsManager.trackPostAction(ActionModule.CONTENT_CLICK, it) }
            uiModel.breakingContent?.let {
                AppDeepLinkHelper.openArticle(activity, viewModel.customTabServiceController, it)
            }
        }
    }
}

/**
 * A fixed tablet arrangement with hard-coded tracking orders 1, 4, 5, 6, 7 and 8. The module list
 * from the view model is not consulted here. The current conditions, alerts and breaking news
 * blocks share one tracking entry, with order 1.
 */
@Composable
fun TabletView(
    scrollState: ScrollState,
    viewModel: ComposeWeatherViewModel,
    locationViewModel: LocationViewModel,
    hourlyViewModel: HourlyViewModel,
    mapViewModel: MapViewModel,
    weatherUiModel: ForecastUiModel,
    fragment: Fragment
) {
    val padding = dimensionResource(R.dimen.weather_tab_horizontal_padding)
    ForecastView(
        scrollState,
        viewModel,
        Modifier.padding(start = padding, end = padding, bottom = padding)
    ) {
        // Padding is added after trackGlobalPosition, so the top padding sits inside the tracked
        // area.
        Column(
            trackGlobalPosition(
                Modifier,
                WeatherModule.CURRENT_CONDITIONS.moduleName,
                1,
                it
            ).padding(top = padding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            renderCurrentConditions(weatherUiModel, viewModel)
            renderWeatherAlerts(weatherUiModel)
            renderBreakingNews(weatherUiModel, viewModel)
        }

        renderHourlyForecast(
            trackGlobalPosition(
                Modifier,
                WeatherModule.HOURLY_FORECAST.moduleName,
                4,
                it
            ),
            weatherUiModel,
            hourlyViewModel
        )
        // IntrinsicSize.Min makes the row as tall as its tallest child. The right column can then
        // fill that height, with the box ad taking whatever space the radar leaves.
        Row(
            modifier = trackGlobalPosition(
                Modifier.height(IntrinsicSize.Min),
                WeatherModule.TEN_DAY_FORECAST.moduleName,
                5,
                it
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            TenDayForecastScreen(Modifier.weight(1f, true), viewModel)
            Column(
                modifier = Modifier
                    .weight(1f, true)
                    .fillMaxSize(),
            ) {
                Box(modifier = Modifier.fillMaxSize().weight(1f), contentAlignment = Alignment.Center) {
                    renderAdBanner(
                        uiModel = weatherUiModel,
                        adType = WeatherAdType.BOX_AD
                    )
                }
                renderInteractiveRadar(
                    Modifier,
                    locationViewModel,
                    mapViewModel
                )
            }
        }
        Row(
            trackGlobalPosition(
                Modifier,
                WeatherModule.VIDEO_FORECAST.moduleName,
                6,
                it
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The video and the team card each take equal weight, so each fills half the row when
            // both are shown. Either one is left out when its data is null, and the team card is
            // also left out when it has no items.
            val videoUiModel = weatherUiModel.videoForecast
            if (videoUiModel != null) {
                VideoForecastWithFlags(fragment, Modifier.weight(1f, true), videoUiModel)
            }
            val theTeam = weatherUiModel.meetTheTeam
            if (theTeam?.getItems()?.isNotEmpty() == true) {
                MeetTheTeamCard(
                    Modifier.weight(1f, true),
                    viewModel,
                    theTeam,
                    viewModel.customTabServiceController
                )
            }
        }
        // This tablet ad is registered under the literal name "AD_6" with order 7, between the
        // video row and the gallery.
        renderAdBanner(
            trackGlobalPosition(Modifier, "AD_6", 7, it),
            weatherUiModel,
            WeatherAdType.BOX_AD
        )
        renderGallery(
            trackGlobalPosition(Modifier, WeatherModule.GALLERY.moduleName, 8, it),
            weatherUiModel,
            viewModel
        )
    }
}

/**
 * The phone layout draws a fixed top block, then the modules in the order given by the view
 * model's LiveData. Until that LiveData has a value, only the top block appears.
 */
@Composable
fun MobileView(
    scrollState: ScrollState,
    viewModel: ComposeWeatherViewModel,
    locationViewModel: LocationViewModel,
    hourlyViewModel: HourlyViewModel,
    mapViewModel: MapViewModel,
    forecastUiModel: ForecastUiModel,
    fragment: Fragment
) {
    val modules = viewModel.weatherModules.observeAsState()
    val padding = dimensionResource(R.dimen.weather_tab_horizontal_padding)
    ForecastView(
        scrollState,
        viewModel,
        Modifier.padding(bottom = padding)
    ) {
        // The top block registers as current conditions with order 1, and it includes a banner ad.
        // animateContentSize animates its height when alerts, breaking news or the ad appear or
        // disappear.
        Column(
            trackGlobalPosition(
                Modifier.animateContentSize(),
                WeatherModule.CURRENT_CONDITIONS.moduleName,
                1,
                it
            ).padding(start = padding, top = padding, end = padding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            renderCurrentConditions(forecastUiModel, viewModel)
            renderWeatherAlerts(forecastUiModel)
            renderBreakingNews(forecastUiModel, viewModel)
            renderAdBanner(
                uiModel = forecastUiModel,
                adType = WeatherAdType.BANNER_AD
            )
        }

        // Module order is index + 4, so index 0 gets order 4 and index 2 gets order 6. Every
        // module gets horizontal padding from its Box, while the ads below sit outside it and get
        // none.
        modules.value?.forEachIndexed { index, moduleItem ->
            Box(modifier = Modifier.padding(horizontal = padding)) {
                when (moduleItem) {
                    // Left empty because current conditions is always drawn in the top block.
                    WeatherModule.CURRENT_CONDITIONS -> {}
                    WeatherModule.HOURLY_FORECAST -> {
                        renderHourlyForecast(
                            trackGlobalPosition(
                                Modifier,
                                moduleItem.moduleName,
                                index + 1 + 3,
                                it
                            ),
                            forecastUiModel,
                            hourlyViewModel
                        )
                    }

                    WeatherModule.TEN_DAY_FORECAST -> {
                        TenDayForecastScreen(
                            trackGlobalPosition(Modifier, moduleItem.moduleName, index + 1 + 3, it),
                            viewModel
                        )
                    }

                    WeatherModule.INTERACTIVE_RADAR -> {
                        renderInteractiveRadar(
                            trackGlobalPosition(
                                Modifier,
                                moduleItem.moduleName,
                                index + 1 + 3,
                                it
                            ),
                            locationViewModel,
                            mapViewModel
                        )
                    }

                    WeatherModule.VIDEO_FORECAST -> {
                        forecastUiModel.videoForecast?.let { video ->
                            VideoForecastWithFlags(
                                fragment, trackGlobalPosition(
                                    Modifier,
                                    moduleItem.moduleName,
                                    index + 1 + 3,
                                    it
                                ),
                                video
                            )
                        }
                    }

                    WeatherModule.GALLERY -> {
                        renderGallery(
                            trackGlobalPosition(
                                Modifier,
                                moduleItem.moduleName,
                                index + 1 + 3, it
                            ),
                            forecastUiModel,
                            viewModel
                        )
                    }

                    WeatherModule.MEET_THE_TEAM -> {
                        val theTeam = forecastUiModel.meetTheTeam
                        if (theTeam != null && theTeam.getItems()?.isNotEmpty() == true) {
                            MeetTheTeamCard(
                                trackGlobalPosition(Modifier, moduleItem.moduleName, index + 4, it),
                                viewModel,
                                theTeam,
                                viewModel.customTabServiceController
                            )
                        }
                    }
                }
            }
            // After the modules at index 1 and 4, a reversed box ad is registered as "AD_1" or
            // "AD_4". It uses the same order as the module just before it: index 1 gives order 5
            // for both the module and the ad.
            if (index == 1 || index == 4) {
                renderAdBanner(
                    trackGlobalPosition(Modifier, "AD_$index", index + 1 + 3, it),
                    forecastUiModel,
                    WeatherAdType.BOX_AD,
                    true
                )
            }
        }
    }
}
