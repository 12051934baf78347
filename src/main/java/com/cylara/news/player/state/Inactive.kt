/*
 * Inactive PIPState variant carrying an Int; Loading uses Inactive(0).
 */
package com.cylara.news.player.state

@JvmInline
value class Inactive(val state: Int) : PIPState
