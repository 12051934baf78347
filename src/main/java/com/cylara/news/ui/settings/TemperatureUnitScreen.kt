/*
 * Shows the temperature units as a settings list, puts a checkmark on the current one, and passes
 * taps back to the view model. TemperatureUnitScreen collects the view model's list of (selected,
 * unit) pairs and hands it to TemperatureUnitView. That view draws one TemperatureUnitItem per
 * pair, with dividers between rows. A tap sends the tapped pair to onTemperatureUnitChanged, and
 * the redrawn list arrives through the state flow once the stored preference changes.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.news.ui.TitleBar
import com.cylara.news.ui.compose.theme.bodyMediumStyle
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.weather.WeatherScope
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
private fun TemperatureUnitItem(
    item: Pair<Boolean, TemperatureUnitType>,
    itemSelected: (Pair<Boolean, TemperatureUnitType>) -> Unit,
) {
    // Resolved here because stringResource is composable and the semantics block below is not.
    val loc = stringResource(id = R.string.selected_accessibility)

    Row(
        Modifier
            .clickable { itemSelected(item) }
            .semantics(mergeDescendants = true) { }
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .padding(end = 16.dp)
            .height(44.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = item.second.resId),
            style = MaterialTheme.typography.bodyMediumStyle(),
            color = MaterialTheme.colorScheme.primary,
        )
        // Only the pair flagged true gets the checkmark; the other row shows just its label.
        if (item.first) {
            Image(
                painter = painterResource(id = R.drawable.checkmark),
                contentDescription = "",
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Sets the localized selected text as the checkmark's accessibility
                    // description.
                    contentDescription = loc
                })
        }
    }
}

@Composable
fun TemperatureUnitScreen(
    showBackButton: Boolean,
    model: TemperatureUnitViewModel = hiltViewModel(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    ),
    onBackClicked: () -> Unit
) {
    // Collects only while the lifecycle is at least started; on return the flow's latest list is
    // shown.
    val state = model.state.collectAsStateWithLifecycle()

    AnalyticsEffect(key = "TemperatureUnitScreen")

    Column(modifier = Modifier.safeDrawingPadding()) {
        TitleBar(showBackButton, onBackClicked, stringResource(R.string.units))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.greyscale003)
        )
        TemperatureUnitView(state = state.value, itemSelected = model::onTemperatureUnitChanged)
    }
}

@Composable
fun TemperatureUnitView(
    state: List<Pair<Boolean, TemperatureUnitType>>,
    itemSelected: (Pair<Boolean, TemperatureUnitType>) -> Unit,
) {
    Box(Modifier.padding(horizontal = 32.dp)) {
        LazyColumn {
            items(state) { item ->
                TemperatureUnitItem(item, itemSelected)
                // Pair equality is by value, so for [(true, FAHRENHEIT), (false, CELSIUS)] only
                // the Celsius row equals last() and gets no divider below it.
                if (state.last() != item) {
                    Divider(color = colorResource(id = R.color.greyscale004))
                }
            }
        }
    }
}
