/*
 * One-argument callback with two modes. Mode 0 takes a possibly null SmilContent and inspects it
 * only while the view model is not active. Any other mode stores the value as the fragment's
 * location. Content without a video source hides the progress bar, shows the unavailable message
 * and reports that text as an analytics page name.
 */
package com.cylara.news.player

import android.view.View
import com.cylara.news.model.room.Location
import com.cylara.news.videoplayer.smil.SmilContent
import com.veldato.nbcots.nbcphiladelphia.android.R

class SmilContentHandler(private val fragment: PlayerFragment, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val smilContent = value as SmilContent?
                if (!fragment.viewModel.isActive) {
                    smilContent?.let { safeSmilContent -> handleCompletedSmilRequest(safeSmilContent) }
                }
            }
            else -> fragment.location = value as Location?
        }
    }

    private fun handleCompletedSmilRequest(smilContent: SmilContent) {
        val videoUrl = smilContent.video?.src
        if (videoUrl.isNullOrEmpty()) {
            val viewBinding = fragment.binding
            viewBinding.progressBar.visibility = View.GONE
            viewBinding.errorText.text = fragment.getString(R.string.live_stream_not_available)
            // The page name is read back from the view after it was set, with a fixed prefix.
            fragment.analyticsManager.trackPageName("0000-${viewBinding.errorText.text}")
        }
    }
}
