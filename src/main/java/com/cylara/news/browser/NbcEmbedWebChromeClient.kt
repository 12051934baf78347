package com.cylara.news.browser

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Shows a web page's custom view (a full-screen embed, such as a video) over the activity, and
 * tells onCustomViewShown whether one is shown, so back can hide it.
 */
class NbcEmbedWebChromeClient(
    private val activity: Activity,
    private val onCustomViewShown: (Boolean) -> Any?,
) : WebChromeClient() {

    var customViewCallback: CustomViewCallback? = null
        private set

    private var customView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second custom view is refused at once while one is shown, so only one overlay exists.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        onCustomViewShown(true)
    }

    override fun onHideCustomView() {
        // Returns early when nothing is shown, so the callback and listener fire once per shown
        // view.
        val view = customView ?: return
        (activity.window.decorView as ViewGroup).removeView(view)
        customView = null
        // The view is removed first, and only then is the page told it is hidden.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        onCustomViewShown(false)
    }
}
