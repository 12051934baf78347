/*
 * Adds a public flag to the drawer layout that, once set, stops it from intercepting touch events,
 * so they go on to its children.
 */
package com.cylara.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Drawer layout whose touch interception can be disabled
 */
class NbcDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DrawerLayout(context, attrs) {
    var interceptTouchesDisabled = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the flag is set, the && short-circuits and the drawer's own interception logic is
        // never run.
        return !interceptTouchesDisabled && super.onInterceptTouchEvent(ev);
    }
}
