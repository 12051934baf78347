/*
 * Provides shared styling for pill-shaped backgrounds and switch colours, taking theme colours
 * from the composition local and one colour resource.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun Modifier.asPillBackground(
    preSelect: Boolean,
    preselectColor: Color = LocalNBCUColors.current.greyscaleColor()
): Modifier {
    // When preSelect is true this link colour is used; when false, preselectColor is used, which
    // defaults to the theme's greyscale colour.
    val linkColor = LocalNBCUColors.current.linkColor()
    // An Int corner size is a percentage, so corners round to 17% of the shorter side; clip and
    // background share this shape so the content and the fill match.
    val shape = RoundedCornerShape(17)
    return then(
        Modifier.clip(
            shape = shape
        )
            .background(
                color = if (!preSelect) preselectColor else linkColor,
                shape = shape,
            )
    )
}
/**
 * Thumbs stay white and borders stay transparent in both states, so only the track colour shows
 * whether the switch is checked.
 */
@Composable
fun switchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = Color.White,
    checkedTrackColor = colorResource(id = R.color.iconColorLink),
    checkedBorderColor = Color.Transparent,
    uncheckedThumbColor = Color.White,
    uncheckedTrackColor = Color.LightGray,
    uncheckedBorderColor = Color.Transparent,
)
