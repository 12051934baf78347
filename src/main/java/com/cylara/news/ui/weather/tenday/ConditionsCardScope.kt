/*
 * Lays out the body of a ten-day conditions card inside a full-width box. When the model supplies
 * trailingContent, that composable fills the box and the default layout is skipped. Otherwise a
 * column shows an icon and headline text, then an optional description row with leadingContent
 * placed after the text. Ad conditions change only the box padding and the modifier handed to
 * trailingContent.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.theme.headlineStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle

internal class ConditionsCardScope(
    private val conditionVm: TenDayConditionVM,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Ad cards are laid out without padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(if (conditionVm.conditionType == Condition.CONDTYPE_AD) 0.dp else 16.dp)
        ) {
            // For non-ad conditions, trailingContent gets a modifier pinned to the top-start of
            // the box; ad conditions get full width only.
            conditionVm.trailingContent?.let {
                it(
                    if (conditionVm.conditionType != Condition.CONDTYPE_AD)
                        Modifier.align(Alignment.TopStart).fillMaxWidth()
                    else
                        Modifier.fillMaxWidth(),
                )
            } ?: run {
                Column(
                    modifier = Modifier.align(Alignment.TopStart)
                ) {
                    // The 16dp end padding adds space after the headline, on top of the box's own
                    // padding.
                    Row(
                        modifier = Modifier.padding(end = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Icon and text are each optional. When iconResId and annotatedText are
                        // both null, the row has no content but its end padding still applies.
                        conditionVm.iconResId?.let {
                            Image(
                                painter = painterResource(id = it),
                                contentDescription = conditionVm.title,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary)
                            )
                        }
                        conditionVm.annotatedText?.let {
                            Text(
                                text = it,
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.headlineStyle()
                            )
                        }
                    }
                    // The description row, and with it leadingContent, appears only when
                    // contentDescription is non-null, so leadingContent never renders on its own.
                    conditionVm.contentDescription?.let { description ->
                        Row(
                            modifier = Modifier.padding(top = 16.dp)
                        ) {
                            // showDivider picks the weight: true gives bold, false gives medium.
                            Text(
                                text = description,
                                style = MaterialTheme.typography.labelPrimaryStyle(),
                                fontWeight = if (conditionVm.showDivider)
                                    FontWeight.Bold
                                else
                                    FontWeight.Medium
                            )
                            // leadingContent is drawn after the description text in the same row,
                            // centred vertically against it.
                            conditionVm.leadingContent?.let {
                                it(
                                    Modifier.align(Alignment.CenterVertically)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
