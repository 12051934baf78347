/*
 * Listener bound to the sunset activity; the context-available callback injects it through the
 * activity's component, and only the first callback does so.
 */
package com.cylara.news;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the sunset activity once, when its context becomes available (before onCreate's body).
 */
final class Hilt_SunsetActivity$1 implements OnContextAvailableListener {
    private final Hilt_SunsetActivity activity;

    Hilt_SunsetActivity$1(Hilt_SunsetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Because the flag flips before the injector runs, later callbacks return at once even
            // if that injection failed.
            activity.injected = true;
            ((SunsetActivity_GeneratedInjector) activity.generatedComponent()).injectSunsetActivity(UnsafeCasts.<SunsetActivity>unsafeCast(activity));
        }
    }
}
