/*
 * Adds a blank spacer 48 dp tall, with the caller's modifier chained after the fixed height.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BottomSpacer(modifier: Modifier) {
    Spacer(
        Modifier
            .height(48.dp)
            .then(modifier)
    )
}
