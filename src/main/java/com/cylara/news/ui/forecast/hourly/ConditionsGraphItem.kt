/*
 * Lays out one hour of the conditions graph as a narrow column: hour title, condition icon,
 * temperature, and a precipitation row. The column merges its children's semantics, so
 * accessibility reads the hour as one node. The title and precipitation text replace their own
 * semantics with properties built by HourlyClearSemantics and HourlyDescriptionSemantics from the
 * same HourlyUiModel.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.cylara.news.ui.compose.text.CaptionHeader
import com.cylara.news.ui.compose.text.MediumHeader
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.weather.hourly.HourlyUiModel

import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Displays one hourly conditions graph item.
 *
 * @param uiModel Hourly weather UI data for a single hour.
 */
@Composable
fun ConditionsGraph(uiModel: HourlyUiModel) {
    // The fixed 64dp width keeps every hour column equal. The empty semantics block with
    // mergeDescendants groups the children into one focusable element.
    Column(
        modifier = Modifier
            .width(64.dp)
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The current hour gets the secondary label style in the primary colour, and other hours a
        // medium header in the secondary colour. The second HourlyClearSemantics argument, 0 or 1,
        // tells it which branch built it.
        if (uiModel.isCurrentHourCondition) {
            SecondaryLabelText(
                text = uiModel.title,
                modifier = Modifier.clearAndSetSemantics(
                    properties = HourlyClearSemantics(uiModel, 0),
                ),
                color = colorResource(id = R.color.labelColorPrimary),
            )
        } else {
            MediumHeader(
                text = uiModel.title,
                modifier = Modifier.clearAndSetSemantics(
                    properties = HourlyClearSemantics(uiModel, 1),
                ),
                color = colorResource(id = R.color.labelColorSecondary),
            )
        }
        // The icon loads asynchronously from uiModel.icon and shows the placeholder drawable until
        // it arrives. The condition text serves as its description.
        AsyncImage(
            model = uiModel.icon,
            contentDescription = uiModel.condition,
            modifier = Modifier.size(42.dp),
            placeholder = painterResource(id = R.drawable.placeholder),
            contentScale = ContentScale.Fit,
        )
        CaptionHeader(
            text = uiModel.temp,
            color = colorResource(id = R.color.labelColorPrimary),
        )
        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable semantics properties block.
        val contentDescription = stringResource(R.string.chance_of_precipitation)
        // The alpha fades the icon and value together. For example, a precipitationAlpha of 0.5
        // draws the whole row half transparent.
        Row(
            horizontalArrangement = Arrangement.spacedBy(1.5.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 4.dp).alpha(uiModel.precipitationAlpha),
        ) {
            // A null description keeps this icon out of accessibility, leaving the precipitation
            // text to carry the meaning.
            Image(
                painter = painterResource(id = uiModel.precipitationIcon),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
            )
            MediumHeader(
                text = uiModel.precipitation,
                modifier = Modifier.clearAndSetSemantics(
                    properties = HourlyDescriptionSemantics(
                        contentDescription,
                        uiModel,
                    ),
                ),
                color = colorResource(id = R.color.labelColorPrimary),
            )
        }
    }
}
