/*
 * Animator update listener whose effect is chosen by kind. When kind is 0, it sets an
 * ExpandableTextView's height to the animated integer on each frame. Any other kind fades a
 * DrawerLayout's scrim colour as the animation advances.
 */
package ui.animation

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.animation.AnimationUtils
import com.cylara.news.core.ui.view.ExpandableTextView

class HeightUpdateListener(@JvmField val target: View, @JvmField val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animator must produce Int values and target must be the view type that kind
                // implies; otherwise these casts throw ClassCastException.
                val tempHeight = animation.animatedValue as Int
                val view = target as ExpandableTextView
                val layoutParams = view.layoutParams
                layoutParams.height = tempHeight
                // Assigning layoutParams back requests a new layout, which is what makes the
                // changed height take effect.
                view.layoutParams = layoutParams
            }
            else -> {
                // Scrim alpha follows the animation progress
                val animatedFraction = animation.animatedFraction
                // Alpha falls linearly from the constant colour's own alpha at fraction 0 to fully
                // transparent at fraction 1, so at fraction 0.5 it is half the starting alpha.
                val scrimColor = ColorUtils.setAlphaComponent(-1728053248, AnimationUtils.lerp(Color.alpha(-1728053248), 0, animatedFraction))
                (target as DrawerLayout).setScrimColor(scrimColor)
            }
        }
    }
}
