package com.cylara.news.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed widths of the onboarding pages on large screens. */
class NBCUDensity {
    val contentWidth: Dp = 480.dp
    val buttonTabletSize: Dp = 320.dp
}
