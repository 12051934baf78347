/*
 * Logs the web view's hash code at debug level, then destroys it; after destroy the view can't be
 * used again.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

/** Destroy the VideoWebView. */
public class VideoWebViewDestroyTask implements VideoWebViewTask {
    @Override
    public void process(VideoWebView webView) {
        Logger.logDebug("Destroying video web view " + webView.hashCode());
        webView.destroy();
    }
}
