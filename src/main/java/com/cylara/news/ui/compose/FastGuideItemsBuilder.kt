/*
 * Kind 0 adds fast-guide items to a lazy list; any other kind serves as that list's key function,
 * mapping an index to the item's id.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.cylara.news.model.room.FastGuideItemModel

class FastGuideItemsBuilder(
	val kind: Int,
	val items: List<FastGuideItemModel>
):
	Function1<Any, Any> {
	override fun invoke(
		p1: Any
	): Any {
		when(kind) {
			0 -> {
				p1 as LazyListScope
				p1.items(
					count = items.size,
					key = FastGuideItemsBuilder(1, items)
				) { item ->
					FastGuideItemContent(items, item)
				}

			}
			else -> {
				p1 as Int
				return items[p1].id
			}
		}

		return Unit
	}
}
