package com.cylara.news.player.state

/**
 * Picture-in-picture part of a player state: [Inactive], [Launching] or [Active].
 */
interface PIPState
