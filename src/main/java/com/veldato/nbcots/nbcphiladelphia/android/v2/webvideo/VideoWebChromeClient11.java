/*
 * Handles fullscreen video by moving the page's fullscreen FrameLayout into a separate
 * FullscreenVideoActivity. onShowCustomView keeps the view and callback and starts the Activity,
 * which then calls addFullscreenVideoView to place the view on a black background and hand the
 * Activity to the web view as its base context. Pausing and showing controls reach a framework
 * video object behind the focused child through reflection, and log a warning when that lookup
 * fails. onHideCustomView drops the view and callback and calls the completion listener, which
 * closes the Activity.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * WebChromeClient for Android APIs 11-18
 *
 * @see VideoWebChromeClient19
 */
public class VideoWebChromeClient11 extends VideoWebChromeClient {
    //Instance Fields
    private View fullscreenVideoView;
    /**
     * Non-null exactly while a fullscreen view is held; onShowCustomView uses it to tell a new
     * request from a repeat one.
     */
    private CustomViewCallback customViewCallback;

    //Constructors
    public VideoWebChromeClient11(VideoWebView videoWebView) {
        super(videoWebView);
    }

    //Override Methods
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        Logger.logDebug("VideoWebChromeClient - API 11-18 - onShowCustomView");

        // Only FrameLayout views are taken, because the later methods cast the stored view to
        // FrameLayout; any other view only sets the fullscreen flag in the base class.
        if (view instanceof FrameLayout) {
            // A second show while a view is already held is treated as leaving fullscreen, so it
            // hides instead of starting another Activity.
            if (customViewCallback != null) {
                onHideCustomView();
            } else {
                fullscreenVideoView = view;
                customViewCallback = callback;
                Intent intent = FullscreenVideoActivity.createIntent(videoWebView.getContext(), this);
                videoWebView.getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        Logger.logDebug("VideoWebChromeClient - API 11-18 - onHideCustomView");
        // The callback is notified only when its class name lacks ".chromium."; in either case
        // both references are cleared right after.
        if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
            customViewCallback.onCustomViewHidden();
        }
        fullscreenVideoView = null;
        customViewCallback = null;
        // The video ended or left fullscreen: the listener (the fullscreen Activity) closes itself.
        if (listener != null) {
            // The player argument is null here, so the listener must not rely on it.
            listener.onCompletion(null);
        }
    }

    //API 11+ Implementation Details
    protected boolean addFullscreenVideoView(FullscreenVideoActivity fullscreenVideoActivity) {
        Logger.logDebug("VideoWebChromeClient - API 11-18 - addFullscreenVideoView");
        boolean added = false;
        // A view that still has a parent cannot be added to another ViewGroup, so the method
        // returns false and the Activity finishes itself.
        if (fullscreenVideoView != null && fullscreenVideoView.getParent() == null) {
            FrameLayout fl = new FrameLayout(fullscreenVideoActivity);
            fl.setBackgroundResource(R.color.solid_black);
            fl.addView(fullscreenVideoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            fullscreenVideoActivity.setContentView(fl);
            videoWebView.setBaseContext(fullscreenVideoActivity);
            added = true;
        }
        return added;
    }

    protected void removeFullscreenVideoView() {
        Logger.logDebug("VideoWebChromeClient - API 11-18 - removeFullscreenVideoView");
        if (fullscreenVideoView != null) {
            ViewParent viewParent = fullscreenVideoView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(fullscreenVideoView);
            }
        }
        // Ends with onHideCustomView, so removal also clears the callback and calls the listener.
        onHideCustomView();
    }

    protected void pauseFullscreenVideoView() {
        Logger.logDebug("VideoWebChromeClient - API 11-18 - pauseFullscreenVideoView");
        //Reach the HTML5VideoView behind the fullscreen surface via reflection and pause it
        if (fullscreenVideoView != null) {
            FrameLayout fl = (FrameLayout) fullscreenVideoView;
            View video = fl.getFocusedChild();

            try {
                // Finds the inner surface class by name and reads its enclosing-instance field
                // this$0 from the focused child. It then calls the public pause method on the
                // superclass of that field's type, since getMethod only finds public methods.
                Class videoSurfaceView_class = Class.forName("android.webkit.HTML5VideoFullScreen$VideoSurfaceView");
                Field videoSurfaceView_field = videoSurfaceView_class.getDeclaredField("this$0");
                videoSurfaceView_field.setAccessible(true);
                Class<?> html5VideoView_class = videoSurfaceView_field.getType().getSuperclass();
                Method html5VideoView_method_pause = html5VideoView_class.getMethod("pause");
                Object html5VideoView_instance = videoSurfaceView_field.get(video);
                html5VideoView_method_pause.invoke(html5VideoView_instance);
            } catch (Exception e) {
                Logger.logWarning("Failed to pause fullscreen video. Not instance of HTML5VideoView!?", e);
            }
        }
    }

    protected void showFullscreenMediaControls() {
        Logger.logDebug("VideoWebChromeClient - API 11-18 - showFullscreenMediaControls");
        if (fullscreenVideoView != null) {
            FrameLayout fl = (FrameLayout) fullscreenVideoView;
            View video = fl.getFocusedChild();

            try {
                Class videoSurfaceView_class = Class.forName("android.webkit.HTML5VideoFullScreen$VideoSurfaceView");
                Field videoSurfaceView_field = videoSurfaceView_class.getDeclaredField("this$0");
                videoSurfaceView_field.setAccessible(true);
                // Uses the enclosing class itself and reads its private mMediaController field;
                // show runs only when that field is set.
                Field mMediaController_field = videoSurfaceView_field.getType().getDeclaredField("mMediaController");
                mMediaController_field.setAccessible(true);
                Object html5VideoFullScreen_instance = videoSurfaceView_field.get(video);
                Object mMediaController_instance = mMediaController_field.get(html5VideoFullScreen_instance);
                if (mMediaController_instance != null) {
                    ((MediaController) mMediaController_instance).show();
                }
            } catch (Exception e) {
                Logger.logWarning("Failed to show fullscreen media controls. Not instance of HTML5VideoView!?", e);
            }
        } else {
            Logger.logWarning("Failed to show fullscreen media controls.");
        }
    }

}
