/*
 * The constructor picks what invoke does. Built from a list, invoke adds one podcast row per
 * element to a lazy list. Built from two functions, invoke creates a view from a context.
 */
package com.cylara.news.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope

class PodcastLayoutCallback: Function1<Any?, Any> {

	val kind: Int
	val items: Any?
	val factory: Function1<Any?, Any?>


	constructor(items: List<*>, onClick: Function1<Any?, Any?>) {
		this.kind = 0
		this.factory = onClick
		this.items = items
	}

	/**
	 * In this mode the items field holds the detach callback, which a
	 * SafeAndroidViewDetachListener runs once the view leaves its window.
	 */
	constructor(factory: Function1<Any?, Any?>, onDetach: Function1<Any?, Any?>) {
		this.kind = 1
		this.factory = factory
		this.items = onDetach
	}

	override fun invoke(
		p1: Any?
	):Any {
		return when(kind) {
			0 -> {
				p1 as LazyListScope
				val actualItems = items as List<*>
				val count = actualItems.size
				p1.items(
					count = count,
				) { index: Int ->
					PodcastItemContent(actualItems, factory, index)
				}
			}

			else -> {
				val view = (factory.invoke(p1 as Context) as View).apply {
					addOnAttachStateChangeListener(
						SafeAndroidViewDetachListener(this, items as (View) -> Unit)
					)
				}
				return view
			}
		}
	}
}
