/*
 * Wraps WebView for in-page video playback across platform versions. Below KitKat it builds the
 * view on a MutableContextWrapper so its base context can be swapped and later restored, and it
 * installs a version-specific chrome client that cannot then be replaced. Tasks drive it through
 * setBaseContext/resetBaseContext, pause and resume, and pause is skipped during fullscreen video.
 * destroy drops the stored context, wrapper and chrome client before the platform teardown.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.lang.reflect.Method;

public class VideoWebView extends WebView {

    /**
     * True on KitKat (API 19) and above; it picks both the constructor argument and whether a
     * context wrapper is kept.
     */
    private static final boolean SDK_19 = Build.VERSION.SDK_INT >= VERSION_CODES.KITKAT;

    private Context context;
    private MutableContextWrapper contextWrapper;
    private VideoWebChromeClient videoWebChromeClient;

    public VideoWebView(Context context) {
        // Below KitKat the view is built on a new MutableContextWrapper around the given context,
        // and init later reads it back through getContext().
        super(SDK_19 ? context : new MutableContextWrapper(context));
        init(context);
    }

    public VideoWebView(Context context, AttributeSet attrs) {
        super(SDK_19 ? context : new MutableContextWrapper(context), attrs);
        init(context);
    }

    public VideoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(SDK_19 ? context : new MutableContextWrapper(context), attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The original context is kept so resetBaseContext can put it back after setBaseContext
        // has swapped it.
        this.context = context;
        // The cast holds because the constructors pass a MutableContextWrapper to super whenever
        // SDK_19 is false; on KitKat and above the field stays null, which makes both base-context
        // methods do nothing.
        this.contextWrapper = (SDK_19) ? null : (MutableContextWrapper) getContext();
        // On KitKat and above no chrome client is created, so null is installed and pause never
        // sees fullscreen mode.
        if (Build.VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
        	    videoWebChromeClient = new VideoWebChromeClient11(this);
            } else {
                videoWebChromeClient = new VideoWebChromeClient8(this);
            }
        }
        // Calls super because this class's setWebChromeClient always throws, so callers cannot
        // replace the client chosen here.
        super.setWebChromeClient(videoWebChromeClient);
    }

    @Override
    public final void setWebChromeClient(WebChromeClient client) {
        throw new IllegalStateException("VideoWebView is using VideoWebChromeClient. Don't override it!");
    }

    /** Set the base context of the mutable context wrapper (below KitKat only). */
    public void setBaseContext(Context context) {
        if (contextWrapper != null) {
            contextWrapper.setBaseContext(context);
        }
    }

    /** Reset mutable context wrapper */
    public void resetBaseContext() {
        if (contextWrapper != null) {
            contextWrapper.setBaseContext(context);
        }
    }

    /** Resume WebView - start playback again. */
    @SuppressLint("NewApi")
    public void resume() {
        if (Build.VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
            onResume();
        } else {
            // Below Honeycomb onResume is looked up by reflection; any failure is swallowed, and
            // resume then does nothing.
            try {
                Method resumeWebView = WebView.class.getMethod("onResume");
                resumeWebView.invoke(this);
            } catch (Exception ignored) {
            }
        }
    }

    /** Pause WebView - stops running code & pause any playback. */
    @SuppressLint("NewApi")
    public void pause() {
        // don't pause while in fullscreen video mode
        if (videoWebChromeClient != null && videoWebChromeClient.isInFullscreenVideoMode()) {
            Logger.logDebug("Pausing video web view " + hashCode() + " - CANCELED!!!");
        }
        // otherwise pause normally
        else {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
                onPause();
            } else {
                try {
                    Method pauseWebView = WebView.class.getMethod("onPause");
                    pauseWebView.invoke(this);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** @see android.webkit.WebView#destroy() **/
    @Override
    public void destroy() {
        // clear context wrapper
        context = null;
        // After this both base-context methods do nothing, and pause always takes the normal path
        // because the chrome client is null.
        contextWrapper = null;
        if (videoWebChromeClient != null) {
            videoWebChromeClient.destroy();
            videoWebChromeClient = null;
        }
        // parent's destroy
        super.destroy();
    }

}
