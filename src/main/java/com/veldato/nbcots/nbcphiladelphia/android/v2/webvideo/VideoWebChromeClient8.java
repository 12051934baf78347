/*
 * Handles fullscreen video for older WebViews, where the fullscreen FrameLayout's focused child is
 * a plain VideoView. onShowCustomView makes this class the VideoView's prepared, completion and
 * error listener and starts FullscreenVideoActivity. addFullscreenVideoView then places the view
 * in that Activity and attaches a MediaController bound to it. Pausing and showing controls act on
 * the VideoView and MediaController directly, without reflection. Player completion is forwarded
 * to the registered listener, which closes the Activity, while onHideCustomView only clears the
 * held references.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

/**
 * WebChromeClient for Android APIs <11
 *
 * @see VideoWebView
 */
public class VideoWebChromeClient8 extends VideoWebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    //Instance Fields
    private View fullscreenVideoView;
    private CustomViewCallback customViewCallback;
    /**
     * Created by fixFullscreenMediaControls and cleared by onHideCustomView, so it is non-null
     * only while the Activity shows the video.
     */
    private MediaController mediaControls;
    /**
     * Set only when the focused child is a VideoView; pausing and attaching controls are skipped
     * with a warning while it is null.
     */
    private VideoView videoView;

    //Constructors
    public VideoWebChromeClient8(VideoWebView videoWebView) {
        super(videoWebView);
    }

    //Override Methods
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        Logger.logDebug("VideoWebChromeClient - API <11 - onShowCustomView");
        if (view instanceof FrameLayout) {
            if (customViewCallback != null) {
                onHideCustomView();
            } else {
                fullscreenVideoView = view;
                customViewCallback = callback;
                // getFocusedChild returns null when no child has focus, which fails the instanceof
                // test below and takes the warning path.
                View video = ((FrameLayout) fullscreenVideoView).getFocusedChild();
                if (video instanceof VideoView) {
                    videoView = (VideoView) video;
                    videoView.setOnPreparedListener(this);
                    videoView.setOnCompletionListener(this);
                    videoView.setOnErrorListener(this);
                    Intent intent = FullscreenVideoActivity.createIntent(videoWebView.getContext(), this);
                    videoWebView.getContext().startActivity(intent);
                } else {
                    // Hiding here clears the view and callback just stored, so no Activity is
                    // started for a child that is not a VideoView.
                    onHideCustomView();
                    Logger.logWarning("Failed to show fullscreen video. Not instance of VideoView!?");
                }
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        Logger.logDebug("VideoWebChromeClient - API <11 - onHideCustomView");
        if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
            customViewCallback.onCustomViewHidden();
        }
        fullscreenVideoView = null;
        customViewCallback = null;
        videoView = null;
        mediaControls = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Shows controls once the player is prepared; if addFullscreenVideoView has not yet built
        // them, this only logs a warning.
        showFullscreenMediaControls();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false leaves the error unhandled, so the VideoView's default error handling
        // runs.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            // Passes the real player through; unlike the newer clients, hiding does not call the
            // listener, so player completion is what closes the Activity here.
            listener.onCompletion(mp);
        }
    }

    //API <11 Implementation Details
    protected boolean addFullscreenVideoView(FullscreenVideoActivity fullscreenVideoActivity) {
        Logger.logDebug("VideoWebChromeClient - API <11 - addFullscreenVideoView");
        boolean added = false;
        // Fails when no view is held or the view still has a parent, for example on a repeat call;
        // the Activity then finishes itself.
        if (fullscreenVideoView != null && fullscreenVideoView.getParent() == null) {
            FrameLayout fl = new FrameLayout(fullscreenVideoActivity);
            fl.setBackgroundResource(R.color.solid_black);
            fl.addView(fullscreenVideoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            fullscreenVideoActivity.setContentView(fl);
            // Controls are attached after setContentView, using the Activity as their context.
            fixFullscreenMediaControls(fullscreenVideoActivity);
            added = true;
        }
        return added;
    }

    protected void removeFullscreenVideoView() {
        Logger.logDebug("VideoWebChromeClient - API <11 - removeFullscreenVideoView");
        if (fullscreenVideoView != null) {
            ViewParent viewParent = fullscreenVideoView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(fullscreenVideoView);
            }
        }
        // This hide does not call the listener, so removal only detaches the view and clears the
        // held state.
        onHideCustomView();
    }

    protected void pauseFullscreenVideoView() {
        Logger.logDebug("VideoWebChromeClient - API <11 - pauseFullscreenVideoView");
        // videoView is null after any hide, so a pause after teardown only logs.
        if (videoView != null) {
            videoView.pause();
        } else {
            Logger.logWarning("Failed to pause fullscreen video. VideoView is null!?");
        }
    }

    protected void showFullscreenMediaControls() {
        Logger.logDebug("VideoWebChromeClient - API <11 - showFullscreenMediaControls");
        // mediaControls stays null until addFullscreenVideoView has run, and it is cleared again
        // on hide.
        if (mediaControls != null) {
            mediaControls.show();
        } else {
            Logger.logWarning("Failed to show fullscreen media controls.");
        }
    }

    private void fixFullscreenMediaControls(FullscreenVideoActivity fullscreenVideoActivity) {
        Logger.logDebug("VideoWebChromeClient - API <11 - fixFullscreenMediaControls");
        if (videoView != null) {
            //Attach new media controls bound to the fullscreen Activity
            mediaControls = new MediaController(fullscreenVideoActivity);
            // Replacing the VideoView's controller binds the new controls to the fullscreen
            // Activity's context.
            videoView.setMediaController(mediaControls);
        } else {
            Logger.logWarning("Failed to fix fullscreen media controls. VideoView is null!?");
        }
    }
}
