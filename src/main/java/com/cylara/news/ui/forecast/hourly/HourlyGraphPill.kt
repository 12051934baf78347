/*
 * Draws one tappable pill for an hourly graph type and reports a tap by passing that type to
 * onGraphSelected. It keeps no selection state of its own: the caller passes `selected`, and that
 * flag alone picks the background color and the one color shared by the icon tint and the label.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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

import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun HourlyGraphPill(
    graphType: HourlyGraphType,
    selected: Boolean,
    onGraphSelected: (HourlyGraphType) -> Unit
) {
    // The clickable and background sit on the outer Box, so the whole pill, including the Row's
    // padding, is both the touch target and the tinted area. The remembered interaction source
    // stays the same across recompositions. RoundedCornerShape(100) uses percent corners, so the
    // ends are fully rounded at any size.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, // disable ripple
                onClick = { onGraphSelected(graphType) }
            )
            .background(
                color = colorResource(
                    id = if (selected) R.color.linkLight
                    else R.color.greyscale003
                ),
                shape = RoundedCornerShape(100)
            )
    ) {
        // The padding sits inside the background, which gives a 10dp by 7dp inset around the
        // content. spacedBy(3.dp) sets the gap between the icon and the label.
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp)
        ) {
            // This one resource id feeds both the icon tint and the label color, so the two always
            // match. When selected, primaryDark is drawn on the linkLight background.
            val textColor = (if (selected) R.color.primaryDark
            else R.color.labelColorSecondary)
            Image(
                painter = painterResource(id = graphType.icon),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = colorResource(id = textColor))
            )

            SecondaryLabelText(
                text = stringResource(graphType.labelResId),
                color = colorResource(id = textColor)
            )
        }
    }
}
