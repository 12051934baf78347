/*
 * A FrameLayout that tells any caller asking about horizontal scrolling that it can scroll,
 * whatever its content or size; it otherwise behaves as a plain FrameLayout.
 */
package com.cylara.news.news.ui.adapter.viewholders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LazyRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    // Always reports that horizontal scrolling is possible, in either direction
    override fun canScrollHorizontally(direction: Int): Boolean {
        return true
    }
}
