/*
 * Logs and pauses a VideoWebView; the view itself skips the pause while its chrome client is in
 * fullscreen video mode.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

/** Pause the VideoWebView. */
public class VideoWebViewPauseTask implements VideoWebViewTask {
    @Override
    public void process(VideoWebView webView) {
        // pause
        Logger.logDebug("Pausing video web view " + webView.hashCode());
        webView.pause();
    }
}
