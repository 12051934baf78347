/*
 * Draws a kitchen-sink section heading in the titleSmall style, with 16 dp horizontal and 8 dp
 * vertical padding.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Every Section...Item heading below calls this.
 */
@Composable
internal fun SectionTitle(s: String) {
    Text(
        s,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleSmall
    )
}
