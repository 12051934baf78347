/*
 * Hosts one web view in the row's container. setWebView clears the container, takes the incoming
 * view off any former parent and adds it. The attach and detach hooks then resume or pause every
 * NbcWebView child.
 */
package com.cylara.news.news.ui.adapter.viewholders

import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.browser.NbcWebView
import com.cylara.news.home.databinding.CustomHtmlBinding

class CustomHtmlViewHolder(val binding: CustomHtmlBinding, private val  lifecycleOwner: LifecycleOwner?): BaseBindingViewHolder(binding, lifecycleOwner) {
    override fun  onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.webViewContainer.children.filterIsInstance<NbcWebView>().forEach { it.onResume() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.webViewContainer.children.filterIsInstance<NbcWebView>().forEach { it.onPause() }
    }

    fun setWebView(view: NbcWebView?) {
        // The binding's lifecycle owner is set only when one was given, so a null owner keeps any
        // earlier value.
        lifecycleOwner?.let {
            binding.lifecycleOwner = lifecycleOwner
        }

        if (binding.webViewContainer.childCount > 0) {
            binding.webViewContainer.removeAllViews()
        }

        // Removing it from its old parent avoids the exception addView throws for a view that
        // already has a parent.
        view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        view?.let {
            binding.webViewContainer.addView(it)
        }
    }
}
