/*
 * Holds the button shape chosen by the theme plus two fixed 4 dp rounded shapes.
 */
package com.cylara.identity.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

class IdentityShapes (val buttonShape: Shape) {
    val roundedShape = RoundedCornerShape(4.dp)
    val roundedShapeSecondary = RoundedCornerShape(4.dp)
}
