package com.cylara.identity.ui.helpers

/**
 * Lets a click through only when at least the given delay has passed since the last one let
 * through, so a double tap does not start an action twice.
 */
class EventProcessor {
    /**
     * Starts at 0, so the first click always gets through.
     */
    private var lastEventTime = 0L

    fun debouncedClick(delay: Long, onClick: () -> Unit) {
        val now = System.currentTimeMillis()
        // A dropped click does not reset the time: with delay 500, clicks at 0, 300 and 600 ms run
        // the first and the third.
        if (now - lastEventTime >= delay) {
            lastEventTime = now
            onClick()
        }
    }
}
