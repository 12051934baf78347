/*
 * Shows a rounded banner with the number of weather alerts and of school closings, each as a
 * tappable item. WeatherAlertsView reads the two counts from the UI model and decides which items
 * to draw, how to align them and whether a divider goes between them; it draws nothing when
 * neither count is positive. Each item is drawn by WeatherAlertItem. A tap passes the item's label
 * and link to openWeatherAlert, which opens the link in BrowserActivity with the label as its
 * title.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.weather.alerts.WeatherAlertsUIModel
import com.cylara.news.utils.MarketUtils
import android.content.Context
import com.cylara.news.browser.BrowserActivity
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Renders the count followed by its label in one row. The whole row is the tap target and shows no
 * ripple. Merged semantics let accessibility services read the count and the label as one element.
 */
@Composable
fun WeatherAlertItem(
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    labelRes: Int,
    count: Int,
    link: String
) {

    // Read during composition because the onClick lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    // Both texts share this style, so the count and the label always match in size; tablets get
    // the larger label style.
    val style =
        if (MarketUtils.isTablet()) MaterialTheme.typography.labelPrimaryStyle() else MaterialTheme.typography.captionStyle()

    // Resolved once and used for two things: the visible text and the browser page title.
    val label = stringResource(id = labelRes)
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clickable(interactionSource = source,
                indication = null,
                onClick = {
                    openWeatherAlert(context, label, link)
                })
            .semantics(mergeDescendants = true) {
            },
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Drawn in the accent color with a 4dp gap before the label.
        Text(
            text = count.toString(),
            modifier = Modifier.padding(end = 4.dp),
            color = colorResource(
                id = R.color.accentColor601
            ),
            style = style
        )
        // Limited to one ellipsized line so a long label cannot push the banner past its fixed
        // height.
        Text(
            text = label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}

@Composable
fun WeatherAlertsView(alerts: WeatherAlertsUIModel) {

    // Counts of zero or below count as absent. For example, a weather count of 0 with a closings
    // count of 0 hides the whole banner.
    val hasAlerts = alerts.weatherAlertsCount > 0
            || alerts.schoolClosingsCount > 0

    if (hasAlerts) {

        // Example: weather 3, closings 2 gives two centered-toward-the-middle items split by a
        // divider; weather 3, closings 0 gives a single centered weather item with no divider.
        val hasTwoAlerts = alerts.weatherAlertsCount > 0
                && alerts.schoolClosingsCount > 0

        Box(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.weather_alerts))
                .background(
                    colorResource(id = R.color.greyscale012),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (alerts.weatherAlertsCount > 0)
                    // Both items take weight 0.5, so when both are shown they split the row
                    // evenly. Arranging weather at End and closings at Start packs the two around
                    // the divider.
                    WeatherAlertItem(
                        Modifier.weight(0.5f, true),
                        if (hasTwoAlerts) Arrangement.End
                        else Arrangement.Center,
                        R.string.weather_alerts_forecast,
                        alerts.weatherAlertsCount,
                        alerts.weatherAlertsLink.orEmpty()
                    )

                if (hasTwoAlerts) {
                    // Drawn only between two items, never beside a single one.
                    VerticalDivider(
                        modifier = Modifier.padding(
                            vertical = dimensionResource(id = R.dimen.alerts_view_vertical_divider_height)
                        ),
                        color = colorResource(id = R.color.greyscale003)
                    )
                }

                if (alerts.schoolClosingsCount > 0)
                    WeatherAlertItem(
                        Modifier.weight(0.5f, true),
                        if (hasTwoAlerts) Arrangement.Start
                        else Arrangement.Center,
                        R.string.school_closing_forecast,
                        alerts.schoolClosingsCount,
                        alerts.schoolClosingsLink.orEmpty()
                    )
            }
        }

    }
}

/** Opens an alerts or closings page in the in-app browser, titled with its label. */
private fun openWeatherAlert(context: Context, label: String, link: String) {
    // Every alert or closing link is opened with showTitle and fromWeatherAlerts set to true. The
    // context comes from the composable that handled the tap.
    context.startActivity(BrowserActivity.buildIntent(context, link, label, showTitle = true, fromWeatherAlerts = true))
}
