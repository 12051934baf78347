/*
 * Shows the moon block of the ten-day view: the phase as a caption, then rows for moonrise and
 * moonset. All three values are read from TenDayVM. A null value becomes an empty string, so the
 * labels still show with blank values.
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

import com.cylara.news.ui.compose.theme.captionStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

internal class TenDayMoonLambda(private val tenDayVM: TenDayVM) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // fillMaxSize with SpaceAround spreads the three lines evenly over whatever height the
        // caller's modifier allows.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = tenDayVM.moonPhase ?: "", style = MaterialTheme.typography.captionStyle()
            )
            TenDayConditionVM.valueRow(
                stringResource(R.string.moon_rise),
                tenDayVM.moonrise ?: ""
            )
            TenDayConditionVM.valueRow(
                stringResource(R.string.moon_set),
                tenDayVM.moonset ?: ""
            )
        }
    }
}
