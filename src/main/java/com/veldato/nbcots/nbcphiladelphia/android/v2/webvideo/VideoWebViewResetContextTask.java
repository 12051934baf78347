/*
 * Logs and restores a VideoWebView's wrapper to the context it was built with; on KitKat and above
 * the reset does nothing.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

/** Reset VideoWebView's base context. */
public class VideoWebViewResetContextTask implements VideoWebViewTask {
    @Override
    public void process(VideoWebView webView) {
        Logger.logDebug("Reseting context of video web view " + webView.hashCode());
        webView.resetBaseContext();
    }
}
