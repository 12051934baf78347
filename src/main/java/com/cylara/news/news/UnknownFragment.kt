/*
 * Shows a detail screen whose title is formatted from unknown_placeholder with the article's kind.
 */
package com.cylara.news.news

import android.os.Bundle
import android.view.View
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.home.databinding.FragmentUnknownBinding
import com.cylara.news.news.detail.DetailBaseFragment
import com.veldato.nbcots.nbcphiladelphia.android.R

class UnknownFragment : DetailBaseFragment<FragmentUnknownBinding>(FragmentUnknownBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // article is inherited from DetailBaseFragment, and its kind fills the string's format
        // argument.
        binding.title.text = getString(R.string.unknown_placeholder, article.kind)
    }

    /**
     * Both video callbacks are empty, so video completion and video events have no effect on this
     * screen.
     */
    override fun onVideoComplete() {}
    override fun onVideoEvent(event: VideoEvent) {}
    
    companion object {
    }
}
