// Stand-in for Google Analytics v2 for Android (com.google.analytics.tracking.android), which the
// registry does not serve: a plain stand-in with the members the old app generation calls.
// Nothing is sent anywhere; hits are logged.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

/** Logs an uncaught exception as described by its parser, then hands it to the original handler. */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler original;
    private ExceptionParser parser;

    /**
     * Manager and context go unused; GA v2 dispatches through the manager.
     */
    public ExceptionReporter(Tracker tracker, GAServiceManager manager, Thread.UncaughtExceptionHandler original, Context context) {
        this.tracker = tracker;
        this.original = original;
    }

    public void setExceptionParser(ExceptionParser parser) {
        this.parser = parser;
    }

    public void uncaughtException(Thread t, Throwable e) {
        Log.d("GoogleAnalytics", tracker.getTrackingId() + " exception "
                + (parser != null ? parser.getDescription(t.getName(), e) : e.toString()));
        if (original != null) original.uncaughtException(t, e);
    }
}
