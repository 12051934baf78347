/*
 * A single operation applied to a VideoWebView, such as the pause, resume and context-reset tasks.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

public interface VideoWebViewTask {
    void process(VideoWebView webView);
}
