/*
 * Resolves a flexible image argument to one display model and draws it with Compose. The public
 * entry first tries to treat a string image, or else a file name, as a drawable resource name. It
 * then falls back through the raw image and the two vector parameters before handing the result to
 * IdentityDefaultImage. That function branches between Icon and a Coil async image and shows
 * UnsupportedImage as the error slot. The URL overload only forwards to the general one.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil3.compose.SubcomposeAsyncImage

// Vectors are drawn as icons; any other model is loaded asynchronously by Coil.
@Composable
internal fun IdentityDefaultImage(
    image: Any?,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    tint: Color?,
    loading: @Composable () -> Unit,
    onError: @Composable () -> Unit,
) {
    // Only an ImageVector takes the Icon path; strings, resource ids and any other model go to
    // Coil.
    if (image is ImageVector) {
        // With no tint, Color.Unspecified makes Icon keep the vector's own colors.
        Icon(
            imageVector = image,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = tint ?: Color.Unspecified,
        )
    } else {
        // A non-null tint becomes a ColorFilter over the whole loaded image; a null tint leaves
        // its colors unchanged.
        SubcomposeAsyncImage(
            model = image,
            contentDescription = contentDescription,
            modifier = modifier,
            loading = { loading() },
            error = { onError() },
            alignment = alignment,
            contentScale = contentScale,
            colorFilter = tint?.let { ColorFilter.tint(it) },
        )
    }
}

/**
 * Error slot that shows a warning icon whose description carries the failing model's text.
 */
@Composable
internal fun UnsupportedImage(name: String) {
    Row(
        modifier = Modifier.background(
            color = MaterialTheme.colorScheme.errorContainer,
            shape = RoundedCornerShape(8.dp),
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = "Image '$name' not supported",
            modifier = Modifier.padding(8.dp),
            tint = Color.Red,
        )
    }
}

/**
 * An image of the identity screens: [image] is a vector, a URL or any other Coil model; a
 * [fileName], or an [image] that is a name, names a drawable resource of the app.
 */
@Composable
fun IdentityLocalImage(
    image: Any? = null,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    tint: Color? = null,
    fileName: String? = null,
    imageVector: ImageVector? = null,
    imageVectorPainter: ImageVector? = null,
) {
    val context = LocalContext.current
    // getIdentifier returns 0 for an unknown name, so takeIf turns a miss into null. A string
    // image wins over fileName.
    val drawable = (image as? String ?: fileName)?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }?.takeIf { it != 0 }
    // If image is "logo" and that drawable exists, the model is its Int id; otherwise the string
    // itself reaches Coil. The vector parameters count only when image is null.
    val model = drawable ?: image ?: imageVector ?: imageVectorPainter
    // The loading slot is empty, so nothing shows until Coil finishes.
    IdentityDefaultImage(model, contentDescription, modifier, alignment, contentScale, tint, {}, { UnsupportedImage(model.toString()) })
}

@Composable
fun IdentityLocalImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    tint: Color? = null,
) {
    // The named argument image exists only on the general overload, so this call delegates there
    // and does not recurse.
    IdentityLocalImage(image = imageUrl as Any, modifier, contentDescription, alignment, contentScale, tint)
}
