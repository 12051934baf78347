/*
 * Draws the label of one date tab as a row of the day's title, a 12dp gap and its subtitle.
 * Selection sets the title colour, and the caller's textColor sets the subtitle colour.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.ui.compose.theme.labelPrimaryStyle

/**
 * Holds no state; isSelected and textColor come from the row that creates it on each composition.
 */
internal class DateTabItemContent(
    private val dateVm: TenDayDetailsVM,
    private val isSelected: Boolean,
    private val textColor: Color,
) {
    @Composable
    operator fun invoke() {
        Row {
            // clearAndSetSemantics replaces the title's spoken text with
            // dateVm.contentDescription, so screen readers announce that instead of the visible
            // title; the subtitle keeps its own text.
            Text(
                text = dateVm.title,
                color = if (isSelected) NBCULTheme.colors.blueGrey else MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelPrimaryStyle(),
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = dateVm.contentDescription
                },
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = dateVm.subtitle,
                color = textColor,
                style = MaterialTheme.typography.labelPrimaryStyle()
            )
        }
    }
}
