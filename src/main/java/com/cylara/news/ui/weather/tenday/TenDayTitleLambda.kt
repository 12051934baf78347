/*
 * Shows the day's maximum temperature as a headline above heat index and wind chill rows. Each
 * value comes from TenDayVM and is empty when null.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cylara.news.ui.compose.theme.headlineStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

internal class TenDayTitleLambda(private val tenDayVM: TenDayVM) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // SpaceBetween inside fillMaxSize pins the temperature to the top and wind chill to the
        // bottom, with heat index midway between them.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = tenDayVM.maximumTemperature.orEmpty(), style = MaterialTheme.typography.headlineStyle()
            )
            TenDayConditionVM.valueRow(stringResource(R.string.heat_index), tenDayVM.heatIndex.orEmpty())
            TenDayConditionVM.valueRow(stringResource(R.string.wind_chill), tenDayVM.windchill.orEmpty())
        }
    }
}
