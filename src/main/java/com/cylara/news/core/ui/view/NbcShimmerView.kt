/*
 * Shimmer placeholder that stays unconfigured until show applies a fixed alpha-highlight shimmer
 * and makes it visible. hide stops the shimmer and fades the view out within its parent, and
 * started records which of the two ran last.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.transition.TransitionManager
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

@StabilityInferred(parameters = 0)
class NbcShimmerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : ShimmerFrameLayout(context, attrs, defStyleAttr, defStyleRes) {
        private val shimmerConfig =
            Shimmer.AlphaHighlightBuilder().apply {
                setDuration(1500L)
                setHighlightAlpha(0.1f)
                setBaseAlpha(0.8f)
            }.build()

        var started: Boolean = false

        init {
            // No shimmer is drawn until show supplies shimmerConfig.
            setShimmer(null)
        }

        fun show() {
            started = true
            setShimmer(shimmerConfig)
            startShimmer()
            visibility = VISIBLE
        }

        fun hide() {
            started = false
            stopShimmer()
            val parentView = parent as ViewGroup
            // Animates the change to GONE inside the parent, which must be a ViewGroup for the
            // cast to succeed.
            TransitionManager.beginDelayedTransition(parentView)
            visibility = GONE
        }
    }
