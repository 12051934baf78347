/*
 * Appends one path to the ImageVector being built by forwarding every argument unchanged to
 * addPath. Fill alpha, path name and trim values are left to addPath's own defaults.
 */
package com.cylara.identity.ui.icons.helpers

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Wraps addPath with identity defaults: fill with Color.Black, no stroke, even-odd fill, butt caps and
 * bevel joins. Stroke alpha is always 1.
 */
internal fun ImageVector.Builder.addIdentityPath(
    pathData: List<PathNode>,
    fill: Brush? = SolidColor(Color.Black),
    stroke: Brush? = null,
    pathFillType: PathFillType = PathFillType.EvenOdd,
    strokeLineCap: StrokeCap = StrokeCap.Butt,
    strokeLineJoin: StrokeJoin = StrokeJoin.Bevel,
    strokeLineMiter: Float = 1F,
    strokeLineWidth: Float = 1f
) {
    // strokeAlpha is fixed here and not exposed as a parameter, so callers can set stroke brush,
    // width, caps, joins and miter but not a separate stroke opacity.
    this.addPath(
        pathData = pathData,
        pathFillType = pathFillType,
        fill = fill,
        stroke = stroke,
        strokeAlpha = 1F,
        strokeLineWidth = strokeLineWidth,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeLineMiter = strokeLineMiter
    )
}
