/*
 * Runnable that, while the fragment is active, asks the view model for SMIL content using the
 * player config and the player view's size.
 */
package com.cylara.news.player

import android.graphics.Point

class SmilContentRequester(private val fragment: PlayerFragment)
    : Runnable {
    override fun run() {
        if (fragment.isFragmentActive()) {
            val model = fragment.viewModel
            val playerConfig = fragment.playerConfig
            val viewBinding = fragment.binding
            // Both values are 0 if the view has not been measured when this runs.
            val playerViewSize = Point(viewBinding.playerView.measuredWidth, viewBinding.playerView.measuredHeight)
            model.getSmilContent(config = playerConfig, screenSize = playerViewSize)
        }
    }
}
