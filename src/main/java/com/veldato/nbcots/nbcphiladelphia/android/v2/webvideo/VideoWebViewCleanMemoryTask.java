/*
 * Clears video and WebView state held in static fields of hidden android.webkit classes, through
 * reflection, on versions below KitKat only. process chooses between two paths. The Ice Cream
 * Sandwich path stops and releases the current HTML5 video view and unlinks its proxy. The older
 * path empties the static config callback of the browser frame. Failures in lookup or access are
 * swallowed, so on platforms without these internals the call does nothing, or stops part-way.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.webvideo;

import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.webkit.WebView;

import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class VideoWebViewCleanMemoryTask {

    public void process() {
        Logger.logDebug("Cleaning memory");
        if(Build.VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On KitKat and above neither path runs, so the task only logs.
                cleanMemory14();
            } else {
                cleanMemory8();
            }
        }
    }

    private void cleanMemory14() {
        Class<?> html5VideoView_class;
        Class<?> html5VideoViewProxy_class;
        Class<?> videoPlayer_class;
        Field field_mCurrentProxy;
        Object mCurrentProxy;
        Field field_mHTML5VideoView;
        Object mHTML5VideoView;
        try {
            // get classes
            html5VideoView_class = Class.forName("android.webkit.HTML5VideoView");
            html5VideoViewProxy_class = Class.forName("android.webkit.HTML5VideoViewProxy");
            videoPlayer_class = Class.forName("android.webkit.HTML5VideoViewProxy$VideoPlayer");

            // get VideoPlayer's current proxy
            field_mCurrentProxy = videoPlayer_class.getDeclaredField("mCurrentProxy");
            field_mCurrentProxy.setAccessible(true);
            // get(null) reads a static field; the proxy is read before the video view is touched
            // because pauseAndDispatch takes it as its argument.
            mCurrentProxy = field_mCurrentProxy.get(null);

            // get HTML5VideoView instance
            field_mHTML5VideoView = videoPlayer_class.getDeclaredField("mHTML5VideoView");
            field_mHTML5VideoView.setAccessible(true);
            mHTML5VideoView = field_mHTML5VideoView.get(null);

            // Each of the three calls below tolerates only a missing method. Any other failure,
            // such as an exception thrown by the invoked method, falls to the outer catch and
            // skips every remaining step, including nulling both static fields.
            if (mHTML5VideoView != null) {
                // pauseAndDispatch
                try {
                    Method pauseAndDispatch = html5VideoView_class.getDeclaredMethod("pauseAndDispatch", html5VideoViewProxy_class);
                    pauseAndDispatch.setAccessible(true);
                    pauseAndDispatch.invoke(mHTML5VideoView, mCurrentProxy);
                } catch (NoSuchMethodException ignored) {
                }
                // release
                try {
                    Method release = html5VideoView_class.getDeclaredMethod("release");
                    release.setAccessible(true);
                    release.invoke(mHTML5VideoView);
                } catch (NoSuchMethodException ignored) {
                }
                // reset
                try {
                    Method reset = html5VideoView_class.getDeclaredMethod("reset");
                    reset.setAccessible(true);
                    reset.invoke(mHTML5VideoView);
                } catch (NoSuchMethodException ignored) {
                }
                // reset mHTML5VideoView to null
                field_mHTML5VideoView.set(null, null);
            }

            // Clears the web view reference inside the proxy first, then drops the static
            // reference to the proxy itself.
            if (mCurrentProxy != null) {
                // clear mWebView of mCurrentProxy
                Field field_mWebView = html5VideoViewProxy_class.getDeclaredField("mWebView");
                field_mWebView.setAccessible(true);
                field_mWebView.set(mCurrentProxy, null);
                // reset mCurrentProxy to null
                field_mCurrentProxy.set(null, null);
            }
        } catch (Exception ignored) {
            // internals not available on the current platform
        }
    }

    private void cleanMemory8() {
        Field field_mWebViewCore;
        Field field_mBrowserFrame;
        Field field_sConfigCallback;
        Object sConfigCallback;
        Field field_mHandlers;
        Object mHandlers;
        Field field_mWindowManager;
        try {
            // get mBrowserFrame field of mWebViewCore's type
            field_mWebViewCore = WebView.class.getDeclaredField("mWebViewCore");
            // mWebViewCore and mBrowserFrame are used only through getType() to reach their
            // declared classes, so they need no setAccessible.
            field_mBrowserFrame = field_mWebViewCore.getType().getDeclaredField("mBrowserFrame");

            // get sConfigCallback of mBrowserFrame
            field_sConfigCallback = field_mBrowserFrame.getType().getDeclaredField("sConfigCallback");
            field_sConfigCallback.setAccessible(true);
            sConfigCallback = field_sConfigCallback.get(null);
            if (sConfigCallback != null) {
                // clean callback's handlers
                field_mHandlers = field_sConfigCallback.getType().getDeclaredField("mHandlers");
                field_mHandlers.setAccessible(true);
                mHandlers = field_mHandlers.get(sConfigCallback);
                if (mHandlers != null) {
                    ((ArrayList<?>) mHandlers).clear();
                }
                // clean callback's mWindowManager
                field_mWindowManager = field_sConfigCallback.getType().getDeclaredField("mWindowManager");
                field_mWindowManager.setAccessible(true);
                field_mWindowManager.set(sConfigCallback, null);
                // clean callback
                field_sConfigCallback.set(null, null);
            }
        } catch (Exception ignored) {
        }
    }

}
