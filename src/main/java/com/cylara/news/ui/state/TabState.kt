package com.cylara.news.ui.state

/**
 * Which live entries the home tabs show while a broadcast runs: the broadcast bar on its own, or
 * everything (broadcast with the watch tab and its article).
 */
data class TabState(val showBroadcast: Boolean, val showAll: Boolean)
