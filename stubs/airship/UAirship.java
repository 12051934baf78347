// Stand-in for the Airship push SDK (com.urbanairship.android:urbanairship-core), which the
// registry does not serve: the shared instance with its channel, push manager and privacy manager,
// taken off by the app's autopilot (Autopilot.automaticTakeOff) or by the old generation's own call.
// The channel keeps its tags in memory for the process; nothing is registered with a push service.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final UAirship instance = new UAirship();
    private static Context applicationContext;

    private final AirshipChannel channel = new AirshipChannel();
    /** The take-off options, kept while the instance is flying. */
    private AirshipConfigOptions airshipConfigOptions;

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return PushManager.shared();
    }

    public PrivacyManager getPrivacyManager() {
        return PushManager.shared().getPrivacyManager();
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    public boolean isFlying() {
        return airshipConfigOptions != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void takeOff(Application application, AirshipConfigOptions options) {
        applicationContext = application.getApplicationContext();
        instance.airshipConfigOptions = options;
    }

    public static void land() {
        instance.airshipConfigOptions = null;
    }

    public static UAirship shared() {
        return instance;
    }

    /** The stand-in is ready at once, so the callback runs before this returns. */
    public static void shared(OnReadyCallback callback) {
        callback.onAirshipReady(instance);
    }
}
