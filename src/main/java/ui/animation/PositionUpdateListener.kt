/*
 * On each animation frame, calls onDrag on the DraggableView's listener when one is set.
 */
package ui.animation

import android.animation.ValueAnimator
import com.cylara.news.core.ui.view.DraggableView

class PositionUpdateListener(@JvmField val view: DraggableView, @JvmField val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.listener?.onDrag()
    }
}
