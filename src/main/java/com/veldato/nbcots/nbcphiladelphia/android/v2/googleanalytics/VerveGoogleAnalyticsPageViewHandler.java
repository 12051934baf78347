/*
 * Reports to a single tracker whose id comes from an app string resource instead of user
 * preferences, and reuses the parent's report methods through the overridden ensureConfiguration
 * and configure. When debug logging is off, setup also installs an uncaught-exception reporter
 * that sends full stack traces to that tracker.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.googleanalytics;

import com.google.analytics.tracking.android.ExceptionParser;
import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class VerveGoogleAnalyticsPageViewHandler extends GoogleAnalyticsPageViewHandler {

private String trackingId;

@Override
protected boolean ensureConfiguration() {
    // Unlike the parent, this does not check user preferences; configure is retried only while
    // trackingId is null or empty.
    if (!isValid(trackingId))
        return configure();
    return true;
}

@Override
protected boolean configure() {
    trackingId = app.getString(R.string.vga_id);
    if (!isValid(trackingId)) {
        return false;
    }
    mGaInstance = GoogleAnalytics.getInstance(app.getApplicationContext());
    mGaInstance.setDebug(Logger.isDebugEnabled());

    Tracker tracker = mGaInstance.getTracker(trackingId);
    tracker.setSampleRate(1.0);

    // Reached only from a successful configure, which does not run again afterwards, so the
    // handler is installed once per instance.
    if (!Logger.isDebugEnabled())
        configureExceptionReporting();

    mGaTrackers.add(tracker);

    GAServiceManager.getInstance().setDispatchPeriod(30);
    return true;
}

private void configureExceptionReporting() {
    if (!isValid(trackingId))
        return;

    Tracker tracker = mGaInstance.getTracker(trackingId);
    // The previous default handler is passed in so that the reporter forwards each exception to it
    // after reporting.
    ExceptionReporter exceptionReporter = new ExceptionReporter(tracker, GAServiceManager.getInstance(),
            Thread.getDefaultUncaughtExceptionHandler(), app.getApplicationContext());

    exceptionReporter.setExceptionParser(new StackTraceExceptionParser());

    Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
}

private class StackTraceExceptionParser implements ExceptionParser {
    @Override
    public String getDescription(String threadName, Throwable t) {
        return getStackTraceString(t);
    }

    private String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }
}
}
