// Stand-in for the old Urban Airship push library (com.urbanairship, GCM era; the registry serves
// neither it nor a later Airship with these members): a plain stand-in with the members the old
// app generation calls. No push service is reached; push settings are kept on the device.
package com.urbanairship.push;

import java.util.HashSet;
import java.util.Set;

/** The push registration: no push service is reached, so no APID is ever assigned. */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private final PushPreferences preferences = new PushPreferences();
    private Class<?> intentReceiver;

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
