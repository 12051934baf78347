/*
 * Public grid-item composable with the same layout as LayerPageItem: a 2 dp greyscale003 divider
 * above a 6 dp greyscale002 divider, in a column aligned to the top and start.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Being an extension on LazyGridItemScope, it is only callable inside a lazy grid item.
 */
@Composable
fun LazyGridItemScope.OverlayPageItem() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(thickness = 2.dp, color = colorResource(R.color.greyscale003))

        // Follows the thin line directly, with no spacing between them.
        Divider(thickness = 6.dp, color = colorResource(R.color.greyscale002))
    }
}
