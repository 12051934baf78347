/*
 * Hosts a web view carried by the model and resumes or pauses it as the row enters and leaves the
 * window.
 */
package com.cylara.news.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner

import com.cylara.news.shared.databinding.LayoutWebviewBinding
import com.cylara.news.browser.NbcWebView

class CustomHtmlViewHolder(
    private val binding: LayoutWebviewBinding,
    private val owner: LifecycleOwner?
) : BindingViewHolder(binding, owner) {

    override fun onAttachedToWindow() {
        binding.webviewContainer.children
            .filterIsInstance<NbcWebView>()
            .forEach { it.onResume() }
    }

    override fun onDetachedFromWindow() {
        binding.webviewContainer.children
            .filterIsInstance<NbcWebView>()
            .forEach { it.onPause() }
    }

    fun setWebView(webView: View) {
        if (owner != null) {
            binding.setLifecycleOwner(owner)
        }
        // Any earlier web view is cleared. The new one is taken off its former parent, because
        // addView fails on a view that already has a parent.
        if (binding.webviewContainer.childCount > 0) {
            binding.webviewContainer.removeAllViews()
        }
        (webView.parent as? ViewGroup)?.removeView(webView)
        binding.webviewContainer.addView(webView)
    }
}
