// Stand-in for the old Urban Airship push library (com.urbanairship, GCM era; the registry serves
// neither it nor a later Airship with these members): a plain stand-in with the members the old
// app generation calls. No push service is reached; push settings are kept on the device.
// Also the current SDK's push manager as far as its notification-permission check reads it (stored
// flags, privacy features, app foreground, readiness, config options, the permissions manager).
package com.urbanairship.push;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.PreferenceDataStore;
import com.urbanairship.PrivacyManager;
import com.urbanairship.app.ActivityMonitor;
import com.urbanairship.config.AirshipRuntimeConfig;
import com.urbanairship.permission.PermissionsManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The push registration: no push service is reached, so no APID is ever assigned. */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private final PushPreferences preferences = new PushPreferences();
    private Class<?> intentReceiver;

    public static final Executor PUSH_EXECUTOR = Executors.newSingleThreadExecutor();
    public final PreferenceDataStore preferenceDataStore = new PreferenceDataStore();
    public final PrivacyManager privacyManager = new PrivacyManager();
    public final ActivityMonitor activityMonitor = new ActivityMonitor();
    public final PermissionsManager permissionsManager = new PermissionsManager();
    public final AirshipRuntimeConfig runtimeConfig = new AirshipRuntimeConfig(new AirshipConfigOptions());
    public volatile boolean isAirshipReady;

    public static PushManager shared() {
        return instance;
    }

    public static void enablePush() {
        instance.preferences.pushEnabled = true;
    }

    public static void disablePush() {
        instance.preferences.pushEnabled = false;
    }

    public PushPreferences getPreferences() {
        return preferences;
    }

    public void setIntentReceiver(Class<?> receiver) {
        intentReceiver = receiver;
    }

    public String getAPID() {
        return null;
    }

    public Set<String> getTags() {
        return new HashSet<String>(preferences.tags);
    }

    public void setTags(Set<String> tags) {
        preferences.setTags(tags);
    }
}
