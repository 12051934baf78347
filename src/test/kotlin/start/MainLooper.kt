package start

import android.os.Looper
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper over [millis] of its clock, as Robolectric's idleFor does, and ends there. Robolectric hands
 * each vsync over at once, a frame's time on, so while a screen animates without end (a loading shimmer, a blinking
 * dot) the looper is never idle and idleFor never returns; here the clock bounds the run, as on a device.
 */
fun runMainLooper(millis: Long = 100) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = SystemClock.uptimeMillis() + millis
    while (SystemClock.uptimeMillis() <= end) {
        // Due tasks run first; the clock moves only once the looper is idle.
        if (!looper.isIdle) { looper.runOneTask(); continue }
        val next = looper.nextScheduledTaskTime.toMillis()
        // 0 means nothing is scheduled.
        if (next == 0L || next > end) break
        // Jumps to the next task, at least 1 ms ahead, so a task posted for now cannot hold the
        // loop in place.
        SystemClock.setCurrentTimeMillis(maxOf(next, SystemClock.uptimeMillis() + 1))
    }
    // The clock always ends at end: runMainLooper(100) called at 1000 leaves it at 1100, even with
    // nothing scheduled.
    if (SystemClock.uptimeMillis() < end) SystemClock.setCurrentTimeMillis(end)
}
