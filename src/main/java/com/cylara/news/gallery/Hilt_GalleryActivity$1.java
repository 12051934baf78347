/*
 * Runs Hilt member injection for the gallery activity the first time its context becomes
 * available, using the activity's component.
 */
package com.cylara.news.gallery;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the gallery activity once, when its context becomes available (before onCreate's body).
 */
final class Hilt_GalleryActivity$1 implements OnContextAvailableListener {
    private final Hilt_GalleryActivity activity;

    Hilt_GalleryActivity$1(Hilt_GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag on the activity keeps a repeated callback from injecting a second
        // time.
        if (!activity.injected) {
            activity.injected = true;
            ((GalleryActivity_GeneratedInjector) activity.generatedComponent()).injectGalleryActivity(UnsafeCasts.<GalleryActivity>unsafeCast(activity));
        }
    }
}
