/*
 * Renders a ten-day forecast card in Compose. TenDayForecastScreen gets a TenDayViewModel tied to
 * the tab's back stack entry and hands it the shared ComposeWeatherViewModel. Once detailsFlow
 * emits a non-null list, it draws TenDayForecastView. That view stacks TenDayList (rows built from
 * PrecipitationInfo and DayTemperatures, each followed by a divider) above a see-more button. The
 * day and precipitation column widths are measured once per list from sample strings and passed to
 * every row, so the columns line up.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.NBCRoundedButton
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.WeatherScope
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun PrecipitationInfo(vm: TenDayVM, width: Float) {
    Row(horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(vm.weatherConditionIcon, vm.skyText,
            Modifier
                .size(32.dp)
                .align(Alignment.CenterVertically))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // A precipChance of "-" or "0" counts as no precipitation, so text becomes null. Any
            // other string, such as "40%", is kept and shown.
            val text = if (vm.precipChance == "-" || vm.precipChance == "0") null else vm.precipChance
            // painter is non-null exactly when text is non-null, so later code can test painter
            // alone to know whether there is a chance to show.
            val painter = text?.let {
                // If the model gives no precipIcon, the umbrella drawable is used instead.
                val resource = vm.precipIcon ?: R.drawable.ic_umbrella
                painterResource(resource)
            }
            // When there is no chance to show, a 16dp spacer takes the icon's place, so the row
            // keeps a gap instead of collapsing.
            if (painter == null) {
                Spacer(Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically))
            } else {
                Image(painter, "",
                    colorFilter = ColorFilter.tint(LocalNBCUColors.current.linkColor())
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // An empty string is shown when there is no painter. The Text still takes the full
            // measured width, so the temperatures stay in the same column on every row.
            Text(text = (painter?.let { text } ?: ""),
                modifier = Modifier
                    .width(width.dp),
                color = colorResource(R.color.labelColorPrimary),
                style = MaterialTheme.typography.labelPrimaryStyle(),
                textAlign = TextAlign.Start)
        }
    }
}

@Composable
fun DayTemperatures(vm: TenDayVM) {
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        // The 76dp minimum equals two 36dp temperature slots plus the 4dp spacer (36 + 4 + 36).
        // This keeps the column from shrinking when a temperature is missing and orEmpty yields
        // "".
        Column(
            Modifier.widthIn(min = 76.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = vm.maximumTemperature.orEmpty(),
                    modifier = Modifier.width(36.dp),
                    color = colorResource(R.color.labelColorPrimary),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.labelPrimaryStyle()
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = vm.minimumTemperature.orEmpty(),
                    modifier = Modifier.width(36.dp),
                    color = colorResource(R.color.labelColorSecondary),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.labelPrimaryStyle()
                )
            }
        }
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary)
        )
    }
}

@Composable
fun TenDayForecastScreen(modifier: Modifier = Modifier, model: ComposeWeatherViewModel) {
    // The nested scope supplies navController and tabId, which are used below.
    with(WeatherScope.scope) {
        with(WeatherScope.scope) {
            // Passing the tab's back stack entry as owner makes hiltViewModel return the
            // TenDayViewModel stored in that entry. The same instance survives recomposition and
            // is shared by anything else using that owner.
            val owner = navController.getBackStackEntry(tabId)
            val vm = hiltViewModel<TenDayViewModel>(owner)
            // This runs on every recomposition, so setWeatherViewModel may be called many times
            // with the same model.
            vm.setWeatherViewModel(model)
            // Nothing is drawn while the collected value is null.
            vm.detailsFlow.collectAsStateWithLifecycle().value?.let { days ->
                TenDayForecastView(modifier = modifier, days, {
                    // The analytics name joins the action name and the row index, so tapping the
                    // fourth row (index 3) gives the action name + " - 3".
                    model.navigateTo(WeatherNavRoute.TenDay(it), ActionModule.TEN_DAY_FORECAST, actionCustomName = WeatherActionName.FORECAST_DAY.value + " - " + it)
                }) {
                    // See-more navigates to the same route as tapping the first day, index 0, but
                    // logs under a different module and name.
                    model.navigateTo(WeatherNavRoute.TenDay(0), ActionModule.SEE_MORE, actionCustomName = WeatherActionName.TEN_DAY_FORECAST.value)
                }
            }
        }
    }
}

@Composable
fun TenDayRow(tenDayVM: TenDayVM, precipWidth: Float, dayWidth: Float, onClick: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable { onClick() }
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics { contentDescription = tenDayVM.contentDescription }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(1f)
    ) {
        val style = MaterialTheme.typography.labelPrimaryStyle()
        Text(
            text = tenDayVM.displayDateShort,
            modifier = Modifier.width(dayWidth.dp),
            color = colorResource(R.color.labelColorPrimary),
            style = style,
            maxLines = 1
        )
        // This weighted spacer takes all leftover width, pushing precipitation and temperatures to
        // the row's end.
        Spacer(modifier = Modifier.weight(1f))
        PrecipitationInfo(tenDayVM, precipWidth)
        Spacer(modifier = Modifier.width(20.dp))
        DayTemperatures(tenDayVM)
    }
}

@Composable
fun TenDayList(list: List<TenDayDetailsVM>, navigateCallback: (index: Int) -> Unit) {
    val textMeasurer = rememberTextMeasurer()
    val style = MaterialTheme.typography.labelPrimaryStyle()
    // Measure "WWW XX " to set the width of days, so they all line up
    val dayMeasureText = "WWW XX "
    // The sample is measured in pixels, converted to dp with the current density, and its Float
    // value is passed down. Each row turns it back into dp with .dp.
    val dayWidth = with(LocalDensity.current) {
        textMeasurer.measure(dayMeasureText, style).size.width.toDp().value
    }
    // Measure "100%" to set the width of precip, so they all line up
    val precipMeasureText = "100%"
    val precipWidth = with(LocalDensity.current) {
        textMeasurer.measure(precipMeasureText, style).size.width.toDp().value
    }
    // The callback receives each row's position in the list. A divider is drawn after every row,
    // including the last.
    list.forEachIndexed { i, model ->
        TenDayRow(model.forecast, precipWidth, dayWidth) {
            navigateCallback(i)
        }
        HorizontalDivider(color = LocalNBCUColors.current.themeGreyColor())
    }
}

@Composable
fun TenDayForecastView(
    modifier: Modifier = Modifier,
    list: List<TenDayDetailsVM>,
    navigateCallback: (index: Int) -> Unit,
    onSeeMore: () -> Unit,
) {
    BasicCard(modifier = modifier, content = {}, showDivider = true) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TenDayList(list = list, navigateCallback = navigateCallback)
            // onSeeMore is wrapped in a lambda, and the 16dp padding sets the button apart from
            // the last divider.
            Button(onClick = { onSeeMore() },
                shape = NBCRoundedButton.shape,
                colors = NBCRoundedButton.buttonColors(),
                modifier = Modifier.padding(16.dp)
            ) {
                TenDayForecastButtonLambda(this)
            }
        }
    }
}
