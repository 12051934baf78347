/*
 * Builds the ten-day forecast detail screen in Compose: a header with a back button and a
 * scrollable row of date tabs, then a horizontal pager with one page per day. TenDayDetails
 * collects the day list from the ten-day view model's detailsFlow and keeps one shared current
 * index. Tapping a date tab writes that index and animates the pager, and swiping the pager writes
 * its page back into the index, so tabs and pages stay in step. Each page shows a full forecast
 * card and then condition cards that conditionVM builds and conditionsList packs into rows. Before
 * collecting, TenDayDetails hands the weather view model to the ten-day view model on every
 * composition, and it calls refresh(false) once when it first enters composition.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.compose.theme.bodyStyle
import com.cylara.news.ui.compose.theme.headlineStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.launch

/**
 * Height of an ordinary condition card, and the base of the taller vertically spanning card (16 +
 * 170 + 138 = 324 dp).
 */
val defaultCardHeight = 170.dp

@Composable
fun conditionsList(list: List<TenDayConditionVM>) {
    // The loop runs during composition and emits one Row per pass; index is a plain local, so it
    // starts again at 0 on every recomposition.
    val size = list.size
    var index = 0
    // Two cards share a row unless the first one spans the full width
    while (index < size) {
        Row(modifier = Modifier.padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)) {
            val item = list[index]
            ConditionsCard(item, Modifier.weight(1f))
            // Only the first card's spanHorizontal is checked, so a spanning card in second
            // position still pairs. With five ordinary cards the rows hold cards 0–1, 2–3 and then
            // 4 alone, whose weight of 1f fills the whole row.
            if (!item.conditionType.spanHorizontal && (index + 1 < size))  {
                ConditionsCard(list[index + 1], Modifier.weight(1f))
                index += 2
            } else {
                index += 1
            }
        }
    }
}

@Composable
fun ConditionsCard(condition: TenDayConditionVM, modifier: Modifier = Modifier) {
    val condType = condition.conditionType
    // A sunset card is 138 dp. A vertical spanner is 324 dp, the height of a default card plus a
    // sunset card plus the 16 dp bottom padding of a row. Every other card is 170 dp.
    val height = when {
        condType == Condition.CONDTYPE_SUNSET -> 138.dp
        condType.spanVertical -> 16.dp + (defaultCardHeight + 138.dp)
        MarketUtils.isTablet() -> defaultCardHeight
        else -> defaultCardHeight
    }

    // On phones an ad skips the card frame and draws its trailing content at full width and 82 dp
    // tall; if trailingContent is null, nothing is drawn. On tablets an ad falls through to a
    // normal BasicCard.
    if (!MarketUtils.isTablet() && condType == Condition.CONDTYPE_AD) {
        condition.trailingContent?.let {
            it(Modifier.fillMaxWidth().height(82.dp))
        }
    } else {
        // The merged semantics make the whole card one accessibility node. ConditionsCardContent
        // and ConditionsCardScope return lambdas, which are invoked here with the slot's argument.
        BasicCard(
                modifier = modifier.height(height).semantics(mergeDescendants = true) {

                },
                content = { ConditionsCardContent(condition)(it) },
                showDivider = false,
                body = { ConditionsCardScope(condition)(this) }
        )

    }
}

@Composable
fun DateTabRow(state: PagerState?, list: List<TenDayVM>?, selectedIndex: Int,  onDateSelected: (Int) -> Unit) {
    // A null or empty list draws no tab row and starts no scroll effect.
    if (list.isNullOrEmpty()) return
    // The empty indicator and divider draw no underline under the selected tab; a tap on a label
    // reports its position through onDateSelected.
    ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            containerColor = colorResource(R.color.greyscale001),
            edgePadding = 16.dp,
            indicator = {},
            divider = {}
             ) {
        list.forEachIndexed { index, item ->
            Text(item.displayDateShort, modifier = Modifier.clickable {
                onDateSelected(index)
            })
        }
    }
    // Keyed on Unit, this runs only once on entry, scrolling to the index current at that moment;
    // later index changes do not restart it. A null state skips the scroll.
    LaunchedEffect(Unit) {
        state?.animateScrollToPage(selectedIndex)
    }
}

@Composable
fun DetailBody(state: PagerState, days: List<TenDayDetailsVM>) {
    // pageIndex is used to index days directly, so the state's pageCount must not exceed
    // days.size; TenDayDetails derives both from the same list.
    HorizontalPager(state = state, modifier = Modifier.fillMaxSize()) { pageIndex ->
        DetailBodyImp(days[pageIndex].forecast, days[pageIndex].conditions)
    }
}

/** One day's page: its full forecast, then its condition cards (two columns on tablets). */
@Composable
fun DetailBodyImp(viewModel: TenDayVM, conditions: List<Condition>) {
    Surface(modifier = Modifier.fillMaxSize(), color = colorResource(R.color.weather_map_bg)) {
        // conditionVM reads string resources, so the mapping has to run inside composition; it is
        // redone on each recomposition.
        val cards = conditions.map { conditionVM(viewModel, it) }
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FullForecast(viewModel)
            // Tablets split the cards into two independent columns, the first five on the left and
            // the rest on the right. With eight cards that gives five and three, and each column
            // pairs its own cards.
            if (MarketUtils.isTablet()) {
                Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Column(modifier = Modifier.weight(1f, true)) { conditionsList(cards.take(5)) }
                    Column(modifier = Modifier.weight(1f, true)) { conditionsList(cards.drop(5)) }
                }
            } else {
                Column(modifier = Modifier.padding(16.dp)) { conditionsList(cards) }
            }
        }
    }
}

/** The card of one [condition] of the day: its title, value and the content its neighbours draw. */
@Composable
private fun conditionVM(day: TenDayVM, condition: Condition): TenDayConditionVM = when (condition) {
    // When the day has no precipIcon, the umbrella icon is used instead.
    Condition.CONDTYPE_PRECIP -> TenDayConditionVM(
        title = stringResource(R.string.precipitation), titleResId = day.precipIcon ?: R.drawable.ic_umbrella,
        annotatedText = AnnotatedString(day.precipChance.orEmpty()), conditionType = condition
    )
    Condition.CONDTYPE_FEELSLIKE -> TenDayConditionVM(
        title = stringResource(R.string.feels_like), titleResId = R.drawable.ic_feels_like, conditionType = condition,
        trailingContent = { TenDayTitleLambda(day)(it) }
    )
    // Sunset, ad and moon cards have no title or text; their trailing content draws the whole
    // card.
    Condition.CONDTYPE_SUNSET -> TenDayConditionVM(title = null, conditionType = condition, trailingContent = { TenDaySunLambda(day)(it) })
    Condition.CONDTYPE_HUMIDITY -> TenDayConditionVM(
        title = stringResource(R.string.humidity), titleResId = R.drawable.ic_humidity,
        annotatedText = AnnotatedString(day.humidity), contentDescription = stringResource(R.string.dew_point) + " " + day.dewPoint.orEmpty(),
        conditionType = condition
    )
    Condition.CONDTYPE_AD -> TenDayConditionVM(title = null, conditionType = condition, trailingContent = { TenDayAdLambda(day)(it) })
    // Wind speed is the visible text and wind direction is the spoken description; the leading
    // content draws the arrow.
    Condition.CONDTYPE_WIND -> TenDayConditionVM(
        title = stringResource(R.string.wind), titleResId = R.drawable.ic_wind, annotatedText = AnnotatedString(day.windSpeed),
        contentDescription = day.windDirection, conditionType = condition, leadingContent = { TenDayArrowLambda(day)(it) }
    )
    Condition.CONDTYPE_UV -> TenDayConditionVM(
        title = stringResource(R.string.uv_index), titleResId = R.drawable.ic_uv_index, annotatedText = AnnotatedString(day.uv.orEmpty()),
        contentDescription = day.uvDescription, conditionType = condition
    )
    Condition.CONDTYPE_MOON -> TenDayConditionVM(title = null, conditionType = condition, trailingContent = { TenDayMoonLambda(day)(it) })
}

@Composable
fun detailScreen(
        state: PagerState, days: List<TenDayVM>,
        selectedIndex: Int, onClose: () -> Unit,
        onDateSelected: (Int) -> Unit
) {
    // Passes the same values on to detailHeader in its parameter order.
    detailHeader(selectedIndex, days, state, { onClose() }, onDateSelected)
}

@Composable
fun detailHeader(
        index: Int, days: List<TenDayVM>, state: PagerState? = null, onClose: () -> Unit, onDateSelected:
        (Int) -> Unit
) {

    // The header, spacers, tab row and divider are emitted as siblings without a container of
    // their own, so the caller's layout stacks them. TenDayDetails places them in a Column.
    Row(modifier = Modifier.fillMaxWidth().height(44.dp)) {
        Image(painter = painterResource(R.drawable.ic_chevron_left), contentDescription = stringResource(R.string.back_accessibility),
            modifier = Modifier.padding(start=16.dp,top=10.dp).size(24.dp).clickable {
                onClose()
            }, colorFilter = ColorFilter.tint(colorResource(id = R.color.labelColorPrimary), BlendMode.SrcIn))
        Text(
            text = stringResource(R.string.ten_day_forecast_lbl),
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = if (MarketUtils.isTablet())  MaterialTheme.typography.headlineStyle()
                    else MaterialTheme.typography.labelPrimaryStyle()
        )

        // Space at the end of the row, so the weighted title is centred between the icon and this
        // gap.
        Spacer(Modifier.width(32.dp))
    }
    Spacer(modifier = Modifier.height(16.dp))
    // index marks the selected tab; the pager state lets the tab row scroll the pager once on
    // entry.
    DateTabRow(state, days, index, onDateSelected)
    Spacer(modifier = Modifier.height(16.dp))
    Divider(
        thickness = 1.dp, color = colorResource(R.color.greyscale003)
    )
}

@Composable
fun FullForecast(forecast: TenDayVM) {
    // No bottom padding, so the first row of condition cards below supplies its own 16 dp gap.
    BasicCard(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            body = {
                // The date, sky, high and low and both narratives read as one element.
                Column(modifier = Modifier.padding(16.dp).semantics(mergeDescendants = true) {},
                        verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Column(modifier = Modifier.weight(1f, true)) {
                            Text(text = forecast.displayDate, style = MaterialTheme.typography.labelPrimaryStyle())
                            Spacer(Modifier.padding(vertical = 4.dp))
                            Text(text = forecast.skyText.orEmpty(), color = LocalNBCUColors.current.androidLinkColor(),
                                    style = MaterialTheme.typography.labelPrimaryStyle())
                            Spacer(Modifier.padding(vertical = 4.dp))
                            Row(modifier = Modifier.padding(bottom = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                                // orEmpty keeps the label when a temperature is null, showing for
                                // example only the high-temperature label and a space.
                                Text(text = stringResource(R.string.highTemp) + " " + forecast.maximumTemperature.orEmpty(),
                                        color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelPrimaryStyle())
                                Text(text = stringResource(R.string.lowTemp) + " " + forecast.minimumTemperature.orEmpty(),
                                        color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.labelPrimaryStyle())
                            }
                        }
                        // The empty description keeps the icon silent, so the merged node reads
                        // only the texts.
                        AsyncImage(model = forecast.weatherConditionIcon, contentDescription = "",
                                modifier = Modifier.size(62.dp).align(Alignment.Top))
                    }
                    labeledText(stringResource(R.string.day), forecast.dayNarrative.orEmpty())
                    HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp), thickness = 1.dp,
                            color = LocalNBCUColors.current.themeGreyColor())
                    labeledText(stringResource(R.string.night), forecast.nightNarrative.orEmpty())
                }
            })
}

@Composable
fun labeledText(head: String, body: String) {
    Text(text = head, style = MaterialTheme.typography.labelPrimaryStyle())
    Text(
            text = body,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyStyle()
    )
}

/**
 * By default both view models are scoped to the back stack entry of WeatherScope's tab. They are
 * therefore the same instances that other screens on that entry receive, not new per-screen ones.
 */
@Composable
fun TenDayDetails(
        modifier: Modifier,
        index: Int,
        model: ComposeWeatherViewModel = hiltViewModel(
                WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
        ),
        tenDayViewModel: TenDayViewModel = hiltViewModel(
                WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
        ),
        onClose: () -> Unit
) {
    // Runs on every recomposition, so the ten-day view model is linked before detailsFlow is
    // collected.
    tenDayViewModel.setWeatherViewModel(model)
    val scope = rememberCoroutineScope()
    // Only the opening index is saved across configuration changes; after that, navigation updates
    // currentIndex, not this state.
    val selectedIndex = rememberSaveable { mutableIntStateOf(index) }
    val details by tenDayViewModel.detailsFlow.collectAsStateWithLifecycle()
    val currentIndex = remember { mutableIntStateOf(selectedIndex.intValue) }
    // pageCount reads details.size lazily, so the pager grows when the flow emits a longer list.
    val pagerState = rememberPagerState(initialPage = selectedIndex.intValue, pageCount = { details.size })
    AnalyticsEffect("TenDayDetails")

    // Keyed on currentPage, this copies every page change, from swipes or animations, into
    // currentIndex, which drives the selected tab.
    LaunchedEffect(pagerState.currentPage) {
        currentIndex.intValue = pagerState.currentPage
    }
    DisposableEffect(Unit) {
        model.refresh(false)
        onDispose { }
    }
    Column(
            modifier = modifier.background(color = colorResource(id = R.color.greyscale001),
                    shape = RectangleShape)) {
        // A tab tap sets currentIndex at once, so the tab highlights before the animation ends.
        // When the pager settles, the effect above writes the same page back.
        detailScreen(pagerState,
                details.map { it.forecast },
                currentIndex.intValue,
                onClose = { onClose() }) {
            currentIndex.intValue = it
            scope.launch {
                pagerState.animateScrollToPage(it)
            }
        }
        DetailBody(pagerState, details)
    }
}

/**
 * Three fixed days whose positional arguments must follow the parameter order of TenDayVM's
 * constructor.
 */
@Composable
fun sampleForecasts() = listOf(
        TenDayVM(
                "https://stage.newsstation.example/wp-content/themes/news-station/static/app/weather/ots_dark_wx_111.png",
                "Wed", "10", "Wednesday, May 10", "Wed 10", R.drawable.ic_raindrop,
                "120\u00B0", "30%", "80"
        ),
        TenDayVM(
                "https://stage.newsstation.example/wp-content/themes/news-station/static/app/weather/ots_dark_wx_111.png",
                "Thu", "11", "Thursday, May 11", "Thu 11", R.drawable.ic_umbrella,
                "80\u00B0", "0", "84"
        ),
        TenDayVM(
                "https://stage.newsstation.example/wp-content/themes/news-station/static/app/weather/ots_dark_wx_95.png",
                "Fri", "12", "Friday, May 12", "Fri 12", R.drawable.ic_snowflake,
                "80\u00B0", "30%", "84"
        )
)
