package com.cylara.news.player

/**
 * A player happening that is handled once: an error, a playback state or a track change.
 */
interface OneOffPlayerState
