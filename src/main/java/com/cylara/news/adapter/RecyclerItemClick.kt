package com.cylara.news.adapter

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * Looks up the child under each intercepted touch without consuming the touch.
 */
class RecyclerItemClick : RecyclerView.OnItemTouchListener {

    /**
     * Has no members.
     */
    interface Listener

    /**
     * Always returns false so the touch continues to the children and the RecyclerView scrolls
     * normally.
     */
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        recyclerView.findChildViewUnder(event.x, event.y)
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
}
