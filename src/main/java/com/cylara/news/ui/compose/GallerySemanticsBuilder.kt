/*
 * Kind 0 sets a semantics receiver's content description to a gallery slide's caption. Any other
 * kind runs a stored lazy-list builder on the given scope. Both paths return Unit.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.cylara.news.model.GallerySlideUiModel

class GallerySemanticsBuilder(
	val value: Any?,
	val kind: Int
):
	Function1<Any, Any> {
	override fun invoke(
		p1: Any
	): Any {
		when (kind) {
			0 -> {
				p1 as SemanticsPropertyReceiver
				p1.contentDescription = (value as GallerySlideUiModel).caption
			}
			else -> {
				p1 as LazyListScope
				(value as Function1<LazyListScope, Unit>).invoke(p1)
			}
		}
		return Unit
	}
}
