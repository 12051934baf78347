// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

import java.util.HashMap;
import java.util.Map;

/** Settings the content service sends with the registration (name to value). */
public class UserPreferences {
    private final Map<String, String> values = new HashMap<String, String>();

    public String getValue(String key, String defValue) {
        String v = values.get(key);
        return v == null ? defValue : v;
    }

    public boolean getBoolean(String key, boolean defValue) {
        String v = values.get(key);
        return v == null ? defValue : Boolean.parseBoolean(v);
    }

    public int getInt(String key, int defValue) {
        try {
            return Integer.parseInt(values.get(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
