/*
 * Places one ad view in the holder's container and ties its pause and resume to window attach and
 * detach. setAdView swaps the view in, and the attach and detach hooks later find it by type among
 * the container's children.
 */
package com.cylara.news.news.ui.adapter.viewholders

import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.home.databinding.AdBinding

/**
 * Hosts a single [NbcAdView] in the ad container, resuming it while the holder is attached
 * to the window and pausing it once detached.
 */
class AdViewHolder(val binding: AdBinding, private val  lifecycleOwner: LifecycleOwner?): BaseBindingViewHolder(binding, lifecycleOwner) {
    override fun  onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.adContainer.children.filterIsInstance<NbcAdView>().forEach { it.onResume() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.adContainer.children.filterIsInstance<NbcAdView>().forEach { it.onPause() }
    }

    fun setAdView(view: NbcAdView?) {
        lifecycleOwner?.let {
            binding.lifecycleOwner = lifecycleOwner
        }

        // Emptying the container first means each call leaves at most one ad in it, and passing
        // null simply leaves it empty.
        if (binding.adContainer.childCount > 0) {
            binding.adContainer.removeAllViews()
        }

        // A view can have only one parent, so addView throws if the ad is still attached to
        // another container.
        view?.let {
            if (it.parent != null) {
                (it.parent as? ViewGroup)?.removeView(it)
            }
        }

        view?.let {
            binding.adContainer.addView(it)
        }
    }
}
