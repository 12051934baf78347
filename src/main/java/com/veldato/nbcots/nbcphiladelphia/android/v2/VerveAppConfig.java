package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.Context;

/**
 * Class for providing additional resource context to VerveApplication
 */

// Resources are looked up by name; if a resource is missing,
// the given default value is returned.
public class VerveAppConfig {

    /**
     * Any lookup failure, including an unknown name resolving to id 0, falls back to defValue.
     */
    public static String getString(String id, String defValue) {
        Context context = VerveApplication.getInstance().getApplicationContext();
        String string = defValue;
        try {
            string = context.getResources().getString(context.getResources().getIdentifier(id, "string", context.getPackageName()));
        } catch (Exception e) {
            // do nothing: use default value
        }
        return string;
    }

    /**
     * Same lookup by name as getString, but for bool resources.
     */
    public static boolean getBoolean(String id, boolean defValue) {
        Context context = VerveApplication.getInstance().getApplicationContext();
        boolean bool = defValue;
        try {
            bool = context.getResources().getBoolean(context.getResources().getIdentifier(id, "bool", context.getPackageName()));
        } catch (Exception e) {
            // do nothing: use default value
        }
        return bool;
    }

    /**
     * Tablets use tablet_hierarchy_identifier when it is set and non-empty; phones always use
     * app_reg_key, e.g. an empty tablet key on a tablet gives app_reg_key.
     */
    public static String getAppRegKey() {
        String app_reg_key = getString("app_reg_key", "");

        // App registration key for tablets (optional)
        String app_reg_key_tablet = getString("tablet_hierarchy_identifier", app_reg_key);

        // On phones, or if app_reg_key_tablet is empty, use the phone app_reg_key.
        if (!VerveApplication.getInstance().isTablet() || (app_reg_key_tablet.length() <= 0))
            app_reg_key_tablet = app_reg_key;

        return app_reg_key_tablet;
    }

    public static String getAppRegVersion() {
        return getString("app_reg_version", "");
    }

}
