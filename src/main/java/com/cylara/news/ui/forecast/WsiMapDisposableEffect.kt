/*
 * Undoes a lifecycle registration when a Compose effect ends by removing manager from lifecycle's
 * observers.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import com.cylara.news.wsimap.WsiMapLifeCycleManager

class WsiMapDisposableEffect(
    val lifecycle: Lifecycle,
    val manager: WsiMapLifeCycleManager
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(manager)
    }
}
