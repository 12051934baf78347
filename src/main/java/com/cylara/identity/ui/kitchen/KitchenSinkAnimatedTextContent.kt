/*
 * Shows a level string as text in the theme's onPrimary colour.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The receiver means it can be called only inside an AnimatedContent content block.
 */
@Composable
internal fun AnimatedContentScope.KitchenSinkAnimatedTextContent(level: String) {
    Text(level, color = MaterialTheme.colorScheme.onPrimary)
}
