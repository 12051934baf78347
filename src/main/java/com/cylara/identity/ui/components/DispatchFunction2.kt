/*
 * Packs four two-argument behaviours behind one function object, chosen by kind. Kinds 0 and 1
 * call NavCloseButton or showFastAvailable with the stored target and flag. Kind 2 computes a
 * retry delay from a retry context and an Int. Kind 3 is the operation of a fold over a coroutine
 * context, and it removes matched elements from the context held in the shared Ref as it goes. The
 * first constructor takes kind directly, while the other two fix it to 3 and 2.
 */
package com.cylara.identity.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import com.cylara.news.network.model.FastAvailableOn
import com.cylara.news.ui.compose.showFastAvailable

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CopyableThreadContextElement

class DispatchFunction2 : (Any?, Any?) -> Any? {
    val kind: Int
    val target: Any?
    val flag: Boolean

    /**
     * Used for kinds 0 and 1, whose stored target and flag are passed to the composable on every
     * call.
     */
    constructor(target: Any?, flag: Boolean, changed: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    constructor(leftoverContext: Ref.ObjectRef<CoroutineContext>, isNewCoroutine: Boolean) {
        kind = 3
        target = leftoverContext
        flag = isNewCoroutine
    }

    constructor(respectRetryAfterHeader: Boolean, block: Function2<*, *, *>) {
        kind = 2
        flag = respectRetryAfterHeader
        target = block
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                NavCloseButton(target as SimpleEventDispatcherViewModel, flag, composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                showFastAvailable(target as FastAvailableOn, flag, composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                // Kind 2 hands the retry context, the Int second argument, the stored flag and the
                // block to HttpRequestRetryConfig.e and returns its result.
                val context = p1 as HttpRetryDelayContext
                val retry = p2 as Int
                @Suppress("UNCHECKED_CAST")
                val block = target as Function2<HttpRetryDelayContext, Int, Long>
                return HttpRequestRetryConfig.e(flag, block, context, retry)
            }
            else -> {
                // Folds the context, copying or merging copyable thread context elements
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Elements that are not CopyableThreadContextElement are added to the accumulator
                // unchanged.
                if (element !is CopyableThreadContextElement<*>) {
                    return acc.plus(element)
                }
                @Suppress("UNCHECKED_CAST")
                val result = target as Ref.ObjectRef<CoroutineContext>
                // When the shared context holds no element with this key, the element is added
                // through Q() if flag is set, and as is otherwise.
                if (result.element[element.key] == null) {
                    return acc.plus(if (flag) element.Q() else element)
                }
                // A same-key element is removed from the shared Ref, so across the fold that
                // context keeps only elements not matched here, and the accumulator gets
                // element.m0().
                result.element = result.element.minusKey(element.key)
                return acc.plus(element.m0())
            }
        }
    }
}
