package com.cylara.news.weather.forecast.hourly

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import com.github.mikephil.charting.charts.CombinedChart

/**
 * Custom made class to handle the hour-dot "pulsate" animation. It uses a Handler on the main
 * Looper to schedule each step of the animation.
 *
 * @param chart -- the underlying CombinedChart from MPAndroidChart.
 * @param paint - the paint object tha will be used by the markers drawer to draw the dot
 * @param minRadius - the minimum size of the dot.
 * @param maxRadius - the maximum size of the dot.
 */
internal class BreathingDotAnimator(
    private val chart: CombinedChart,
    private val paint: Paint,
    private val minRadius: Float,
    private val maxRadius: Float,
) : Runnable {
    /**
     * Set before posting and cleared only in run(), so repeated draws within one frame queue at
     * most one pending step.
     */
    private var scheduled: Boolean = false
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private var radius: Float = minRadius
    private var animationState = Gone

    fun drawDot(c: Canvas, x: Float, y: Float) {
        c.drawCircle(x, y, radius, paint)
        if (!scheduled) {
            scheduled = true
            // Each step runs 100 ms after a draw, and run() invalidates the chart, so drawing and
            // stepping keep each other going while the dot is drawn.
            handler.postDelayed(this, 100L)
        }
    }

    fun shrink() {
        // Shrinks twice as fast as it grows: with min 4 and max 10, growing takes 6 steps and
        // shrinking 3.
        radius -= 2f
        if (radius <= minRadius) {
            radius = minRadius
            animationState = Gone
        }
    }

    fun grow() {
        radius += 1f
        if (radius >= maxRadius) {
            radius = maxRadius
            animationState = Dot
        }
    }

    override fun run() {
        // grow up to the max radius, then shrink back to the min radius to produce a breathing effect
        when (animationState) {
            // Gone means growing and Dot means shrinking; each state flips only when the radius is
            // clamped at a bound.
            Gone -> grow()
            Dot -> shrink()
        }
        chart.invalidate()
        scheduled = false
    }

    companion object {
        private const val Dot = 1
        private const val Gone = 0
    }
}
