/*
 * Top-level helpers that replace small repeated expression shapes with single calls. They cover
 * text built in a new or a passed-in StringBuilder, one hash-combining step of the form (hash +
 * x.hashCode()) * multiplier, linear float and int arithmetic, and a few short Compose, Koin and
 * measuring call sequences. None of the functions keeps state of its own or calls another one
 * here, so no call order is needed. Functions that take a StringBuilder or a composer change that
 * object, and the caller sees the change.
 */
package app.compose.helpers

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.`CanvasDrawScope$drawContext$1`
import androidx.compose.ui.layout.Measurable
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.internal.ContextScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.KClassExtKt

/**
 * StringBuilder.append writes a null text as the four characters "null"; the same holds for every
 * nullable argument appended in this file.
 */
fun appendColor(colorValue: Long, text: String?, builder: StringBuilder) {
    builder.append(Color.i(colorValue))
    builder.append(text)
}

fun resetDrawContext(drawContext: `CanvasDrawScope$drawContext$1`, colorValue: Long) {
    drawContext.a().h()
    drawContext.h(colorValue)
}

/**
 * Never returns normally: whatever the two Intrinsics checks and Intrinsics.n() do, the last line
 * throws NullPointerException.
 */
fun failUnresolved(scope: Scope?, name: String?, parameters: ParametersHolder?, description: String?) {
    Intrinsics.i(scope, name)
    Intrinsics.i(parameters, description)
    Intrinsics.n()
    throw NullPointerException()
}

/**
 * Example: value 2, factor 3, offset 1, scale 0.5 gives (6 + 1) * 0.5 = 3.5.
 */
fun scaleAddMul(value: Float, factor: Float, offset: Float, scale: Float): Float {
    return ((value * factor) + offset) * scale
}

/**
 * Example: value 5, base 2, scale 4, offset 1 gives (3 * 4) + 1 = 13.
 */
fun diffScaleAdd(value: Float, base: Float, scale: Float, offset: Float): Float {
    return ((value - base) * scale) + offset
}

/**
 * Int arithmetic wraps on overflow, as a hash step expects; the float adds its hashCode, not its
 * numeric value.
 */
fun hashFloatMix(hash: Int, multiplier: Int, value: Float): Int {
    return (value.hashCode() + hash) * multiplier
}

/**
 * The parameter order differs from hashFloatMix. Int.hashCode() is the value itself, so value 3,
 * hash 4, multiplier 31 gives 7 * 31 = 217.
 */
fun hashIntMix(value: Int, hash: Int, multiplier: Int): Int {
    return (value.hashCode() + hash) * multiplier
}

/**
 * The int version of diffScaleAdd; the result wraps silently on overflow.
 */
fun diffScaleAddInt(value: Int, base: Int, scale: Int, offset: Int): Int {
    return ((value - base) * scale) + offset
}

/**
 * Boolean.hashCode() is 1231 for true and 1237 for false, so hash 0, multiplier 31, true gives
 * 38161.
 */
fun hashBoolMix(hash: Int, multiplier: Int, flag: Boolean): Int {
    return (flag.hashCode() + hash) * multiplier
}

/**
 * Long.hashCode() folds the high 32 bits into the low ones by XOR, so a small value such as 5L
 * contributes 5.
 */
fun hashLongMix(value: Long, hash: Int, multiplier: Int): Int {
    return (value.hashCode() + hash) * multiplier
}

/**
 * Stores one measured result and returns the next loop index. Index 2 with step 1 returns 3, so
 * the caller can advance its counter in the same expression.
 */
fun collectMeasurement(measurable: Measurable, constraints: Long, list: ArrayList<Any?>, index: Int, step: Int): Int {
    list.add(measurable.c0(constraints))
    return index + step
}

/**
 * The same canceller instance that was handed to the composer is returned, so the caller can keep
 * a reference to it.
 */
fun registerCanceller(scope: ContextScope, composer: ComposerImpl): CompositionScopedCoroutineScopeCanceller {
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.p(canceller)
    return canceller
}

/**
 * Example: value 5, prefix "w=", suffix "px" gives "w=5px".
 */
fun concatIntStrings(value: Int, prefix: String, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun concatIntStringsInt(value: Int, prefix: String, suffix: String?, extra: Int): String {
    return StringBuilder(prefix).append(value).append(suffix).append(extra).toString()
}

fun concatLong(value: Long, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * The result is the builder's whole content, including anything that was already in it, not only
 * the text appended here.
 */
fun appendLongAndString(value: Long, text: String?, builder: StringBuilder): String {
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

fun concatUri(uri: Uri?, prefix: String): String {
    return StringBuilder(prefix).append(uri).toString()
}

/**
 * The separator is written after the class name, ready for the next part.
 */
fun appendClassName(type: Class<*>, builder: StringBuilder, separator: Char): String {
    builder.append(KClassExtKt.a(type.kotlin))
    builder.append(separator)
    return builder.toString()
}

fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

fun concatStringIntChar(prefix: String, value: Int, suffix: Char): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * value goes between prefix and suffix even though it is the last parameter.
 */
fun concatObject(prefix: String, suffix: String?, value: Any?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * Example: prefix "(", separator ", ", suffix ")", first 1, second 2 gives "(1, 2)".
 */
fun concatMixedFive(prefix: String, separator: String?, suffix: String?, first: Int, second: Int): String {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()
}

fun appendFloatChar(builder: StringBuilder, value: Float, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendIntChar(builder: StringBuilder, value: Int, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendLongChar(builder: StringBuilder, value: Long, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendBoolString(builder: StringBuilder, flag: Boolean, text: String?): String {
    builder.append(flag)
    builder.append(text)
    return builder.toString()
}

/**
 * Builds the same text as concatMixedFive but returns the builder, so the caller can keep
 * appending.
 */
fun buildMixed(prefix: String, separator: String?, suffix: String?, first: Int, second: Int): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}

fun composeIntLambda(key: Int, composer: Composer, changed: Int, block: Function2<Any?, Any?, Unit>) {
    composer.p(key)
    composer.j(changed, block)
}

/**
 * The same two-step sequence as composeIntLambda, typed to ComposerImpl.
 */
fun composeIntLambdaImpl(key: Int, composer: ComposerImpl, changed: Int, block: Function2<Any?, Any?, Unit>) {
    composer.p(key)
    composer.j(changed, block)
}

/**
 * The lambda runs first; composer.T(flag) is called only after it returns.
 */
fun invokeLambdaAndSkip(key: Int, lambda: ComposableLambdaImpl, composer: ComposerImpl, flag: Boolean) {
    lambda.invoke(composer, key)
    composer.T(flag)
}
