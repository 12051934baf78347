/*
 * Draws one pill-shaped radar control from a RadarChipInfo: an icon, a label with an optional
 * uppercased sub-label beneath it, and an optional down arrow, all in one colour. The colour
 * switches to the link colour when highlight is set, and the icon is tinted only when
 * highlightIcon is set. Tapping the row passes the same chip back through onClick.
 */
package com.cylara.news.ui.radar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.CenteredBodyText
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun RadarChip(
    chip: RadarChipInfo,
    onClick: (RadarChipInfo) -> Unit
) {
    val labelColor = colorResource(
        id = if (chip.highlight) R.color.linkLight
        else R.color.labelColorPrimary
    )
    // Remembered so the same source survives recomposition; with indication null, presses show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Background precedes padding, so the pill spans the 10dp side padding, while clickable
    // follows it, so the touch area is the 36dp-high content inside that padding.
    Row(
        modifier = Modifier
            .background(colorResource(R.color.greyscale001), RoundedCornerShape(percent = 100))
            .padding(horizontal = 10.dp)
            .height(36.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick(chip)
            },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(chip.iconSize),
            painter = painterResource(id = chip.icon),
            contentDescription = null,
            colorFilter = if(chip.highlightIcon) {
                ColorFilter.tint(labelColor)
            } else { null }
        )
        Column {
            CenteredBodyText(
                text = stringResource(id = chip.labelResId),
                color = labelColor
            )
            // A null or empty sub-label adds no second line.
            chip.subLabelText?.takeIf { it.isNotEmpty() }?.let {
                CenteredBodyText(
                    text = it.uppercase(),
                    color = labelColor
                )
            }
        }

        if(chip.showDownArrow) {
            Image(
                painter = painterResource(id = R.drawable.ic_down_arrow),
                contentDescription = null,
                colorFilter = ColorFilter.tint(labelColor)
            )
        }
    }
}
