/*
 * Lazily creates one shared analytics instance under a class lock and declares the start and
 * native display preparation calls made on it.
 */
package com.moat.analytics.mobile.nbc;

import android.app.Application;

import androidx.annotation.UiThread;

public abstract class MoatAnalytics {
    private static MoatAnalytics instance;

    public static synchronized MoatAnalytics getInstance() {
        if (null == instance) {
            try {
                // If constructing l throws, the exception goes to o.a and a w.a is stored instead,
                // so a failed first attempt still leaves an instance.
                instance = new l();
            } catch (Exception e) {
                o.a(e);
                instance = new w.a();
            }
        }

        return instance;
    }

    public abstract void start(MoatOptions options, Application application);

    public abstract void start(Application application);

    @UiThread
    public abstract void prepareNativeDisplayTracking(String adIdStr);
}
