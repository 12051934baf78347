package com.cylara.news.player

/**
 * Told by the player when the video it plays has played to its end.
 */
interface VideoCompletionListener {
    /**
     * Has no argument, so the listener must already know which video it belongs to.
     */
    fun onVideoComplete()
}
