// Stand-in for Urban Airship's push manager (com.urbanairship: the old GCM-era library and the later
// urbanairship-core; the registry serves neither with these members): a plain stand-in with the
// members the old app generation calls (shared instance, push settings kept on the device) and the
// state the new app's notification-permission check reads (stored flags, privacy features, app
// foreground, readiness, config options) with the permissions manager it prompts through; and
// what the new app's autopilot sets (user notifications on, its notification provider, its push,
// notification and token listeners), which stubs/airship IncomingPush and NotificationProxyActivity use.
package com.urbanairship.push;

import com.urbanairship.PreferenceDataStore;
import com.urbanairship.PrivacyManager;
import com.urbanairship.app.ActivityMonitor;
import com.urbanairship.config.AirshipRuntimeConfig;
import com.urbanairship.permission.PermissionsManager;
import com.urbanairship.push.notifications.NotificationProvider;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The push registration: no push service is reached, so no APID is ever assigned. */
public class PushManager {
    public static final Executor PUSH_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final PushManager instance = new PushManager(null, new PrivacyManager(), null, null, null);
    private final PreferenceDataStore preferenceDataStore;
    private final PrivacyManager privacyManager;
    private final ActivityMonitor activityMonitor;
    private final PermissionsManager permissionsManager;
    private final AirshipRuntimeConfig runtimeConfig;
    private volatile boolean airshipReady;
    private final PushPreferences preferences = new PushPreferences();
    private Class<?> intentReceiver;
    private volatile String pushToken;
    private volatile boolean userNotificationsEnabled;
    private volatile NotificationProvider notificationProvider;
    private volatile NotificationListener notificationListener;
    final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushTokenListener> pushTokenListeners = new CopyOnWriteArrayList<>();

    public PushManager(PreferenceDataStore preferenceDataStore, PrivacyManager privacyManager,
            ActivityMonitor activityMonitor, PermissionsManager permissionsManager, AirshipRuntimeConfig runtimeConfig) {
        this.preferenceDataStore = preferenceDataStore;
        this.privacyManager = privacyManager;
        this.activityMonitor = activityMonitor;
        this.permissionsManager = permissionsManager;
        this.runtimeConfig = runtimeConfig;
    }

    public PreferenceDataStore getPreferenceDataStore() { return preferenceDataStore; }
    public PrivacyManager getPrivacyManager() { return privacyManager; }
    public ActivityMonitor getActivityMonitor() { return activityMonitor; }
    public PermissionsManager getPermissionsManager() { return permissionsManager; }
    public AirshipRuntimeConfig getRuntimeConfig() { return runtimeConfig; }
    public boolean isAirshipReady() { return airshipReady; }
    public void setAirshipReady(boolean ready) { airshipReady = ready; }

    public static PushManager shared() {
        return instance;
    }

    /**
     * Only sets the flag on the shared instance; the library also registered with GCM for pushes.
     */
    public static void enablePush() {
        instance.preferences.pushEnabled = true;
    }

    public static void disablePush() {
        instance.preferences.pushEnabled = false;
    }

    public PushPreferences getPreferences() {
        return preferences;
    }

    /**
     * Stored only; no intent reaches the receiver here, while the library broadcast push and
     * registration events to it.
     */
    public void setIntentReceiver(Class<?> receiver) {
        intentReceiver = receiver;
    }

    /** The token the push provider last handed over (PushProviderBridge), or null if none. */
    public String getPushToken() { return pushToken; }
    void setPushToken(String token) {
        pushToken = token;
        if (token != null) {
            for (PushTokenListener listener : pushTokenListeners) listener.onPushTokenUpdated(token);
        }
    }

    public boolean getUserNotificationsEnabled() { return userNotificationsEnabled; }
    public void setUserNotificationsEnabled(boolean enabled) { userNotificationsEnabled = enabled; }
    public NotificationProvider getNotificationProvider() { return notificationProvider; }
    public void setNotificationProvider(NotificationProvider provider) { notificationProvider = provider; }
    public NotificationListener getNotificationListener() { return notificationListener; }
    public void setNotificationListener(NotificationListener listener) { notificationListener = listener; }
    public void addPushListener(PushListener listener) { pushListeners.add(listener); }
    public void addPushTokenListener(PushTokenListener listener) { pushTokenListeners.add(listener); }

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
