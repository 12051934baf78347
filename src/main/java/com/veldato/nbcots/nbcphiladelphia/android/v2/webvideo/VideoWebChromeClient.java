package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Base Class for WebChromeClients which is responsible for setting up
 * and referencing a CompletionListener, keeping track of which views are
 * visible on the screen, and delegating to API specific helper methods in subclasses.
 *
 * @see VideoWebView
 */
public abstract class VideoWebChromeClient extends WebChromeClient {
    /**
     * Set by FullscreenVideoActivity and cleared by it when it finishes; may be null.
     */
    protected MediaPlayer.OnCompletionListener listener;
    protected VideoWebView videoWebView;
    /**
     * Tracks whether WebView has a custom view showing; the subclasses read their own fields
     * instead.
     */
    private boolean inFullscreenVideoMode = false;

    //Constructors
    public VideoWebChromeClient(VideoWebView videoWebView) {
        this.videoWebView = videoWebView;
    }

    //Instance Methods
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.listener = listener;
    }

    public boolean isInFullscreenVideoMode() {
        return inFullscreenVideoMode;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The orientation request is ignored and handled like the two-argument form.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        inFullscreenVideoMode = true;
    }

    @Override
    public void onHideCustomView() {
        inFullscreenVideoMode = false;
    }

    /**
     * Drops references so the client no longer holds the WebView or the Activity.
     */
    public void destroy() {
        videoWebView = null;
        listener = null;
    }

    //API Specific Methods
    protected abstract boolean addFullscreenVideoView(FullscreenVideoActivity fullscreenVideoActivity);

    protected abstract void removeFullscreenVideoView();

    protected abstract void pauseFullscreenVideoView();

    protected abstract void showFullscreenMediaControls();
}
