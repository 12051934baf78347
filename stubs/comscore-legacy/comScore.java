// Stand-in for the old Comscore analytics library (com.comscore.analytics.comScore), which the
// registry does not serve: a plain stand-in with the members the old app generation calls.
// Nothing is sent anywhere; foreground changes are logged.
package com.comscore.analytics;

import android.content.Context;
import android.util.Log;

public class comScore {
    public static void setAppContext(Context context) {
    }

    public static void onEnterForeground() {
        Log.d("comScore", "enter foreground");
    }

    public static void onExitForeground() {
        Log.d("comScore", "exit foreground");
    }
}
