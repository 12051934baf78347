package com.cylara.news.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.data.room.model.Tag
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Routes onboarding page actions back to the fragment that owns them: the pager fragment moves on
 * to the next page, the alert page stores a switched tag and its push subscription.
 */
class OnBoardingActionListener(private val fragment: Fragment) {

    fun goToNextPage() {
        // Does nothing when the fragment has no view or its layout has no viewPager.
        fragment.view?.findViewById<ViewPager2>(R.id.viewPager)?.let { it.currentItem = it.currentItem + 1 }
    }

    fun onTagSelectionChanged(tag: Tag?) {
        // Only the alert page stores tag changes; from any other fragment, and for a null tag,
        // this does nothing.
        val alertFragment = fragment as? OnBoardingAlertFragment ?: return
        tag ?: return
        // Runs on IO in the fragment's lifecycle scope, so it is cancelled if the fragment is
        // destroyed first.
        alertFragment.lifecycleScope.launch(Dispatchers.IO) { alertFragment.updateTagSubscription(tag, tag) }
    }
}
