/*
 * Copies a VectorGroup tree into an ImageVector.Builder, so an existing vector can be rebuilt with
 * a different rotation. Only the top group takes the given rotation and pivot. Each nested group
 * is copied by recursion with its own rotation and pivot, while scale, translation and clip path
 * are always taken from the source group. Paths are re-added with all their fill and stroke
 * settings. Every group is closed after its children, so the builder's nesting matches the source.
 */
package com.cylara.news.utils

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath

object WeatherImageUtils {

    fun appendGroup(imageBuilder: ImageVector.Builder, group: VectorGroup,
                    rotate: Float,
                    pivotX: Float,
                    pivotY: Float
    ): ImageVector.Builder {
        // addGroup opens a group. Everything added until the matching clearGroup below is nested
        // inside it.
        imageBuilder.addGroup(
            name = group.name,
            rotate = rotate,
            pivotX = pivotX,
            pivotY = pivotY,
            scaleX = group.scaleX,
            scaleY = group.scaleY,
            translationX = group.translationX,
            translationY = group.translationY,
            clipPathData = group.clipPathData
        )

        // Nodes are visited in source order, which preserves drawing order. Nodes that are neither
        // a path nor a group are skipped.
        group.forEach {
            when (it) {
                is VectorPath -> {
                    imageBuilder.addPath(
                        pathData = it.pathData,
                        pathFillType = it.pathFillType,
                        name = it.name,
                        fill = it.fill,
                        fillAlpha = it.fillAlpha,
                        stroke = it.stroke,
                        strokeAlpha = it.strokeAlpha,
                        strokeLineWidth = it.strokeLineWidth,
                        strokeLineCap = it.strokeLineCap,
                        strokeLineJoin = it.strokeLineJoin,
                        strokeLineMiter = it.strokeLineMiter,
                    )
                }

                is VectorGroup -> {
                    // The child's own rotation and pivot are passed on, so only the outermost call
                    // overrides them.
                    appendGroup(
                        imageBuilder,
                        it,
                        it.rotation,
                        it.pivotX,
                        it.pivotY
                    )
                }
            }
        }

        // Closes the group opened above. Without it, later siblings would end up nested inside
        // this group.
        imageBuilder.clearGroup()
        // Returns the same builder that was passed in, so calls can be chained.
        return imageBuilder
    }
}
