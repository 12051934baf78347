// The build-time constants class the Android build generates for the news app.
package com.cylara.news;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "philly";
    public static final String BUILD_VARIANT = "phillyRelease";
    public static final String VERSION_NAME = "8.4.1";
    public static final String LANGUAGE = "en";
    public static final String APP_LANGUAGE = "en";
    public static final String APP_TIME_ZONE = "America/New_York";
    public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
}
