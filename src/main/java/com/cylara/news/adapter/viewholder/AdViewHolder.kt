/*
 * Hosts a prebuilt ad view supplied by the model and resumes or pauses it as the row enters and
 * leaves the window.
 */
package com.cylara.news.adapter.viewholder

import android.view.ViewGroup

import androidx.core.view.children
import androidx.core.view.isNotEmpty
import androidx.lifecycle.LifecycleOwner

import com.cylara.news.shared.databinding.LayoutBoxAdBinding
import com.cylara.news.ui.view.NbcAdView

class AdViewHolder(
    private val binding: LayoutBoxAdBinding,
    private val owner: LifecycleOwner?
) : BindingViewHolder(binding, owner) {

    override fun onAttachedToWindow() {
        binding.adContainer.children
            .filterIsInstance<NbcAdView>()
            .forEach { it.onResume() }
    }

    override fun onDetachedFromWindow() {
        binding.adContainer.children
            .filterIsInstance<NbcAdView>()
            .forEach { it.onPause() }
    }

    fun setAdView(adView: NbcAdView?) {
        if (owner != null) {
            binding.setLifecycleOwner(owner)
        }
        if (binding.adContainer.isNotEmpty()) {
            binding.adContainer.removeAllViews()
        }
        // A view can have only one parent, so the ad is first detached from any previous
        // container, such as an earlier holder, before being added.
        adView?.takeIf { it.parent != null }?.let { view -> view.parent as? ViewGroup }
            ?.apply { removeView(adView) }
        // A null ad leaves the container empty.
        if (adView != null) binding.adContainer.addView(adView)
    }

}
