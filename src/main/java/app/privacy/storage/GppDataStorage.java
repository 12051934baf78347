/*
 * Maps each GPP preference key to a value-type code and uses that table to write, clear and export
 * the keys in the app's default shared preferences. The constructor points the holder at the
 * default preferences and sets the context before filling the table, because one table entry
 * depends on a setting read through that context. saveGppData writes the header values,
 * copyJsonValue copies one key out of a JSON object, clearStaleKeys deletes every table key that
 * is present, and moveStoredValuesTo copies present values into a JSON object by their type code
 * and then deletes them.
 */
package app.privacy.storage;

import app.privacy.sdk.internal.util.StringUtils;
import app.privacy.sdk.internal.util.prefs.ConsentStorage;
import app.privacy.sdk.internal.util.prefs.PreferencesHolder;

import android.content.Context;
import android.preference.PreferenceManager;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.RememberHelper;

/**
 * Keeps the IAB GPP values in the default shared preferences.
 */
public class GppDataStorage {

    public final Context context;

    /**
     * Every read and write in this class goes through this holder's preferences field, which the
     * constructor sets once.
     */
    public final PreferencesHolder prefsHolder;

    // Value type of each GPP key: 10 for int, 30 for string.
    public final HashMap keyTypes;

    public GppDataStorage(Context context) {
        keyTypes = new HashMap();
        prefsHolder = new PreferencesHolder();
        prefsHolder.preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        // Must be assigned before initKeyTypes runs, since that method builds a ConsentStorage
        // from the context to pick one key name.
        this.context = context;
        initKeyTypes();
    }

    /**
     * Removes every known GPP key from the shared preferences.
     */
    public final void clearStaleKeys() {
        // An empty table is refilled first so the removal loop still has the full key set to work
        // through.
        if (keyTypes.isEmpty()) initKeyTypes();

        if (!keyTypes.keySet().isEmpty()) {
            for (String key : ((HashMap<String, Integer>) keyTypes).keySet()) {
                if (!StringUtils.isNullOrEmpty(key)) {

                    // Keys that were never stored are skipped, and each removal is committed on
                    // its own with apply(), which writes asynchronously.
                    if (prefsHolder.preferences.contains(key)) {
                        prefsHolder.preferences.edit().remove(key)
                                .apply();
                    }
                }
            }
        }
    }

    /**
     * Each value goes to a fixed key that is also listed in the table, so clearStaleKeys and
     * moveStoredValuesTo find it later. The version is always stored as 1, whatever the inputs.
     */
    public final void saveGppData(String gppString, String gppSecIds, String currentGppSecId) {

        OTLogger.a(3, "GppDataStorage", "Saving Gpp data to default Shared Preferences");

        OTLogger.a(3, "OneTrust", "Gpp string: " + gppString);
        RememberHelper.putString(prefsHolder.preferences, "IABGPP_HDR_GppString", gppString);

        OTLogger.a(3, "GppDataStorage", "Gpp version: 1");
        prefsHolder.preferences.edit().putInt("IABGPP_HDR_Version", 1).apply();

        OTLogger.a(3, "GppDataStorage", "Gpp Section Ids: " + gppSecIds);
        prefsHolder.preferences.edit().putString("IABGPP_HDR_Sections", gppSecIds).apply();

        OTLogger.a(3, "GppDataStorage", "Gpp current region section id: " + currentGppSecId);
        RememberHelper.putString(prefsHolder.preferences, "IABGPP_GppSID", currentGppSecId);
    }

    /**
     * Copies the key only when the JSON object has it. optString turns a non-string value into its
     * text form, so a number 5 is stored as the string "5".
     */
    public final void copyJsonValue(String key, JSONObject consent) {
        if (consent.has(key)) {
            RememberHelper.putString(prefsHolder.preferences, key, consent.optString(key));
        }
    }

    /**
     * Copies the stored GPP values into the given object and removes them from the preferences.
     */
    public final void moveStoredValuesTo(JSONObject consentObject) throws JSONException {
        // Each table key is read with the getter that matches its code: 10 uses getInt with
        // default -1, and 30 uses getString with default "". For example, a stored
        // IABGPP_HDR_Version of 1 becomes the JSON entry IABGPP_HDR_Version: 1 and is then
        // removed. SharedPreferences throws ClassCastException if a stored value's type does not
        // match its code.
        for (String key : (Set<String>) keyTypes.keySet()) {

            if (!StringUtils.isNullOrEmpty(key)) {
                Integer typeId = (Integer) keyTypes.get(key);

                if (Integer.valueOf(10).equals(typeId)
                        && prefsHolder.preferences.contains(key)) {
                    consentObject.put(key, prefsHolder.preferences.getInt(key, -1));
                }

                if (Integer.valueOf(30).equals(typeId)
                        && prefsHolder.preferences.contains(key)) {
                    consentObject.put(key, prefsHolder.preferences.getString(key, ""));
                }

                // Removal runs for any present key, after whichever copy branch applied.
                if (prefsHolder.preferences.contains(key)) {
                    prefsHolder.preferences.edit().remove(key).apply();
                }
            }
        }
    }

    /**
     * HashMap.put replaces existing entries, so running this again leaves the same keys unless the
     * setting read below has changed.
     */
    public final void initKeyTypes() {
        keyTypes.put("IABGPP_HDR_GppString", 30);
        keyTypes.put("IABGPP_HDR_Version", 10);
        keyTypes.put("IABGPP_HDR_Sections", 30);
        keyTypes.put("IABGPP_GppSID", 30);
        keyTypes.put("IABGPP_2_String", 30);
        keyTypes.put("IABGPP_6_String", 30);
        keyTypes.put("IABGPP_7_String", 30);
        keyTypes.put("IABGPP_8_String", 30);
        keyTypes.put("IABGPP_9_String", 30);
        keyTypes.put("IABGPP_10_String", 30);
        keyTypes.put("IABGPP_12_String", 30);
        keyTypes.put("IABGPP_11_String", 30);

        keyTypes.put("IABGPP_TCFEU2_CmpSdkID", 10);
        keyTypes.put("IABGPP_TCFEU2_CmpSdkVersion", 10);
        keyTypes.put("IABGPP_TCFEU2_PolicyVersion", 10);
        keyTypes.put("IABGPP_TCFEU2_gdprApplies", 10);
        keyTypes.put("IABGPP_TCFEU2_PublisherCC", 30);
        keyTypes.put("IABGPP_TCFEU2_PurposeOneTreatment", 10);
        // Only one of the two key names enters the table, chosen from the ConsentStorage setting
        // when the table is filled. The other name is neither cleared nor exported by this class.
        keyTypes.put(new ConsentStorage(context).useNonStandardTexts() ? "IABGPP_TCFEU2_UseNonStandardTexts" : "IABGPP_TCFEU2_UseNonStandardStacks", 10);
        keyTypes.put("IABGPP_TCFEU2_VendorConsents", 30);
        keyTypes.put("IABGPP_TCFEU2_VendorLegitimateInterests", 30);

        keyTypes.put("IABGPP_TCFEU2_PurposeConsents", 30);
        keyTypes.put("IABGPP_TCFEU2_PurposeLegitimateInterests", 30);
        keyTypes.put("IABGPP_TCFEU2_SpecialFeaturesOptIns", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherConsent", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherLegitimateInterests", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesConsents", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions1", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions2", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions3", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions4", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions5", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions6", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions7", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions8", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions9", 30);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions10", 30);

        keyTypes.put("IABGPP_USP1_Version", 10);
        keyTypes.put("IABGPP_USP1_Notice", 30);
        keyTypes.put("IABGPP_USP1_OptOut", 30);
        keyTypes.put("IABGPP_USP1_LSPACovered", 30);
    }
}
