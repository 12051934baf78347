/*
 * One-off player event that carries a single integer state and compares by value as a data class.
 */
package com.cylara.news.player

data class PlayingState(val state: Int): OneOffPlayerState
