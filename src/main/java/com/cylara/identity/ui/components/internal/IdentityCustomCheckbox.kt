/*
 * Draws an animated checkbox on a Canvas. A Boolean transition animates the checkmark's progress,
 * while the box, frame and mark colors each animate separately toward the color picked for the
 * current enabled and checked state. All animated values and a remembered drawing cache go to
 * CheckboxCanvasDrawer, which paints the box.
 */
package com.cylara.identity.ui.components.internal

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * The identity checkbox: a 20 dp box drawn by [CheckboxCanvasDrawer], whose checkmark is traced in
 * while checking and out while unchecking.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun IdentityCustomCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    colors: CheckboxColors,
) {
    val transition = updateTransition(checked, label = "IdentityCheckbox")
    // Progress moves to 1 when checked becomes true and back to 0 when it becomes false, so the
    // mark is traced in and out. The cast gives the animation state type that the drawer takes.
    val progress = transition.animateFloat(label = "checkmark") { if (it) 1f else 0f }
        as Transition<Boolean>.TransitionAnimationState<Float, AnimationVector1D>
    // The target is 0 in both states, so this value stays at 0.
    val shape = transition.animateFloat(label = "shape") { 0f }
        as Transition<Boolean>.TransitionAnimationState<Float, AnimationVector1D>
    val boxColor = animateColorAsState(
        when {
            // Disabled is tested first, so a disabled checked box takes the disabled checked color
            // rather than checkedBoxColor.
            !enabled && checked -> colors.disabledCheckedBoxColor
            !enabled -> colors.disabledUncheckedBoxColor
            checked -> colors.checkedBoxColor
            else -> colors.uncheckedBoxColor
        }
    )
    val frameColor = animateColorAsState(
        when {
            // The disabled checked frame uses disabledBorderColor, while the disabled unchecked
            // frame has its own color.
            !enabled && checked -> colors.disabledBorderColor
            !enabled -> colors.disabledUncheckedBorderColor
            checked -> colors.checkedBorderColor
            else -> colors.uncheckedBorderColor
        }
    )
    val markColor = animateColorAsState(if (checked) colors.checkedCheckmarkColor else colors.uncheckedCheckmarkColor)
    // Remembered, so the drawer reuses one cache across recompositions.
    val cache = remember { CheckDrawingCache() }
    // With no callback, no toggleable modifier is added: the box still draws but cannot be clicked
    // and carries no checkbox role.
    val toggle = if (onCheckedChange != null) {
        Modifier.toggleable(checked, enabled = enabled, role = Role.Checkbox, onValueChange = onCheckedChange)
    } else {
        Modifier
    }
    // The drawer fills with its first color, frames with its second and traces the mark with its
    // third.
    Canvas(
        modifier.then(toggle).padding(2.dp).size(20.dp),
        onDraw = CheckboxCanvasDrawer(boxColor, frameColor, markColor, progress, shape, cache),
    )
}
