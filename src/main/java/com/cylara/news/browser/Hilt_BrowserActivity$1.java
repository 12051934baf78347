/*
 * Listener that injects the browser activity when its context becomes available. It sets the
 * activity's injected flag before calling the injector, so a repeated callback does nothing.
 */
package com.cylara.news.browser;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the browser activity once, when its context becomes available (before onCreate's body).
 */
final class Hilt_BrowserActivity$1 implements OnContextAvailableListener {
    /**
     * Kept so the callback can reach the activity's injected flag and its component.
     */
    private final Hilt_BrowserActivity activity;

    Hilt_BrowserActivity$1(Hilt_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((BrowserActivity_GeneratedInjector) activity.generatedComponent()).injectBrowserActivity(UnsafeCasts.<BrowserActivity>unsafeCast(activity));
        }
    }
}
