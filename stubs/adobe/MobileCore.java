// Stand-in for the Adobe Experience Platform Mobile SDK core (com.adobe.marketing.mobile:core), which
// the registry does not serve: MobileCore keeps the application and the registered extensions and
// logs each tracked action and state with its context data instead of sending it.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    static final String TAG = "AdobeMobileCore";
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static final List<Class<? extends Extension>> extensions = new ArrayList<>();

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static void registerExtensions(List<Class<? extends Extension>> list, AdobeCallback<?> completion) {
        synchronized (extensions) {
            for (Class<? extends Extension> c : list) {
                if (!extensions.contains(c)) extensions.add(c);
            }
        }
        if (completion != null) completion.call(null);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        // Only logged at DEBUG or VERBOSE; the SDK sends the action whatever the log level.
        if (logLevel.ordinal() >= LoggingMode.DEBUG.ordinal()) Log.d(TAG, "action " + action + " " + contextData);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        if (logLevel.ordinal() >= LoggingMode.DEBUG.ordinal()) Log.d(TAG, "state " + state + " " + contextData);
    }
}
