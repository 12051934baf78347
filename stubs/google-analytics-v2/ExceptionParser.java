// Stand-in for Google Analytics v2 for Android (com.google.analytics.tracking.android), which the
// registry does not serve: a plain stand-in with the members the old app generation calls.
// Nothing is sent anywhere; hits are logged.
package com.google.analytics.tracking.android;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable t);
}
