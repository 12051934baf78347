/*
 * Builds the weather home screen: a header with a logo, the selected location, filter pills and a
 * settings icon, above a body that shows either the radar or the forecast for the chosen filter.
 * Tapping a pill updates a saved selectedTab and tells the view model through setFilter; the body
 * then switches on that key and, for the forecast, on the current value of model.forecastFlow. The
 * location and settings taps call model.navigateTo instead of navigating themselves. WeatherHome
 * collects model.navigationEvents and passes each route to handleWeatherRoute together with a
 * shared in-flight flag. The four secondary view models default to the weather tab's back stack
 * entry.
 */
package com.cylara.news.ui.weather

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import com.cylara.news.model.room.isTwcLocation
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.ui.LocalNavController
import com.cylara.news.ui.compose.asPillBackground
import com.cylara.news.ui.compose.text.CaptionHeader
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.forecast.RadarScreen
import com.cylara.news.ui.forecast.ForecastScreen
import com.cylara.news.ui.forecast.renderRetryButton
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.HourlyViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.navigation.WeatherSettingsDetail
import com.cylara.news.weather.navigation.WeatherTab
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Shows the selected location as a tappable row. onClick is the caller's only hook; the row itself
 * navigates nowhere.
 */
@Composable
fun LocationHeader(
    model: LocationViewModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val location = model.weatherRepository.selectedLocation.asLiveData().observeAsState()

    // observeAsState starts as null, so the row is not drawn at all until the selected location
    // flow has delivered a value.
    location.value?.let { location ->
        Row(
            modifier = modifier.clickable {
                onClick()
            },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon differs for a location where isTwcLocation() is true versus any other
            // location.
            Image(
                painter = painterResource(id = if (location.isTwcLocation()) R.drawable.location_current else R.drawable.location_other),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            // weight(1f, fill = false) lets the name shrink to whatever the two 16dp icons leave,
            // so a long name is cut with an ellipsis on one line instead of pushing the caret out
            // of the row.
            Text(
                text = location.name,
                modifier = Modifier
                    .padding(start = 4.dp, end = 6.dp)
                    .weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelPrimaryStyle()
            )
            // The caret drawable is turned 90 degrees clockwise before it is drawn.
            Image(
                painter = painterResource(id = R.drawable.ic_carrot_right),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
                    .rotate(90f)
            )
        }
    }
}

/**
 * Loads the header logo from a URL template in the remote config, filled with the lowercased value
 * of getAdobeId() and the system theme name.
 */
@Composable
fun WeatherHeaderLogo(model: ComposeWeatherViewModel) {
    val theme = if (isSystemInDarkTheme()) "dark" else "light"
    val identifier = model.configUtils.getAdobeId().lowercase(Locale.getDefault())
    val urlTemplate = model.configUtils.getConfig().configurations?.assets?.weatherLogo
    // The template's first %s takes the id and the second the theme; e.g. template "%s_logo_%s"
    // with id "ABC" in dark mode gives "abc_logo_dark".
    val url = String.format(urlTemplate ?: "", identifier, theme)

    AsyncImage(
        model = url,
        contentDescription = "",
        modifier = Modifier.height(29.dp),
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.Fit
    )

}


/**
 * When the defaults are used, each view model is resolved against the back stack entry for
 * WeatherScope.scope.tabId, so getBackStackEntry throws if that entry is not on
 * WeatherScope.scope.navController's stack.
 */
@Composable
fun WeatherHome(
    model: ComposeWeatherViewModel,
    locationViewModel: LocationViewModel = hiltViewModel(WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)),
    hourlyViewModel: HourlyViewModel = hiltViewModel(WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)),
    mapViewModel: MapViewModel = hiltViewModel(WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)),
    settingsViewModel: SettingsViewModel = hiltViewModel(WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)),
    tabBarItem: TabBarItem,
    fragment: Fragment,
    initialTab: String,
    dlgNavigation: (WeatherNavRoute) -> Unit
) {
    // Non-dialog routes are navigated on this composition-local controller.
    val navController = LocalNavController.current


    // Each TopNavItem becomes one filter pill; a null list gives no pills.
    val filterNavData: List<TopNavItem>? = tabBarItem.topNav
    // rememberSaveable keeps the chosen filter across configuration changes; initialTab seeds it
    // only when there is no saved value, so later changes to initialTab are ignored.
    val selectedTab = rememberSaveable { mutableStateOf(initialTab) }
    val scope = rememberCoroutineScope()
    // Held here and passed to ForecastScreen so the Loading branch can reset the forecast's
    // position to the top.
    val scrollState = rememberScrollState()

    // The header is shown only while this value is exactly false; null before the first emission
    // hides it too.
    val onBoardingShown = mapViewModel.loading.observeAsState()
    // The onboarding hint beside the settings icon appears while this value is false.
    val observedFilter = model.optIn.observeAsState()

    // Combined below into one spoken label for the settings icon.
    val weatherSettingsIcon = stringResource(R.string.accessibility_weather_settings)
    val weatherSettingsTitle = stringResource(R.string.button)

    // Keyed on Unit, so the listener and collector are set up once each time WeatherHome enters
    // composition. navigating is set by handleWeatherRoute when it takes a route and cleared here
    // when the destination changes, so routes emitted while a navigation is pending are dropped.
    DisposableEffect(Unit) {
        val navigating = Ref.BooleanRef()
        // Allow the next route once the destination has changed.
        val destinationListener = NavController.OnDestinationChangedListener { _, _, _ ->
            navigating.element = false
        }
        navController.addOnDestinationChangedListener(destinationListener)
        // The collector runs in the scope from rememberCoroutineScope, which is cancelled when
        // WeatherHome leaves composition; onDispose therefore only has to remove the listener.
        scope.launch {
            model.navigationEvents.collect { route ->
                handleWeatherRoute(route, navigating, dlgNavigation, navController)
            }
        }

        onDispose {
            navController.removeOnDestinationChangedListener(destinationListener)
        }
    }

    // The whole header expands and fades in, and shrinks and fades out, as the map loading value
    // changes.
    Scaffold(topBar = {
        AnimatedVisibility(
            onBoardingShown.value == false,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            // An opaque black or white backing follows the system dark setting.
            Column(
                modifier = Modifier
                    .background(
                        color = if (isSystemInDarkTheme()) {
                            Color.Black
                        } else {
                            Color.White
                        },
                        shape = RectangleShape
                    ),

                ) {
                // Logo on the left; the location header takes the remaining width on the right.
                Row(
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.weather_tab_horizontal_padding),
                        top = 26.dp,
                        end = dimensionResource(id = R.dimen.weather_tab_horizontal_padding),
                        bottom = 14.dp
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WeatherHeaderLogo(model = model)
                    
                    Spacer(modifier = Modifier.width(4.dp))
                    // weight(1f) gives the location header all width the logo and spacer leave,
                    // and CenterEnd keeps it against the right edge.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The settings dialog's Locations page is a dialog route, so
                        // handleWeatherRoute hands it to dlgNavigation rather than the NavController.
                        LocationHeader(locationViewModel, onClick = {
                            model.navigateTo(
                                WeatherNavRoute.Settings(WeatherSettingsDetail.Locations)
                            )
                        })


                    }
                }
                Divider(
                    Modifier.padding(
                        start = dimensionResource(id = R.dimen.weather_tab_horizontal_padding),
                        end = dimensionResource(id = R.dimen.weather_tab_horizontal_padding)
                    ), color = LocalNBCUColors.current.greyscaleColor()
                )

                Row(
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.weather_tab_horizontal_padding),
                        end = dimensionResource(id = R.dimen.weather_tab_horizontal_padding),
                        top = 8.dp,
                        bottom = 8.dp
                    ),
                ) {
                    // Computed from initialTab rather than selectedTab, so this index stays fixed
                    // after the user taps another pill. The ?: 0 applies only when filterNavData
                    // is null.
                    val selectedTabR =
                        filterNavData?.indexOfFirst { item ->
                            val navUri = Uri.parse(item.getUriString())
                            navUri.getQueryParameter("filter") == initialTab
                        } ?: 0

                    // Indicator and divider are emptied because a selected pill is marked by its
                    // own background and text colour.
                    ScrollableTabRow(
                        selectedTabIndex = selectedTabR,
                        modifier = Modifier
                            .wrapContentWidth()
                            .weight(1f),
                        containerColor = Color.Transparent,
                        edgePadding = 0.dp,
                        indicator = { },
                        divider = { },
                    ) {

                        filterNavData?.forEachIndexed { _, item ->
                            val uri = Uri.parse(item.getUri())
                            // A pill whose URI has no filter parameter is keyed as the forecast
                            // tab; e.g. a URI with filter=radar gives key "radar", which the body
                            // below routes to RadarScreen.
                            val key =
                                uri.getQueryParameter("filter") ?: WeatherTab.FORECAST.value
                            val selected = selectedTab.value == key
                            val colorId = if (selected) R.color.primaryDark else R.color.labelColorSecondary
                            // A tap updates the local selection, which switches the body on the
                            // next recomposition, and reports the key to the view model through
                            // setFilter.
                            Tab(
                                selected = selected,
                                onClick = {
                                    selectedTab.value = key
                                    model.setFilter(key)
                                },
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .asPillBackground(selected)
                                    .height(34.dp),
                                text = {
                                    CaptionHeader(
                                        text = item.getTitleString()
                                            ?.uppercase(Locale.ROOT) ?: "",
                                        color = colorResource(id = colorId)
                                    )
                                },
                                selectedContentColor = colorResource(id = R.color.primaryDark),
                                unselectedContentColor = colorResource(id = R.color.labelColorSecondary),
                            )
                        }
                    }

                    // The settings icon and the onboarding hint are stacked in this Box, with the
                    // hint drawn over the icon.
                    Box {
                        // The click has no ripple, and clearAndSetSemantics replaces the icon's
                        // semantics with one label joining the two strings with a space.
                        Image(
                            painter = painterResource(id = R.drawable.ic_weather_settings),
                            contentDescription = null,
                            modifier = Modifier
                                .size(32.dp)
                                .padding(5.dp)
                                .align(Alignment.CenterEnd)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Settings() uses the route's default detail, whereas the
                                    // location header passes WeatherSettingsDetail.Locations.
                                    model.navigateTo(WeatherNavRoute.Settings())
                                }
                                .semantics(mergeDescendants = true) { }
                                .clearAndSetSemantics {
                                    contentDescription = "$weatherSettingsIcon $weatherSettingsTitle"
                                }
                        )
                        // Onboarding hint next to the settings icon, phones only.
                        if (!MarketUtils.isTablet() && !observedFilter.value!!) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_new_weather_onboarding),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 22.dp)
                                    .offset(y = (-4).dp)
                                    .semantics(mergeDescendants = false) { }
                            )
                        }
                    }
                }
            }
        }
        }
    ) {

        // The body fills the screen over the map background colour.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.weather_map_bg), RectangleShape)
                // Scaffold padding is only applied on the forecast tab.
                .padding(if (selectedTab.value == WeatherTab.FORECAST.value) it else PaddingValues(0.dp)),
        ) {

        // Only the literal "radar" key shows the radar; every other key, including any unknown
        // filter, falls to the forecast branch.
        if (selectedTab.value == "radar") {
            RadarScreen(
                locationViewModel = locationViewModel
            )
        } else {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED
            // and reports Loading until the flow emits.
            val forecastFlow = model.forecastFlow.collectAsStateWithLifecycle(initialValue = ApiResult.Loading)
            when (val forecastResult = forecastFlow.value) {
                is ApiResult.Loading -> {
                    // The shimmer appears only when locationChanged is true; otherwise Loading
                    // draws nothing in the body.
                    if (model.locationChanged.value) {
                        // Runs once each time this branch enters composition, putting the shared
                        // scroll state back at the top for the new location's forecast.
                        LaunchedEffect(Unit) {
                            scrollState.scrollTo(0)
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(id = R.color.greyscale001), RectangleShape)
                        ) {
                            ShimmerWeatherScreen()
                        }
                    }
                }

                is ApiResult.Error -> {
                    // As with Loading, the retry button appears only when locationChanged is true;
                    // otherwise an error leaves the body empty.
                    if (model.locationChanged.value) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            renderRetryButton(
                                modifier = Modifier.align(Alignment.Center),
                                model
                            )
                        }
                    }
                }

                else -> {
                    // Any other result is unwrapped with dataOrNull; a null payload renders
                    // nothing.
                    forecastResult.dataOrNull()?.let {
                        // Gets the same scrollState the Loading branch rewinds, plus the shared
                        // view models.
                        ForecastScreen(
                            scrollState = scrollState,
                            viewModel = model,
                            locationViewModel = locationViewModel,
                            hourlyViewModel = hourlyViewModel,
                            mapViewModel = mapViewModel,
                            forecastUiModel = it,
                            settingsViewModel = settingsViewModel,
                            fragment = fragment
                        )
                    }
                }
            }
        }
        }
    }
}
