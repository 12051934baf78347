/*
 * Draws the hourly card header: a primary-colour label with 16dp start and top inset, then a
 * spacer whose height comes from a dimension resource.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.text.LabelText

import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Renders the hourly forecast card title followed by a spacer.
 *
 * @param modifier Applied to the title after its padding.
 */
@Composable
fun HourlyForecastCardContent(modifier: Modifier) {
    // The padding comes before the caller's modifier, so the 16dp inset cannot be removed, and any
    // padding the caller adds stacks inside it.
    LabelText(
        text = stringResource(R.string.hourly),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp).then(modifier),
        color = colorResource(R.color.labelColorPrimary),
    )
    // The spacer separates the title from whatever content the caller places next.
    Spacer(
        modifier = Modifier.height(
            dimensionResource(R.dimen.map_title_bottom_space),
        ),
    )
}
