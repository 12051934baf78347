/*
 * Builds the recommended-videos adapter for a given lifecycle owner, wiring in the fragment's item
 * click listener.
 */
package com.cylara.news.news.detail.video

import androidx.lifecycle.LifecycleOwner

class RecommendedAdapterInitializer(
    private val fragment: VideoDetailFragment,
) : (LifecycleOwner) -> RecommendedVideosAdapter {
    override fun invoke(owner: LifecycleOwner) = RecommendedVideosAdapter(
        lifecycleOwner = owner,
        onItemClickListener = fragment.onItemClickListener
    )
}
