/*
 * Reports a view's position in its window and its size to a listener, measuring again after every
 * global layout pass. addPositionListener finds or creates one tracking task per view under a
 * lock. That task registers itself as a layout listener and hands a measuring runnable to the
 * UI-thread executor. Views are held only weakly, both as map keys and inside each task, so
 * tracking does not keep a view alive.
 */
package com.criteo.publisher.util

import android.view.View
import android.view.ViewTreeObserver
import com.criteo.publisher.concurrent.RunOnUiThreadExecutor
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ViewPositionTracker constructor(
    private val runOnUiThreadExecutor: RunOnUiThreadExecutor,
    private val deviceUtil: DeviceUtil
) {

    /**
     * Keyed weakly by view, so an entry can vanish once its view is collected; while it lives, a
     * view has exactly one task no matter how many listeners are added.
     */
    private val positionTasks = WeakHashMap<View, PositionTrackingTask>()

    private val lock = Any()

    /**
     * A second call for the same view replaces the earlier listener instead of adding another. If
     * the task already has a position, the new listener receives it at once on the calling thread.
     */
    fun addPositionListener(view: View, listener: PositionListener) {
        synchronized(lock) {
            val task = positionTasks.getOrPut(view) {
                PositionTrackingTask(
                    WeakReference(view), runOnUiThreadExecutor, deviceUtil
                )
            }
            task.listener = listener
            task.position?.let {
                listener.onPositionChanged(it.x, it.y, it.width, it.height)
            }
        }
    }

    private class PositionTrackingTask constructor(
        private val viewRef: WeakReference<View>,
        private val runOnUiThreadExecutor: RunOnUiThreadExecutor,
        private val deviceUtil: DeviceUtil,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Volatile because it is written under the tracker's lock from any thread but read by the
         * measuring runnable.
         */
        @Volatile
        var listener: PositionListener? = null

        /**
         * Null until the first measurement, which is why addPositionListener only replays a
         * position when one exists.
         */
        var position: Position? = null

        // Measures the tracked view and notifies the listener when its position or size changed
        private val checkPositionRunnable = object : Runnable {
            override fun run() {
                val view = viewRef.get() ?: return
                val location = IntArray(2)
                view.getLocationInWindow(location)
                val newPosition = Position(location[0], location[1], view.width, view.height)
                // Position is a data class, so all four values are compared; a move from (0,100)
                // to (0,120) with the same size still notifies.
                if (newPosition != position) {
                    position = newPosition
                    listener?.onPositionChanged(
                        newPosition.x, newPosition.y, newPosition.width, newPosition.height
                    )
                }
            }
        }

        init {
            val view = viewRef.get()
            // If the view is already gone or its tree observer is no longer alive, the task never
            // registers and never measures.
            if (view != null && view.viewTreeObserver.isAlive) {
                viewRef.get()?.viewTreeObserver?.addOnGlobalLayoutListener(this)
                runOnUiThreadExecutor.handler.removeCallbacks(checkPositionRunnable)
                runOnUiThreadExecutor.execute(checkPositionRunnable)
            }
        }

        override fun onGlobalLayout() {
            // Removing any measurement still queued on the handler before executing a new one
            // keeps bursts of layout passes from piling up queued runs.
            runOnUiThreadExecutor.handler.removeCallbacks(checkPositionRunnable)
            runOnUiThreadExecutor.execute(checkPositionRunnable)
        }

        data class Position(
            val x: Int,
            val y: Int,
            val width: Int,
            val height: Int
        )
    }

    interface PositionListener {
        fun onPositionChanged(x: Int, y: Int, width: Int, height: Int)
    }
}
