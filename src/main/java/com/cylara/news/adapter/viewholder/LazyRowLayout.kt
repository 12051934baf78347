/*
 * FrameLayout that reports horizontal scrollability in both directions, so any parent consulting
 * canScrollHorizontally treats it as able to scroll.
 */
package com.cylara.news.adapter.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LazyRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs, 0, 0) {

        override fun canScrollHorizontally(direction: Int): Boolean {
            // Always reports that it can scroll horizontally
            return true
        }
    }
