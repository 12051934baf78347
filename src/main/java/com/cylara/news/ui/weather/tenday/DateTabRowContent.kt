/*
 * Builds the row of date pills, one Tab per day. Selection lives with the caller: a click only
 * reports the index through onDateSelected, and the pills change once the caller passes a new
 * selectedIndex.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.asPillBackground
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.veldato.nbcots.nbcphiladelphia.android.R

internal class DateTabRowContent(
    private val dates: List<TenDayDetailsVM>,
    private val selectedIndex: Int,
    private val onDateSelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        dates.forEachIndexed { index, date ->
            val isSelected = index == selectedIndex
            // Selected pills use blueGrey for their subtitle and others use linkColor. With
            // selectedIndex 2, only the third pill gets blueGrey, and an index outside the list
            // selects none.
            val textColor = if (isSelected) {
                NBCULTheme.colors.blueGrey
            } else {
                NBCULTheme.colors.linkColor
            }
            // Padding is applied before the pill background, so the end gap sits outside the pill,
            // between neighbours.
            Tab(
                selected = isSelected, onClick = { onDateSelected(index) }, modifier = Modifier.padding(
                    end = dimensionResource(R.dimen.ten_day_pill_padding),
                ).then(
                    Modifier
                        .asPillBackground(isSelected = isSelected, Color.White)
                        .height(34.dp)
                )
            ) {
                DateTabItemContent(date, isSelected, textColor)()
            }
        }
    }
}
