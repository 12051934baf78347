/*
 * Resets the shared selected index to -1 when the effect returning it leaves composition or
 * restarts, changing the value for every reader.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState

class SelectedIndexDisposable : DisposableEffectResult {
    private val selectedIndex : MutableIntState

    constructor(selectedIndex: MutableIntState) {
        this.selectedIndex = selectedIndex
    }

    override
    fun dispose() {
        selectedIndex.intValue = -1
    }
}
