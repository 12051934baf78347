package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout

/**
 * A [DrawerLayout] with a configurable touch-intercept flag.
 *
 * When [interceptTouches] is set, [onInterceptTouchEvent] declines to intercept so
 * touch events go to the drawer's child views.
 */
class NbcDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DrawerLayout(context, attrs, defStyle) {

    /**
     * When true, the drawer never intercepts touches, so the children receive every event.
     */
    var interceptTouches: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        interceptTouches.not() && super.onInterceptTouchEvent(ev)
}
