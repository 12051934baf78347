/*
 * Shows sunrise and sunset as two conditionItem rows with a theme-grey divider between them. The
 * times come from TenDayVM, and a null time shows as empty text.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.veldato.nbcots.nbcphiladelphia.android.R

internal class TenDaySunLambda(private val tenDayVM: TenDayVM) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The caller's modifier goes to each row rather than to the Column, so any size or padding
        // in it applies to both rows separately. The 16dp spacing leaves a gap on each side of the
        // divider.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TenDayConditionVM.conditionItem(
                R.string.sunrise, R.drawable.sunrise, tenDayVM.sunrise.orEmpty(), modifier
            )
            HorizontalDivider(color = LocalNBCUColors.current.themeGreyColor())
            TenDayConditionVM.conditionItem(
                R.string.sunset, R.drawable.sunset, tenDayVM.sunset.orEmpty(), modifier
            )
        }
    }
}
