package com.cylara.news.player.state

/**
 * Picture-in-picture asked for; PIPActivity is being started.
 */
class Launching : PIPState
