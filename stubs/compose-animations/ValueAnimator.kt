// Stands in for Touchlab's compose-animations value animator (co.touchlab.composeanimations), which
// the registry does not serve: animates a state through the given key values in turn, after a
// start delay, with the given animation spec (an infinite spec keeps cycling).
package co.touchlab.composeanimations.value.animator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

@Composable
fun animateValuesAsState(
    values: FloatArray,
    startDelay: Long = 0,
    animationSpec: AnimationSpec<Float> = spring(),
): State<Float> {
    val state = remember { mutableFloatStateOf(values.first()) }
    LaunchedEffect(values, startDelay, animationSpec) {
        delay(startDelay)
        val last = values.size - 1
        // The position runs from 0 to the last index; the value between two keys is interpolated.
        Animatable(0f).animateTo(last.toFloat(), animationSpec) {
            val i = value.toInt().coerceIn(0, maxOf(last - 1, 0))
            val f = value - i
            state.floatValue = if (last == 0) values[0] else values[i] + (values[i + 1] - values[i]) * f
        }
    }
    return state
}
