package com.cylara.news.core.ui.view

import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A draggable view class that is draggable within a parent ViewGroup. The DraggableView can be made
 * to be "sticky" in one or more directions (x, y, x and y), meaning it will dock to one of the edges
 * after being released.
 */
class DraggableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, DEFAULT_FLAGS, 0) {

    enum class Mode {
        NON_STICKY, STICKY_X, STICKY_Y, STICKY_XY
    }

    /**
     * Defines the listener that will receive callback messages on certain
     * DraggableView events, such as on a drag motion event.
     */
    interface DraggableListener {
        fun onDrag()
    }

    var draggable: Boolean = false
    /**
     * The value which determines:
     * - if the DraggableView will immediately follow a touch coordinate (non-sticky, 1:1 coordinate
     * mapping, like an image following a finger in a gallery); or
     * - if the DraggableView will dock to one of the edges of its parent (sticky mode, eg: a facebook
     * messenger chat bubble UI).
     */
    private var stickyAxis : Mode = Mode.STICKY_X

    /**
     * Should the DraggableView be animated or instantly move to its desired position? This
     * only takes effect when stickyAxis is not NON_STICKY.
     */
    private val animated: Boolean = true

    private var touchDownRawX = 0f

    private var touchDownRawY = 0f

    /**
     * The listener that will receive callback messages on certain events.
     */
    private var listener : DraggableListener? = null

    private var offsetX = 0f
    private var offsetY = 0f

    private var startX = 0f
    private var startY = 0f

    private var startMargin = 0f
    private var topMargin = 0f
    private var endMargin = 0f
    private var bottomMargin = 0f

    /**
     * The touch slop or the maximum delta in pixels the touch can move before a swipe event
     * is detected, as defined by ViewConfiguration.
     */
    private val touchSlop: Int

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop

        val params = layoutParams
        // The layout params are read during construction, so the margins are usually still zero
        // here; the limits then fall back to the parent edges.
        if (params is ViewGroup.MarginLayoutParams) {
            startMargin = params.marginStart.toFloat()
            endMargin = params.marginEnd.toFloat()
            topMargin = params.topMargin.toFloat()
            bottomMargin = params.topMargin.toFloat()
        }
    }

    @SuppressLint("Recycle")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        if (draggable) {

            when (ev.actionMasked) {

                // On up or cancel the parent may intercept again.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_DOWN -> {
                    // The parent is blocked from stealing the gesture while a possible drag
                    // begins.
                    parent.requestDisallowInterceptTouchEvent(true)

                    touchDownRawX = ev.rawX
                    touchDownRawY = ev.rawY
                    // The offset keeps the grab point under the finger, so the view does not jump
                    // to the touch position on the first move.
                    offsetX = x - ev.rawX
                    offsetY = y - ev.rawY

                    startX = x
                    startY = y
                }

                MotionEvent.ACTION_MOVE -> {
                    val diffX = abs(ev.rawX - touchDownRawX)
                    val diffY = abs(ev.rawY - touchDownRawY)

                    // The gesture is taken from child views only after it moves beyond the touch
                    // slop on either axis; smaller movements stay with the children as taps.
                    if (diffX > touchSlop || diffY > touchSlop) {
                        if (draggable) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    @SuppressLint("Recycle")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (!draggable) {
            return false
        }

        val parentView = this.parent as View
        val parentHeight = parentView.height
        val parentWidth = parentView.width
        // The right and bottom limits subtract the view size and end or bottom margin. For
        // example, a parent 1080 wide, a view 200 wide and an end margin of 16 give maxX = 864.
        val maxX: Float = parentWidth - this.width - endMargin
        val halfX: Int = parentWidth / 2
        val maxY: Float = parentHeight - this.height - bottomMargin
        val halfY: Int = parentHeight / 2

        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {

                offsetX = x - event.rawX
                offsetY = y - event.rawY

                startX = x
                startY = y

                return true
            }

            MotionEvent.ACTION_MOVE -> {

                // The position is clamped between the start margin and maxX so the view cannot be
                // dragged outside the parent.
                x = min(maxX, max(startMargin, event.rawX + offsetX))
                y = min(maxY, max(topMargin, event.rawY + offsetY))

                listener?.onDrag()
                return true
            }

            MotionEvent.ACTION_UP -> {

                when (stickyAxis) {
                    Mode.STICKY_X -> {
                        // The raw screen X is compared with half the parent width, so this holds
                        // only when the parent starts at the left edge of the screen.
                        if (event.rawX >= halfX) {
                            if (animated) {
                                animate().x(maxX).setDuration(250L).setUpdateListener { listener?.onDrag() }.setListener(object : AnimatorListenerAdapter() {}).start()
                            } else {
                                x = maxX
                            }
                        } else {
                            if (animated) {
                                animate().x(startMargin).setDuration(250L).setUpdateListener { listener?.onDrag() }.start()
                            } else {
                                x = startMargin
                            }
                        }
                    }
                    Mode.STICKY_Y -> {
                        if (event.rawY >= halfY) {
                            if (animated) {
                                animate().y(maxY).setDuration(250L).setUpdateListener { listener?.onDrag() }.start()
                            } else {
                                y = maxY
                            }
                        } else {
                            if (animated) {
                                animate().y(topMargin).setDuration(250L).setUpdateListener { listener?.onDrag() }.start()
                            } else {
                                y = topMargin
                            }
                        }
                    }
                    Mode.STICKY_XY -> {
                        if (event.rawX >= halfX) {
                            if (animated) {
                                animate().x(maxX).setDuration(250L).setUpdateListener { listener?.onDrag() }.start()
                            } else {
                                x = maxX
                            }
                        } else {
                            if (animated) {
                                animate().x(startMargin).setDuration(250L).setUpdateListener { listener?.onDrag() }.start()
                            } else {
                                x = startMargin
                            }
                        }

                        if (event.rawY >= halfY) {
                            if (animated) {
                                animate().y(maxY).setDuration(250L).setUpdateListener { listener?.onDrag() }.start()
                            } else {
                                y = maxY
                            }
                        } else {
                            if (animated) {
                                animate().y(topMargin).setDuration(250L).setUpdateListener { listener?.onDrag() }.start()
                            } else {
                                y = topMargin
                            }
                        }
                    }
                    else -> {}
                }

                // If the view has moved 25 px or less from where the touch began, the gesture
                // counts as a click. With animation on, x and y have not yet reached the docked
                // edge at this point.
                if (abs(x - startX) <= 25 && abs(y - startY) <= 25) {
                    performClick()
                }

                return true
            }

            else -> return false
        }
    }

    fun setListener(listener: DraggableListener) {
        this.listener = listener
    }

    fun setStickyAxis(mode: Mode) {
        this.stickyAxis = mode
    }

    companion object {

        private const val DEFAULT_FLAGS = 0
    }
}
