/*
 * Listener holding the picture-in-picture activity; when its context becomes available it injects
 * the activity from the activity's component, once per instance.
 */
package com.cylara.news;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the picture-in-picture activity once, when its context becomes available (before onCreate's body).
 */
final class Hilt_PIPActivity$1 implements OnContextAvailableListener {
    private final Hilt_PIPActivity activity;

    Hilt_PIPActivity$1(Hilt_PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set ahead of injection, so a repeated callback, or one after a failed injection,
            // skips it.
            activity.injected = true;
            ((PIPActivity_GeneratedInjector) activity.generatedComponent()).injectPIPActivity(UnsafeCasts.<PIPActivity>unsafeCast(activity));
        }
    }
}
