package com.cylara.identity

import androidx.compose.ui.focus.FocusState
import com.cylara.news.ui.radar.TimeFrame
import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import kotlinx.io.Buffer
import io.ktor.client.plugins.websocket.BuildersKt as WebSocketBuildersKt

/**
 * A function that dispatches to one of several small handlers based on the
 * [kind] it was constructed with. Each handler forwards to, or wraps, the
 * [callback].
 */
class DispatchingCallback(
    val kind: Int,
    val callback: Function1<Any?, Any?>?,
) : (Any?) -> Any? {
    /** Routes the invocation to the handler selected by [kind]. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Only kinds 0 to 11 are matched explicitly; any other kind, including negatives, falls to
        // the Throwable branch, so adding a handler means claiming a new number before the else.
        0 -> buildGpmUrl((p1 as URLBuilder), (callback as Function1<URLBuilder, Unit>))
        1 -> forwardString((p1 as String), (callback as (String) -> Unit))
        2 -> forwardString((p1 as String), (callback as (String) -> Unit))
        3 -> forwardBoolean((p1 as Boolean), (callback as (Boolean) -> Unit))
        // Kind 4 is the only branch besides the Throwable one that tolerates a null callback;
        // every other cast fails on null.
        4 -> handleFocusChange((p1 as FocusState), (callback as ((Boolean) -> Unit)?))
        5 -> selectTimeFrameRadar((p1 as TimeFrame), (callback as (TimeFrame) -> Unit))
        6 -> selectTimeFrame((p1 as TimeFrame), (callback as (TimeFrame) -> Unit))
        // Kinds 7 to 11 hand the raw callback and argument to library helpers, so the casts they
        // need happen there rather than here.
        7 -> MonitoringEvent.a(p1, callback)
        8 -> BuildersKt.j(callback, (p1 as SSEConfig))
        9 -> WebSocketBuildersKt.k(callback, (p1 as WebSockets.Config))
        10 -> WebSocketBuildersKt.q(callback, (p1 as HttpRequestBuilder))
        11 -> CodecsKt.a(callback, (p1 as Buffer))
        else -> invokeInternal((p1 as Throwable), (callback as Function1<Throwable, Throwable>?))
    }

    /** Points [p1] at the GPM base URL, adds the brand and language parameters, then applies [url]. */
    private fun buildGpmUrl(p1: URLBuilder, url: Function1<URLBuilder, Unit>) {
        // takeFrom runs first because it replaces the whole URL; parameters appended before it
        // would be lost.
        p1.takeFrom(GPMHelper.gpmUrl.value)
        p1.parameters.append(
            name = "brand",
            value = GPMHelper.overrideUrl.value
        )
        p1.parameters.append(
            name = "lang",
            value = IdentityCommonConfig.language.code
        )
        // The caller's block runs last, so it can change the path or add parameters on top of the
        // brand and language already set.
        url(p1)
    }

    /** Pass-through handler for a string value. */
    private fun forwardString(p1: String, callback: (String) -> Unit) {
        callback(p1)
    }

    /** Pass-through handler for a boolean value. */
    private fun forwardBoolean(p1: Boolean, callback: (Boolean) -> Unit) {
        callback(p1)
    }

    /** Reports whether the element is focused, if a callback is present. */
    private fun handleFocusChange(p1: FocusState, callback: ((Boolean) -> Unit)?) {
        callback?.invoke(p1.isFocused)
    }

    /** Pass-through handler for a radar time-frame mode selection. */
    private fun selectTimeFrameRadar(p1: TimeFrame, callback: (TimeFrame) -> Unit) {
        callback(p1)
    }

    /** Pass-through handler for a time-frame selection. */
    private fun selectTimeFrame(p1: TimeFrame, callback: (TimeFrame) -> Unit) {
        callback(p1)
    }

    /**
     * Maps [p1] through [callback]; returns the result if its message equals the
     * message of [p1] or the string form of [p1], else null. Also null if the
     * callback fails.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun invokeInternal(
        p1: Throwable,
        callback: Function1<Throwable, Throwable>?
    ): Throwable? {
        try {
            // A null callback throws here and is caught below, so it yields null instead of
            // crashing.
            val trackedException: Throwable = callback!!.invoke(p1)
            // The result is kept only when its message matches the original message or the
            // original's toString, e.g. a wrapper built from the cause; a callback returning an
            // unrelated exception yields null.
            return if (p1.message == trackedException.message || trackedException.message == p1.toString()) {
                trackedException
            } else {
                null
            }
        } catch (e: Throwable) {
            return null
        }
    }
}
