/*
 * Sample that shows OrDividerWithModifier inside a box padded 16 dp horizontally and 8 dp
 * vertically, with its content aligned to the top start.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The getter returns a new lambda on each read.
 */
val OrDividerSample: @Composable () -> Unit
    get() = {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            OrDividerWithModifier()
        }
    }
