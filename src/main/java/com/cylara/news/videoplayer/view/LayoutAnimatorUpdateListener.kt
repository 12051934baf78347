/*
 * Feeds each frame of a float ValueAnimator into the control layout manager, and kind chooses
 * where the value goes. Kinds 0 and 1 set the same alpha on the background, bottom bar and
 * buffering view, while 2 and any other kind pass the value to applyAnimatedValue.
 */
package com.cylara.news.videoplayer.view

import android.animation.ValueAnimator

class LayoutAnimatorUpdateListener(
    val manager: NbcPlayerControlViewLayoutManager,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The cast needs a Float-valued animator, such as one built with ofFloat; any
                // other value type throws ClassCastException.
                val alpha = animation.animatedValue as Float
                manager.backgroundView?.alpha = alpha
                manager.bottomBar?.alpha = alpha
                manager.bufferingView?.alpha = alpha
            }
            1 -> {
                val alpha = animation.animatedValue as Float
                manager.backgroundView?.alpha = alpha
                manager.bottomBar?.alpha = alpha
                manager.bufferingView?.alpha = alpha
            }
            2 -> {
                val alpha = animation.animatedValue as Float
                manager.applyAnimatedValue(alpha)
            }
            else -> {
                val alpha = animation.animatedValue as Float
                manager.applyAnimatedValue(alpha)
            }
        }
    }

}
