/*
 * Supplies one GalleryDetailFragment per slide to the gallery ViewPager2, each getting its slide
 * in the arguments. It keeps the highest page count created so far in maxPosition and, while
 * unseen slides remain, starts ComposeRecyclerView.preloadSlide in the background.
 */
package com.cylara.news.gallery

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylara.news.network.model.Slide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Uses the child fragment manager and the view lifecycle of GalleryFragment, so it must be built
 * after that fragment's view exists.
 */
class GalleryViewPagerAdapter(fragment: GalleryFragment, val slideList: ArrayList<Slide>) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner.lifecycle
) {
    var maxPosition: Int = 0
        private set
    /**
     * Null when the fragment has no context, in which case no preload is started.
     */
    private val appContext = fragment.context?.applicationContext
    private val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
    override fun createFragment(position: Int): Fragment {
        // Creating position 2 when maxPosition is 1 raises it to 3. Revisiting a lower page leaves
        // it unchanged.
        maxPosition = maxOf(position + 1, maxPosition)
        // With 5 slides, creating position 4 makes maxPosition 5, so no preload runs once the last
        // slide is reached.
        if (maxPosition < slideList.size) {
            appContext?.let {
                // Runs off the main thread in the view lifecycle scope, so the work is cancelled
                // when the gallery's view is destroyed.
                lifecycleScope.launch(Dispatchers.Default) {
                    ComposeRecyclerView.preloadSlide(it, this@GalleryViewPagerAdapter)
                }
            }
        }
        val slide = slideList[position]
        val fragment = GalleryDetailFragment()
        fragment.arguments = bundleOf("args_slide" to slide)
        return fragment
    }

    override fun getItemCount(): Int = slideList.size
}
