/*
 * Draws a vertical arrow icon that TenDayVM.windRotation turns by that many degrees. It is tinted
 * with the theme link color and keeps a 4dp gap on its start side.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.veldato.nbcots.nbcphiladelphia.android.R

internal class TenDayArrowLambda(private val tenDayVM: TenDayVM) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // Padding comes before rotate, so the 4dp gap stays fixed and only the arrow turns. The
        // SrcIn tint replaces the drawable's colors with the link color and keeps the icon's alpha
        // shape.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_vertical),
            contentDescription = "",
            modifier = modifier
                .padding(start = 4.dp)
                .rotate(tenDayVM.windRotation)
                .semantics { },
            colorFilter = ColorFilter.tint(
                LocalNBCUColors.current.linkColor(),
                blendMode = BlendMode.SrcIn
            )
        )
    }
}
