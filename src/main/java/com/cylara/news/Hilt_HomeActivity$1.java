/*
 * Listener that keeps the home activity and, on the context-available callback, injects it through
 * the activity's component, at most once per instance.
 */
package com.cylara.news;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the home activity once, when its context becomes available (before onCreate's body).
 */
final class Hilt_HomeActivity$1 implements OnContextAvailableListener {
    private final Hilt_HomeActivity activity;

    Hilt_HomeActivity$1(Hilt_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is raised before injecting, so any later callback, even after a failed
            // injection, does nothing.
            activity.injected = true;
            ((HomeActivity_GeneratedInjector) activity.generatedComponent()).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(activity));
        }
    }
}
