/*
 * Private composable that draws a small 31 by 4 dp bar filled with greyscale003 and given rounded
 * corners.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
private fun MapSettingsHandle() {
    Box(
        modifier = Modifier
            .size(31.dp, 4.dp)
            .background(colorResource(R.color.greyscale003), RoundedCornerShape(2.dp)),
    )
}
