/*
 * On the first detach, unregisters itself from the view and hands the detached view to the
 * callback; attaching does nothing.
 */
package com.cylara.news.ui.compose

import android.view.View

class SafeAndroidViewDetachListener(
    val view: View,
    val callback: (View) -> Unit
): View.OnAttachStateChangeListener {
	override fun onViewAttachedToWindow(v: View) {
	}

	override fun onViewDetachedFromWindow(v: View) {
		view.removeOnAttachStateChangeListener(this)
		callback.invoke(v)
	}
}
