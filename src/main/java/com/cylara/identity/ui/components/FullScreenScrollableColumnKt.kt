package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A utility composable that combines a column with full-screen layout analysis.
 *
 * This composable ensures the content has a minimum height equal to the maximum height
 * constraint, ensuring full-screen sizing.
 */
@Composable
internal fun FullScreenScrollableColumn(
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    content: @Composable ColumnScope.() -> Unit,
) {
    // BoxWithConstraints supplies maxHeight, the screen-filling height the column is held to.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The minimum height applies before the caller's modifier, so a verticalScroll from the
        // caller still lets taller content grow and scroll, while short content fills the screen.
        Column(
            modifier =
                Modifier
                    .heightIn(min = maxHeight)
                    .then(modifier),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
        ) {
            content()
        }
    }
}
