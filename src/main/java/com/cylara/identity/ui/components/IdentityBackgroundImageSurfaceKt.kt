/*
 * Draws the identity_success_background image, cropped to fill the Box, and then draws content on
 * top of it. Content gets white as its default content color and LocalGradientSurfaceChecker set
 * to true. The image is emitted first, so it sits beneath the content.
 */
package com.cylara.identity.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.cylara.identity.ui.provider.LocalGradientSurfaceChecker

@Composable
internal fun IdentityBackgroundImageSurface(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        IdentityLocalImage(
            modifier = Modifier.Companion.fillMaxSize(),
            fileName = "identity_success_background",
            contentDescription = null,
            contentScale = ContentScale.Companion.Crop,
        )
        // Only content sees these provided values; the background image above lies outside this
        // provider.
        CompositionLocalProvider(
            LocalContentColor provides Color.White,
            LocalGradientSurfaceChecker provides true,
        ) {
            content()
        }
    }
}
