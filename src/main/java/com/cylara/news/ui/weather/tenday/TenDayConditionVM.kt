/*
 * Holds the display data for one condition entry of the ten-day view and provides two shared row
 * layouts, which the moon, sun and title lambdas use. Besides optional text, resource ids and an
 * annotated string, the data class carries leading and trailing slots. These take a Modifier,
 * which is the same shape as the invoke functions of those lambda classes. valueRow puts a caption
 * label and its value on one line. conditionItem puts a string-resource label at the start and a
 * tinted icon with text at the end.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Marked stable so Compose may skip readers when an equal instance arrives. Data-class equality
 * also compares the two slot functions, so a newly created lambda makes two otherwise equal
 * instances unequal.
 */
@Stable
data class TenDayConditionVM(
    val title: String?,
    val titleResId: Int? = null,
    val annotatedText: AnnotatedString? = null,
    val iconResId: Int? = null,
    val contentDescription: String? = null,
    val showDivider: Boolean = false,
    val leadingContent: @Composable ((Modifier) -> Unit)? = null,
    val conditionType: Condition,
    val trailingContent: @Composable ((Modifier) -> Unit)? = null
) {
    /**
     * Prints only conditionType and leaves the text fields and slot functions out of the result.
     */
    override fun toString(): String {
        return "TenDayConditionVM($conditionType)"
    }

    companion object {
        @Composable
        fun valueRow(title: String, value: String, modifier: Modifier = Modifier) {
            // The weighted title takes all width the value does not need, so SpaceAround has no
            // free space left to share. The value is never squeezed, and a long title wraps
            // instead.
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Caps the label at two lines in the secondary color; longer labels are cut off.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.secondary,
                    maxLines = 2,
                    style = MaterialTheme.typography.captionStyle()
                )
                // The value sits at the end with an 8dp gap before it, in the primary color.
                Text(
                    text = value,
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.captionStyle()
                )
            }
        }

        @Composable
        fun conditionItem(
            titleRes: Int,
            iconRes: Int,
            contentDescription: String,
            modifier: Modifier = Modifier
        ) {
            // SpaceBetween pushes the label to the start and the icon-plus-text group to the end
            // of the full-width row.
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(id = titleRes),
                    style = MaterialTheme.typography.labelPrimaryStyle()
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The 16dp icon is centered vertically against the text and tinted with the
                    // primary color via SrcIn.
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically)
                            .semantics {
                            },
                        colorFilter = ColorFilter.tint(
                            MaterialTheme.colorScheme.primary,
                            blendMode = BlendMode.SrcIn
                        )
                    )

                    // Shows the contentDescription argument as visible text beside the icon, for
                    // example the sunrise time passed by TenDaySunLambda.
                    Text(
                        text = contentDescription,
                        style = MaterialTheme.typography.labelPrimaryStyle()
                    )
                }
            }
        }

    }
}
