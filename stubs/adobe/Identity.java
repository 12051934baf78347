// Stand-in for com.adobe.marketing.mobile.Identity (Adobe Mobile SDK identity, not served by the
// registry): the Experience Cloud id is made once on this device and kept in the app's preferences.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Identity {
    private Identity() {
    }

    /**
     * Random and local here; the SDK gets it from Adobe's server.
     */
    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        Application app = MobileCore.getApplication();
        if (app == null) {
            if (callback instanceof AdobeCallbackWithError) {
                ((AdobeCallbackWithError<String>) callback).fail(AdobeError.UNEXPECTED_ERROR);
            }
            return;
        }
        SharedPreferences prefs = app.getSharedPreferences("adobe.identity", 0);
        String ecid = prefs.getString("ecid", null);
        if (ecid == null) {
            ecid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("ecid", ecid).apply();
        }
        callback.call(ecid);
    }
}
