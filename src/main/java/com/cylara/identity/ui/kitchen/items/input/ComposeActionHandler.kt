/*
 * Turns one shared MutableState into a two-argument callback whose branch is fixed at construction
 * by index. Index 0 expects a string and a boolean and stores the string into the state. Any other
 * index expects a Composer and an int and composes the radar banner ad bound to that state.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.cylara.news.ui.radar.RadarBannerAd

/**
 * Shared two-argument callback; [index] selects which behaviour runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeActionHandler: Function2<Any?, Any?, Any?> {
    @JvmField val index: Int
    @JvmField val state: MutableState<Any?>

    /**
     * The one-argument constructor always picks index 0, the text-storing branch.
     */
    constructor(state: MutableState<*>) {
        index = 0
        this.state = state as MutableState<Any?>
    }

    constructor(state: MutableState<*>, ignored: Int, index: Int) {
        this.index = index
        this.state = state as MutableState<Any?>
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            0 -> {
                val text = first as String
                second as Boolean
                state.value = text
            }
            else -> {
                val composer = first as Composer
                second as Int
                // Recomposes the radar banner ad with the given composer, forcing the changed flag.
                val content: @Composable () -> Unit = { RadarBannerAd(state) }
                (content as (Composer, Int) -> Unit)(composer, 1)
            }
        }
        return Unit
    }
}
