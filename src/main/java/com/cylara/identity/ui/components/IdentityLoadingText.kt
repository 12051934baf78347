/*
 * Content lambda for an animated-content slot that shows an optional loading message in bold,
 * centred 16 sp text, padded 16 dp above and on both sides.
 */
package com.cylara.identity.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A null message emits nothing, which leaves the slot empty.
 */
val IdentityLoadingText: @Composable AnimatedContentScope.(String?) -> Unit = {
    if (it != null) Text(
        text = it,
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
    )
}
