/*
 * Active PIPState variant carrying an Int; boxed whenever used as PIPState.
 */
package com.cylara.news.player.state

@JvmInline
value class Active(val state: Int) : PIPState
