/*
 * Passes an animator's end to the card's close listener, which is looked up only when the
 * animation finishes.
 */
package com.cylara.news.news.topnews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RemoveViewAnimatorListener(private val view: InAppMessageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.closeListener?.onMessageClose()
    }
}
