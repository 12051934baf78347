// Stand-in for the old Urban Airship push library (com.urbanairship, GCM era; the registry serves
// neither it nor a later Airship with these members): a plain stand-in with the members the old
// app generation calls. No push service is reached; push settings are kept on the device.
package com.urbanairship.push;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Push settings: on/off, sound, vibration, tags and named flags, kept for the process. */
public class PushPreferences {
    boolean pushEnabled;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = true;
    Set<String> tags = new HashSet<String>();
    private final Map<String, Object> values = new HashMap<String, Object>();

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }

    public void setTags(Set<String> tags) {
        this.tags = new HashSet<String>(tags);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public String getString(String key, String defValue) {
        Object v = values.get(key);
        return v == null ? defValue : String.valueOf(v);
    }

    public void put(String key, boolean value) {
        values.put(key, value);
    }
}
