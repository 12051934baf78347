/*
 * Gives the same fullscreen flow for newer WebViews. A FrameLayout from onShowCustomView is kept
 * with its callback, FullscreenVideoActivity is started, and addFullscreenVideoView places the
 * view on a black background in that Activity. Unlike the API 11 client it leaves the web view's
 * base context alone, and pausing reaches a ContentVideoView by reflection instead of an
 * HTML5VideoView. showFullscreenMediaControls only logs a warning when no view is held. The
 * fixFullscreenMediaControls variants share one reflective path: from the focused child's
 * enclosing-instance field to the ContentVideoView, then to its controls.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * WebChromeClient for Android APIs 19+
 *
 * @see com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo.VideoWebView
 */
public class VideoWebChromeClient19 extends VideoWebChromeClient {
    //Instance Fields
    private View fullscreenVideoView;
    /**
     * Non-null exactly between a successful show and the next hide; a second show while it is set
     * is turned into a hide.
     */
    private CustomViewCallback customViewCallback;

    //Constructors
    public VideoWebChromeClient19(VideoWebView videoWebView) {
        super(videoWebView);
    }

    //Override Methods
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        Logger.logDebug("VideoWebChromeClient - API 19+ - onShowCustomView");
        // Non-FrameLayout views are ignored apart from the base class's flag, because every later
        // method casts the stored view to FrameLayout.
        if (view instanceof FrameLayout) {
            if (customViewCallback != null) {
                onHideCustomView();
            } else {
                fullscreenVideoView = view;
                customViewCallback = callback;
                // The web view's own context starts the Activity, and createIntent stores this
                // client statically so the new Activity can find it in onCreate.
                Intent intent = FullscreenVideoActivity.createIntent(videoWebView.getContext(), this);
                videoWebView.getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        Logger.logDebug("VideoWebChromeClient - API 19+ - onHideCustomView");
        // Only callbacks whose class name lacks ".chromium." are told the view was hidden; the
        // stored view and callback are cleared in every case.
        if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
            customViewCallback.onCustomViewHidden();
        }
        fullscreenVideoView = null;
        customViewCallback = null;
        // The video ended or left fullscreen: the listener (the fullscreen Activity) closes itself.
        if (listener != null) {
            // Passes a null player; the fullscreen Activity only calls finish, so the argument is
            // not needed there.
            listener.onCompletion(null);
        }
    }

    //API 11+ Implementation Details
    protected boolean addFullscreenVideoView(FullscreenVideoActivity fullscreenVideoActivity) {
        Logger.logDebug("VideoWebChromeClient - API 19+ - addFullscreenVideoView");
        boolean added = false;
        // Fails when no view is held or the view still has a parent, such as on a repeat call; a
        // false result makes the Activity finish.
        if (fullscreenVideoView != null && fullscreenVideoView.getParent() == null) {
            FrameLayout fl = new FrameLayout(fullscreenVideoActivity);
            fl.setBackgroundResource(R.color.solid_black);
            fl.addView(fullscreenVideoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            fullscreenVideoActivity.setContentView(fl);
            // Runs after setContentView so the view is already inside the Activity when controls
            // would be set up.
            fixFullscreenMediaControls(fullscreenVideoActivity);
            added = true;
        }
        return added;
    }

    protected void removeFullscreenVideoView() {
        Logger.logDebug("VideoWebChromeClient - API 19+ - removeFullscreenVideoView");
        if (fullscreenVideoView != null) {
            ViewParent viewParent = fullscreenVideoView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(fullscreenVideoView);
            }
        }
        // Detaching from the parent first lets the same view be added again on a later show; the
        // hide then clears state and notifies the listener.
        onHideCustomView();
    }

    protected void pauseFullscreenVideoView() {
        Logger.logDebug("VideoWebChromeClient - API 19+ - pauseFullscreenVideoView");
        //Reach the ContentVideoView behind the fullscreen surface via reflection and pause it
        if (fullscreenVideoView != null) {
            // The cast holds because onShowCustomView stores only FrameLayout views.
            FrameLayout fl = (FrameLayout) fullscreenVideoView;
            View video = fl.getFocusedChild();

            try {
                // The surface class is nested inside ContentVideoView, and its this$0 field holds
                // the enclosing ContentVideoView instance.
                Class videoSurfaceView_class = Class.forName("com.android.org.chromium.content.browser.ContentVideoView$VideoSurfaceView");
                Field videoSurfaceView_field = videoSurfaceView_class.getDeclaredField("this$0");
                videoSurfaceView_field.setAccessible(true);
                Class<?> contentVideoView_class = videoSurfaceView_field.getType();
                Method contentVideoView_method_pause = contentVideoView_class.getMethod("pause");
                // If the focused child is not that surface class, or is null, Field.get throws,
                // and the catch below logs the failure instead of propagating it.
                Object contentVideoView_instance = videoSurfaceView_field.get(video);
                contentVideoView_method_pause.invoke(contentVideoView_instance);
            } catch (Exception e) {
                Logger.logWarning("Failed to pause fullscreen video. Not instance of ContentVideoView!?", e);
            }
        }
    }

    protected void showFullscreenMediaControls() {
        Logger.logDebug("VideoWebChromeClient - API 19+ - showFullscreenMediaControls");
        // Controls are not shown here; a held view produces no action, and a missing one only a
        // warning.
        if (fullscreenVideoView == null) {
            Logger.logWarning("Failed to show fullscreen media controls.");
        }
    }

    /**
     * Called once from addFullscreenVideoView after the view is in place.
     */
    private void fixFullscreenMediaControls(FullscreenVideoActivity fullscreenVideoActivity) {
        Logger.logDebug("VideoWebChromeClient - API 19+ - fixFullscreenMediaControls");
        //Only logs; the reflective variants below are not used
    }

    private void fixFullscreenMediaControls_1(FullscreenVideoActivity fullscreenVideoActivity) {
        Logger.logDebug("VideoWebChromeClient - API 19+ - fixFullscreenMediaControls");
        //Attach new FullScreenControls to the ContentVideoView via reflection, then enable and show them

        if (fullscreenVideoView != null) {
            FrameLayout fl = (FrameLayout) fullscreenVideoView;
            View video = fl.getFocusedChild();

            try {
                Class videoSurfaceView_class = Class.forName("com.android.org.chromium.content.browser.ContentVideoView$VideoSurfaceView");
                Field videoSurfaceView_field = videoSurfaceView_class.getDeclaredField("this$0");
                videoSurfaceView_field.setAccessible(true);
                Class<?> contentVideoView_class = videoSurfaceView_field.getType();
                // getDeclaredMethod with setAccessible reaches setControls even if it is not
                // public. Its parameter type is also looked up by name, so a missing class throws
                // and is logged below.
                Method contentVideoView_method_setControls = contentVideoView_class.getDeclaredMethod("setControls", Class.forName("com.android.org.chromium.content.browser.ContentVideoViewControls"));
                contentVideoView_method_setControls.setAccessible(true);
                Class<?> fullScreenControls_class = Class.forName("com.android.org.chromium.content.browser.ContentVideoView$FullScreenControls");
                // The controls are built through a public constructor taking a Context and a View:
                // the fullscreen Activity and the ContentVideoView.
                Constructor<?> fullScreenControls_constructor = fullScreenControls_class.getConstructor(Context.class, View.class);
                Method fullScreenControls_method_setEnabled = fullScreenControls_class.getMethod("setEnabled", boolean.class);
                Method fullScreenControls_method_show = fullScreenControls_class.getMethod("show");
                Object contentVideoView_instance = videoSurfaceView_field.get(video);
                Object fullScreenControls_instance = fullScreenControls_constructor.newInstance(fullscreenVideoActivity, contentVideoView_instance);
                // The controls are attached to the video before setEnabled and show, so they are
                // wired to the player when they appear.
                contentVideoView_method_setControls.invoke(contentVideoView_instance, fullScreenControls_instance);
                fullScreenControls_method_setEnabled.invoke(fullScreenControls_instance, true);
                fullScreenControls_method_show.invoke(fullScreenControls_instance);
            } catch (Exception e) {
                Logger.logWarning("Failed to fix fullscreen media controls. Not instance of ContentVideoView!?", e);
            }
        }
    }

    private void fixFullscreenMediaControls_2(FullscreenVideoActivity fullscreenVideoActivity) {
        Logger.logDebug("VideoWebChromeClient - API 19+ - fixFullscreenMediaControls");
        //Enable and show the ContentVideoView's existing mControls via reflection

        if (fullscreenVideoView != null) {
            FrameLayout fl = (FrameLayout) fullscreenVideoView;
            View video = fl.getFocusedChild();

            try {
                Class videoSurfaceView_class = Class.forName("com.android.org.chromium.content.browser.ContentVideoView$VideoSurfaceView");
                Field videoSurfaceView_field = videoSurfaceView_class.getDeclaredField("this$0");
                videoSurfaceView_field.setAccessible(true);
                // Reads the ContentVideoView's existing private mControls field instead of
                // building new controls.
                Field mControls_field = videoSurfaceView_field.getType().getDeclaredField("mControls");
                mControls_field.setAccessible(true);
                Class<?> contentVideoViewControls_class = Class.forName("com.android.org.chromium.content.browser.ContentVideoViewControls");
                Method contentVideoViewControls_method_setEnabled = contentVideoViewControls_class.getMethod("setEnabled", boolean.class);
                Method contentVideoViewControls_method_show = contentVideoViewControls_class.getMethod("show");
                Object contentVideoView_instance = videoSurfaceView_field.get(video);
                // If mControls is null, the following invoke calls throw on the null target and
                // the failure is logged by the catch.
                Object contentVideoViewControls_instance = mControls_field.get(contentVideoView_instance);
                contentVideoViewControls_method_setEnabled.invoke(contentVideoViewControls_instance, true);
                contentVideoViewControls_method_show.invoke(contentVideoViewControls_instance);
            } catch (Exception e) {
                Logger.logWarning("Failed to fix fullscreen media controls. Not instance of ContentVideoView!?", e);
            }
        }
    }
}
