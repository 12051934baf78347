/*
 * Draws the header line of a ten-day conditions card from a TenDayConditionVM. When the model has
 * a title, a row shows an optional small tinted icon followed by the title in capitals; when the
 * title is null, nothing is drawn.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.theme.footnoteStyle

import java.util.Locale

internal class ConditionsCardContent(
    private val conditionVm: TenDayConditionVM,
) {
    // The modifier handed in by the card is not applied to this header.
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(modifier: Modifier) {
        val title = conditionVm.title
        // With a null title the whole row is skipped, icon included, even if titleResId is set.
        if (title != null) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is drawn only when titleResId is set. It is hidden from accessibility
                // so screen readers reach the title once, through the Text alone.
                conditionVm.titleResId?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = title,
                        modifier = Modifier.size(16.dp).semantics(mergeDescendants = false) { invisibleToUser() },
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary)
                    )
                }
                // Uppercasing uses the device's default locale, so casing follows the user's
                // language rules; a title of "Rain" shows as "RAIN".
                Text(
                    text = conditionVm.title.uppercase(Locale.getDefault()),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.footnoteStyle()
                )
            }
        }
    }
}
