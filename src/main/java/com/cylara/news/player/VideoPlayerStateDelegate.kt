package com.cylara.news.player

/**
 * Marks the holders that hand out the video processor's player states.
 */
interface VideoPlayerStateDelegate
