package com.cylara.news.ui.settings

import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Ref

/**
 * Mode 0: disposable effect that hands the change flag to [callback] on dispose.
 * Mode 1: marks the feed as changed and forwards the new order to [callback].
 */
class ReorderFeedEffect : (Any?) -> Any? {
    val mode: Int
    val callback: (Any?) -> Any?
    val flag: Ref.BooleanRef

    /**
     * Parameter order picks the mode: callback first gives the dispose effect, flag first gives
     * the reorder handler.
     */
    constructor(callback: (Any?) -> Any?, flag: Ref.BooleanRef) {
        mode = 0
        this.callback = callback
        this.flag = flag
    }

    constructor(flag: Ref.BooleanRef, callback: (Any?) -> Any?) {
        mode = 1
        this.flag = flag
        this.callback = callback
    }

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = arg as DisposableEffectScope
                // The flag is read at dispose time, so it reports any reorder made while the
                // effect was active.
                return scope.onDispose { callback(flag.element) }
            }
            else -> {
                val list = arg as List<*>
                // The flag is set before the callback runs, so a dispose that follows still sees
                // the change.
                flag.element = true
                callback(list)
                return Unit
            }
        }
    }
}
