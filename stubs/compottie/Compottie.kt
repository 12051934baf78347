// Stands in for Compottie (io.github.alexzhirkevich:compottie), the Compose Lottie player, which the
// registry does not serve: a composition is read from Lottie JSON (size, frame rate, in and out
// frames), an animatable plays its progress from 0 to 1 over the composition's duration, and the
// painter has the composition's size but draws nothing (there is no Lottie renderer here). As in the
// library, a composition that fails to load leaves the result empty instead of throwing.
package io.github.alexzhirkevich.compottie

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import org.json.JSONObject

class LottieComposition(val width: Float, val height: Float, val durationMillis: Long)

fun interface LottieCompositionSpec {
    suspend fun load(): LottieComposition

    companion object
}

fun LottieCompositionSpec.Companion.JsonString(jsonString: String): LottieCompositionSpec = LottieCompositionSpec {
    val json = JSONObject(jsonString)
    val frameRate = json.optDouble("fr", 60.0)
    val frames = json.optDouble("op", 0.0) - json.optDouble("ip", 0.0)
    LottieComposition(json.optDouble("w", 0.0).toFloat(), json.optDouble("h", 0.0).toFloat(), (frames / frameRate * 1000).toLong())
}

@Composable
fun rememberLottieComposition(vararg keys: Any?, spec: suspend () -> LottieCompositionSpec): State<LottieComposition?> {
    val result = remember(*keys) { mutableStateOf<LottieComposition?>(null) }
    LaunchedEffect(*keys) {
        result.value = runCatching { spec().load() }.getOrNull()
    }
    return result
}

class LottieAnimatable {
    private val animatable = Animatable(0f)

    val progress: Float get() = animatable.value

    suspend fun snapTo(progress: Float) = animatable.snapTo(progress)

    /** Plays from [initialProgress] to the end once, over the composition's remaining duration. */
    suspend fun animate(composition: LottieComposition?, initialProgress: Float = progress) {
        animatable.snapTo(initialProgress)
        val duration = ((1f - initialProgress) * (composition?.durationMillis ?: 0L)).toInt()
        animatable.animateTo(1f, tween(duration, easing = LinearEasing))
    }
}

@Composable
fun rememberLottieAnimatable(): LottieAnimatable = remember { LottieAnimatable() }

suspend fun LottieAnimatable.resetToBeginning() = snapTo(0f)

@Composable
fun rememberLottiePainter(composition: LottieComposition?, progress: () -> Float): Painter =
    remember(composition) {
        object : Painter() {
            override val intrinsicSize: Size =
                if (composition == null) Size.Unspecified else Size(composition.width, composition.height)

            override fun DrawScope.onDraw() {
                progress()
            }
        }
    }
