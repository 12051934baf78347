/*
 * Single-method callback, with no arguments and no result, that is invoked on a share action.
 */
package com.cylara.news.player

interface ShareListener {
    fun onShare()
}
