package com.cylara.news.adapter

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * SimpleOnGestureListener implements OnGestureListener, OnDoubleTapListener and OnContextClickListener.
 */
class RecyclerItemClickGestureListener : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true claims the single tap so the detector reports it as handled.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Reading the coordinates has no effect; the method defers to the default behaviour.
     */
    override fun onLongPress(event: MotionEvent) {
        event.x
        event.y
        // Long presses are not handled here
        super.onLongPress(event)
    }


}
