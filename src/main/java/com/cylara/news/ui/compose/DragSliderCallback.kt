/*
 * Serves three callbacks through kind. Kind 0 records a laid-out item's index and vertical window
 * span in a map under a string key. Kind 1 applies a drag offset as a vertical translation on a
 * graphics layer. Any other kind forwards a slider change to a three-argument function.
 */
package com.cylara.news.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import com.cylara.news.ui.compose.reorder.DragDropListState
import com.cylara.news.ui.compose.reorder.DraggableItem
import timber.log.Timber

class DragSliderCallback(
    val target: Any?,
    val argument: Any?,
    val index: Int,
    val kind: Int
):
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
				p1 as LayoutCoordinates
				// The span runs from the item's top in window coordinates to top plus height, so a
				// top of 200 and a height of 80 give 200..280.
				val y = p1.localToWindow(Offset.Zero).y
				ViewAttributes(
					index,
					y..(y + p1.size.height)
				).let { attributes ->
					(target as HashMap<String, ViewAttributes>).put(argument as String, attributes)
				}

            }
            1 -> {
				p1 as GraphicsLayerScope
				var offsetY: Float = 0F
				// An upward offset is dropped only when the item above is not draggable.
				if (((target as DragDropListState).lazyListState.layoutInfo.visibleItemsInfo).let { visibleItems ->
						argument as Float >= 0F || index <= 0 || index >= visibleItems.size || visibleItems[index - 1].contentType is DraggableItem
					}) {
					offsetY = argument as Float
				}
				p1.translationY = offsetY
            }
            else -> {
                // Passes the range start, the new slider value and the index as a float, in that
                // order.
                Timber.d("RadarScrubber====>: SliderValue Change, ${p1 as Float}")
                (target as (Float, Float, Float) -> Unit).invoke(
                    (argument as ClosedFloatingPointRange<Float>).start,
                    p1,
                    index.toFloat()
                )
            }
        }
        return Unit
    }
}
