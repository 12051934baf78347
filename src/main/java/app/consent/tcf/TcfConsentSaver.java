/*
 * Copies consent decoded from a stored consent-profile sync group into the app's standard IAB
 * preference keys, then brings the stored vendor, purpose and group state into line with it.
 * saveTcStringData is the entry point: it looks up the group named by OT_SYNC_GROUP_ID through
 * getProfileSyncGroups and writes the decoded fields under either IABTCF_ or IABGPP_TCFEU2_ keys.
 * It then calls updateVendorStatus, saveConsentablePurposes and applyCultureDomainGroups in that
 * order. Consent is passed around as digit strings in which the character at index n-1 holds the
 * 0/1 value for id n. Per-profile data goes through EncryptedPreferences for the active profile
 * when the multi-profile flag is set, and otherwise to the default-user preferences file.
 */
package app.consent.tcf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.consent.sdk.internal.core.JsonUtils;
import app.consent.sdk.internal.core.StringUtils;
import app.consent.sdk.internal.core.groups.GroupFilter;
import app.consent.sdk.internal.core.prefs.ConsentStorage;
import app.consent.sdk.internal.core.prefs.EncryptedPreferences;
import app.consent.sdk.internal.core.prefs.OtPreferences;
import app.consent.sdk.internal.core.prefs.PreferenceMigrator;
import sharedprefs.ProfileIdResolver;
import helper.PreferenceHelper;

/**
 * Keeps no consent state of its own; each method reads the current JSON from preferences, edits it
 * and writes it back, so results depend on what earlier calls stored.
 */
public class TcfConsentSaver {

    /**
     * Opens the named preference files and builds the helper objects that the methods create on
     * each call.
     */
    public final Context context;

    /**
     * Read side for the stored vendor list, consentable purposes, profile data and sync group id,
     * and the receiver of the created and last-updated dates and the SDK config lookup.
     */
    public final ConsentStorage consentStorage;
    /**
     * Write side for the active vendor list and consentable purposes, which are read through
     * consentStorage but saved through this handle.
     */
    public final OtPreferences prefsProvider;
    /**
     * The app's default shared preferences; the decoded IAB keys are written here and the current
     * TC string is read back from here for comparison.
     */
    public final SharedPreferences preferences;


    /**
     * Builds all three handles from the same context, so no other setup call is needed before
     * using the methods.
     */
    public TcfConsentSaver(Context context) {
        this.context = context;
        consentStorage = new ConsentStorage(context);
        prefsProvider = new OtPreferences(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Writes keys "start" through "end" (both inclusive) into jsonObject, each holding the digit
     * at position key-1 of consentStr, or 0 when the string is empty or shorter. For example,
     * "1011" with start 1, length 4, end 11 gives "1":1, "2":0, "3":1, "4":1 and "5" to "11" all
     * 0. Callers pass length -1 for an empty string, so no character is read. Existing keys in
     * jsonObject with these names are overwritten.
     */
    public static void fillConsentDigits(String consentStr, JSONObject jsonObject, int start, int length, int end)
            throws JSONException {
        for (int i = start; i <= end; i++) {
            String key = String.valueOf(i);
            int val = 0;
            // Null and empty input both fall through with val 0, so every key in the range is
            // still written.
            if (consentStr != null && !StringUtils.isEmpty(consentStr)) {
                // Keeps the index inside the string: key 0 would index -1, and keys past the end
                // default to 0 instead of throwing.
                if (i > 0 && i <= length) {
                    String ch = String.valueOf(consentStr.charAt(i - 1));
                    // Any character that is not a decimal digit makes parseInt throw
                    // NumberFormatException, which is unchecked and leaves this method uncaught.
                    val = Integer.parseInt(ch);
                }
            }
            jsonObject.put(key, val);
        }
    }

    /**
     * Loads the cached OTT_CULTURE_DOMAIN_DATA JSON and, when GroupFilter approves it, passes its
     * "Groups" array to ConsentGroupManager.applyGroups. Missing, empty or malformed data ends
     * quietly with only a log line. A present object without a "Groups" array throws JSONException
     * to the caller.
     */
    public final void applyCultureDomainGroups() throws JSONException {
        String cultureDomainData = "";
        OtPreferences otPreferences = new OtPreferences(context);
        try {
            // Reads through a fresh OtPreferences rather than the field, so a failure here is
            // caught below and logged as data not yet initialized instead of propagating.
            String json = otPreferences.getPreferences().getString("OTT_CULTURE_DOMAIN_DATA", "");
            JSONObject jsonObject = new JSONObject();
            if (!StringUtils.isEmpty(json)) {
                try {
                    // A parse failure leaves jsonObject as the empty object, which the length
                    // check below turns into "no data".
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    OTLogger.a(6,
                            "OneTrust",
                            "error while returning culture domain data, err: " + e.getMessage());
                }
            }
            // An empty object "{}" is treated the same as no data, so cultureDomainData stays ""
            // and no groups are applied.
            if (jsonObject.length() > 0) {
                cultureDomainData = jsonObject.toString();
            }
        } catch (Exception e) {
            OTLogger.a(3, "OneTrust", "empty data as SDK not yet initialized " + e.getMessage());
        }
        if (!StringUtils.isEmpty(cultureDomainData)) {
            // The string was produced by JSONObject.toString above, so re-parsing it yields the
            // same content.
            JSONObject response = new JSONObject(cultureDomainData);
            if (new GroupFilter(context).shouldApplyGroups(response)) {
                JSONArray groupsObject = response.getJSONArray("Groups");
                ConsentGroupManager consentManager = new ConsentGroupManager(context);
                consentManager.applyGroups(groupsObject, false, new JSONObject());
            }
        }
    }

    /**
     * Rewrites the "consent" and "legIntStatus" fields of each vendor in the stored
     * OT_IAB_ACTIVE_VENDORLIST from the two digit strings, indexed by vendor id. It saves the list
     * only when at least one value changed. Without a stored list it logs and returns, because
     * there is nothing to update yet.
     */
    public final void updateVendorStatus(String consent, String legInt) throws JSONException {
        // -1 marks an absent string; it is never used as an index, because the null and empty
        // checks below run first.
        int consentLen = StringUtils.isEmpty(consent) ? -1 : consent.length();
        int legIntLen = StringUtils.isEmpty(legInt) ? -1 : legInt.length();

        SharedPreferences activeVendorListPref = consentStorage.otPreferences.getPreferences();
        // A malformed stored list makes the JSONObject constructor throw JSONException out of this
        // method.
        String activeVendorListStr = activeVendorListPref.getString("OT_IAB_ACTIVE_VENDORLIST", null);

        JSONObject activeVendorObj = null;
        if (!StringUtils.isEmpty(activeVendorListStr)) {
            activeVendorObj = new JSONObject(activeVendorListStr);
        }

        if (activeVendorObj == null) {
            OTLogger.a(4, "IABTCStringParser", "Empty vendor array, not updating the vendor status. Vendor status will be updated once vendor details fetched.");
            return;
        }

        Iterator<String> keys = activeVendorObj.keys();
        String key;
        JSONObject vendorJson;
        int vendorID;
        boolean dataChanged = false;

        // Each top-level key maps to one vendor object, whose numeric "id" field, rather than the
        // key, chooses the position in the digit strings.
        while (keys.hasNext()) {
            boolean consentChanged = false;
            boolean legIntChanged = false;
            key = keys.next();
            vendorJson = activeVendorObj.getJSONObject(key);
            // A vendor entry without an integer "id" throws JSONException and stops the update
            // with nothing saved.
            vendorID = vendorJson.getInt("id");

            // A missing or negative "consent" field leaves that vendor's consent untouched, so
            // only vendors that already carry a status get one written.
            int activeConsent = vendorJson.optInt("consent", -1);
            if (activeConsent >= 0) {
                int newConsent = 0;
                // Same lookup as fillConsentDigits: with consent "0110", vendor 3 reads index 2
                // and gets 1, while vendor 5 is past the end and gets 0.
                if (consent != null && !StringUtils.isEmpty(consent) && vendorID > 0) {
                    if (vendorID <= consentLen) {
                        String ch = String.valueOf(consent.charAt(vendorID - 1));
                        newConsent = Integer.parseInt(ch);
                    }
                }
                // Only a real difference counts as a change, so repeating the call with the same
                // strings writes nothing.
                if (newConsent != activeConsent) {
                    vendorJson.put("consent", newConsent);
                    consentChanged = true;
                }
            }

            // The legitimate-interest status follows the same rules as consent, using legInt and
            // legIntLen.
            int activeLegIn = vendorJson.optInt("legIntStatus", -1);
            if (activeLegIn >= 0) {
                int newLegIn = 0;
                if (legInt != null && !StringUtils.isEmpty(legInt) && vendorID > 0) {
                    if (vendorID <= legIntLen) {
                        String ch = String.valueOf(legInt.charAt(vendorID - 1));
                        newLegIn = Integer.parseInt(ch);
                    }
                }
                if (newLegIn != activeLegIn) {
                    vendorJson.put("legIntStatus", newLegIn);
                    legIntChanged = true;
                }
            }

            // The put is redundant for the in-place edit, but it sets dataChanged, which decides
            // the single write after the loop.
            if (consentChanged || legIntChanged) {
                activeVendorObj.put(key, vendorJson);
                dataChanged = true;
            }
        }

        // One apply for the whole list after all vendors are processed, rather than one write per
        // vendor.
        if (dataChanged) {
            SharedPreferences otPrefs = prefsProvider.getPreferences();
            SharedPreferences.Editor otPrefsEditor = otPrefs.edit();
            otPrefsEditor.putString("OT_IAB_ACTIVE_VENDORLIST", activeVendorObj.toString());
            otPrefsEditor.apply();
        }
    }

    /**
     * Rebuilds the "purposes", "purposeLegitimateInterests" and "special_feature_opt_ins" maps
     * inside the stored OTT_IAB_CONSENTABLE_PURPOSES object from the three digit strings, then
     * saves it. Other top-level fields of the stored object are kept. The object is always saved,
     * even when all three inputs are null, in which case every key gets 0.
     */
    public final void saveConsentablePurposes(String purposes, String legIntPurposes,
                                              String specialFeatureOptins) throws JSONException {
        int purposesLen = purposes == null || StringUtils.isEmpty(purposes) ? -1 : purposes.length();
        int legIntPurposeLen = legIntPurposes == null || StringUtils.isEmpty(legIntPurposes)
                ? -1 : legIntPurposes.length();
        int specialFeatureOptinsLen = specialFeatureOptins == null || StringUtils.isEmpty(specialFeatureOptins) ?
                -1 : specialFeatureOptins.length();

        // A stored value that is not valid JSON makes the constructor throw JSONException before
        // anything is written.
        String consentablePurposesJson = consentStorage.otPreferences.getPreferences()
                .getString("OTT_IAB_CONSENTABLE_PURPOSES", "");
        JSONObject consentablePurposes = null;
        if (!StringUtils.isEmpty(consentablePurposesJson)) {
            consentablePurposes = new JSONObject(consentablePurposesJson);
        }

        if (consentablePurposes == null) {
            consentablePurposes = new JSONObject();
        }

        JSONObject purposesObj = new JSONObject();
        JSONObject legIntPurposesObj = new JSONObject();
        JSONObject specialFeaturesObj = new JSONObject();

        // Purposes 1 to 11: for example, "11" gives "1":1, "2":1 and "3" to "11" all 0.
        fillConsentDigits(purposes, purposesObj, 1, purposesLen, 11);
        // Legitimate interests start at key 2, so no "1" key is written, although digit 1 of the
        // string still sits at index 0 and key "2" reads index 1.
        fillConsentDigits(legIntPurposes, legIntPurposesObj, 2, legIntPurposeLen, 11);
        // Special features cover only keys "1" and "2"; any further digits in the string are
        // ignored.
        fillConsentDigits(specialFeatureOptins, specialFeaturesObj, 1, specialFeatureOptinsLen, 2);

        // Each put replaces the whole sub-object, so keys from an earlier save outside the written
        // ranges do not survive.
        consentablePurposes.put("purposes", purposesObj);
        consentablePurposes.put("purposeLegitimateInterests", legIntPurposesObj);
        consentablePurposes.put("special_feature_opt_ins", specialFeaturesObj);

        SharedPreferences otPrefs = prefsProvider.getPreferences();
        SharedPreferences.Editor editor = otPrefs.edit();
        editor.putString("OTT_IAB_CONSENTABLE_PURPOSES", consentablePurposes.toString());
        editor.apply();
    }

    /**
     * Returns OT_PROFILE_DATA.fetch.syncGroups, the map from sync group id to group data, or an
     * empty object when the data, "fetch" or "syncGroups" is missing or the stored JSON does not
     * parse.
     */
    public final JSONObject getProfileSyncGroups() throws JSONException {
        JSONObject syncGroups = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            String profileDataJson = consentStorage.otPreferences.getPreferences().getString("OT_PROFILE_DATA", "");
            if (!StringUtils.isEmpty(profileDataJson)) {
                jsonObject = new JSONObject(profileDataJson);
            }
        } catch (JSONException e) {
            OTLogger.a(6, "OneTrust", "error while getting profile data json, err: " + e.getMessage());
        }

        // If "fetch" or "syncGroups" exists but is not an object, getJSONObject throws
        // JSONException to the caller.
        if (jsonObject.has("fetch")) {
            JSONObject fetchObj = jsonObject.getJSONObject("fetch");
            if (fetchObj.has("syncGroups")) {
                syncGroups = fetchObj.getJSONObject("syncGroups");
            }
        }

        return syncGroups;
    }

    /**
     * Finds the current sync group in the profile data and, when it has a decoded TC string,
     * writes every field it holds to the default preferences, marks a sync notification if the TC
     * string changed, and updates vendors, purposes, service-specific state and groups.
     * Independently, when the SDK config enables "UseGoogleVendors", it copies the group's
     * "gacString" and sets consent on the stored Google active vendor list from it. Without a sync
     * group id, or when the group is absent, the method does nothing.
     */
    public final void saveTcStringData() throws JSONException {
        // Normalises whatever the empty check accepts to "" so that a single check below decides
        // whether to continue.
        String syncGroupId = consentStorage.otPreferences.getPreferences().getString("OT_SYNC_GROUP_ID", "");
        if (StringUtils.isEmpty(syncGroupId)) {
            syncGroupId = "";
        }

        if (!StringUtils.isEmpty(syncGroupId)) {
            JSONObject syncGroupsObj = getProfileSyncGroups();
            if (syncGroupsObj.has(syncGroupId)) {
                JSONObject syncGroupObj = syncGroupsObj.getJSONObject(syncGroupId);
                // Everything up to applyCultureDomainGroups depends on this decoded object; the
                // additional-consent update further down needs only the sync group.
                if (syncGroupObj.has("tcStringV2Decoded")) {
                    JSONObject tcStringObj = syncGroupObj.getJSONObject("tcStringV2Decoded");
                    // All IAB writes in this block go through one editor and become visible
                    // together at the apply after the vendor fields.
                    SharedPreferences prefs = preferences;
                    SharedPreferences.Editor iabPreferences = prefs.edit();

                    // use the active profile's preferences when multiple profiles are enabled
                    SharedPreferences defaultUserPrefs = context.getSharedPreferences(
                            "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences multiProfilePrefs = context.getSharedPreferences(
                            "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences profilePrefs;
                    boolean useProfilePrefs;
                    // With multiple profiles enabled, mobile data is read from the active
                    // profile's encrypted store; otherwise it comes from the default-user file.
                    if (FlagParser.isEnabled(multiProfilePrefs.getString("OT_ENABLE_MULTI_PROFILE",
                            Boolean.FALSE.toString()))) {
                        String activeProfileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                        profilePrefs = new EncryptedPreferences(context, defaultUserPrefs, activeProfileId);
                        useProfilePrefs = true;
                    } else {
                        useProfilePrefs = false;
                        profilePrefs = null;
                    }

                    JSONObject mobileDataObj = new JSONObject();
                    try {
                        // A malformed OT_MOBILE_DATA value is logged and treated as empty, which
                        // leaves GPP disabled.
                        String mobileDataJson = (useProfilePrefs ? profilePrefs : defaultUserPrefs)
                                .getString("OT_MOBILE_DATA", "");
                        if (!StringUtils.isEmpty(mobileDataJson)) {
                            mobileDataObj = new JSONObject(mobileDataJson);
                        }
                    } catch (JSONException e) {
                        OTLogger.a(6, "OneTrust",
                                "error while getting mobile data json, err: " + e.getMessage());
                    }

                    // GPP counts as enabled only when mobile data has gppData.general.isEnabled
                    // set to true; a missing object or flag leaves it false.
                    boolean isGppEnabled = false;
                    JSONObject gppDataObj = mobileDataObj.optJSONObject("gppData");
                    if (!JsonUtils.isNullOrEmpty(gppDataObj)) {
                        JSONObject gppDataGeneral = gppDataObj.optJSONObject("general");
                        if (!JsonUtils.isNullOrEmpty(gppDataGeneral)) {
                            isGppEnabled = gppDataGeneral.optBoolean("isEnabled");
                        }
                    }

                    String cmpSdkID, cmpSdkVersion, tcPolicyVersion,
                            useNonStandardStacks, useNonStandardTexts, gdprApplies,
                            purposeOneTreatment, publisherCC,
                            purposeConsents, purposeLegInts,
                            specialFeatureOptins, vendorConsents,
                            vendorLegInts, tcString;

                    // The same decoded values are stored under one of two key families:
                    // IABGPP_TCFEU2_ names when GPP is enabled, IABTCF_ names otherwise.
                    if (isGppEnabled) {
                        cmpSdkID = "IABGPP_TCFEU2_CmpSdkID";
                        cmpSdkVersion = "IABGPP_TCFEU2_CmpSdkVersion";
                        tcPolicyVersion = "IABGPP_TCFEU2_PolicyVersion";
                        useNonStandardStacks = "IABGPP_TCFEU2_UseNonStandardStacks";
                        useNonStandardTexts = "IABGPP_TCFEU2_UseNonStandardTexts";
                        gdprApplies = "IABGPP_TCFEU2_gdprApplies";
                        purposeOneTreatment = "IABGPP_TCFEU2_PurposeOneTreatment";
                        purposeConsents = "IABGPP_TCFEU2_PurposeConsents";
                        purposeLegInts = "IABGPP_TCFEU2_PurposeLegitimateInterests";
                        publisherCC = "IABGPP_TCFEU2_PublisherCC";
                        specialFeatureOptins = "IABGPP_TCFEU2_SpecialFeaturesOptIns";
                        vendorConsents = "IABGPP_TCFEU2_VendorConsents";
                        vendorLegInts = "IABGPP_TCFEU2_VendorLegitimateInterests";
                        tcString = "IABGPP_2_String";
                    } else {
                        cmpSdkID = "IABTCF_CmpSdkID";
                        cmpSdkVersion = "IABTCF_CmpSdkVersion";
                        tcPolicyVersion = "IABTCF_PolicyVersion";
                        useNonStandardStacks = "IABTCF_UseNonStandardStacks";
                        useNonStandardTexts = "IABTCF_UseNonStandardTexts";
                        gdprApplies = "IABTCF_gdprApplies";
                        purposeOneTreatment = "IABTCF_PurposeOneTreatment";
                        purposeConsents = "IABTCF_PurposeConsents";
                        purposeLegInts = "IABTCF_PurposeLegitimateInterests";
                        publisherCC = "IABTCF_PublisherCC";
                        specialFeatureOptins = "IABTCF_SpecialFeaturesOptIns";
                        vendorConsents = "IABTCF_VendorConsents";
                        vendorLegInts = "IABTCF_VendorLegitimateInterests";
                        tcString = "IABTCF_TCString";
                    }

                    // Each field is written only if present in the decoded object, so keys absent
                    // from it keep whatever value is already stored.
                    if (tcStringObj.has("cmpId")) {
                        iabPreferences.putInt(cmpSdkID, tcStringObj.getInt("cmpId"));
                    }

                    if (tcStringObj.has("cmpVersion")) {
                        iabPreferences.putInt(cmpSdkVersion, tcStringObj.getInt("cmpVersion"));
                    }

                    if (tcStringObj.has("tcfPolicyVersion")) {
                        iabPreferences.putInt(tcPolicyVersion, tcStringObj.getInt("tcfPolicyVersion"));
                    }

                    if (consentStorage.isTcf2Enabled()) {
                        if (tcStringObj.has("useNonStandardStacks")) {
                            iabPreferences.putInt(useNonStandardTexts,
                                    tcStringObj.getBoolean("useNonStandardStacks") ? 1 : 0);
                        }
                    } else {
                        if (tcStringObj.has("useNonStandardStacks")) {
                            iabPreferences.putInt(useNonStandardStacks,
                                    tcStringObj.getBoolean("useNonStandardStacks") ? 1 : 0);
                        }
                    }

                    // Boolean fields are stored as the integers 1 and 0 rather than as booleans.
                    if (tcStringObj.has("gdprApplies")) {
                        iabPreferences.putInt(gdprApplies,
                                tcStringObj.getBoolean("gdprApplies") ? 1 : 0);
                    }

                    if (tcStringObj.has("purposeOneTreatment")) {
                        iabPreferences.putInt(purposeOneTreatment,
                                tcStringObj.getBoolean("purposeOneTreatment") ? 1 : 0);
                    }

                    // The publisher country code is the one scalar field here stored as a string.
                    if (tcStringObj.has("publisherCC")) {
                        iabPreferences.putString(publisherCC,
                                tcStringObj.getString("publisherCC"));
                    }

                    // Reads the current TC string from the IABTCF_ key before the new value is
                    // written further down, so the comparison sees the old value.
                    String currTcString = prefs.getString("IABTCF_TCString", "");
                    if (tcStringObj.has("tcString")) {
                        //if the stored tcString differs from the consent profile's, show the sync notification
                        String cmpTcString = tcStringObj.optString("tcString", "");
                        // A decoded TC string that differs from the stored one, including when
                        // nothing is stored yet, sets the sync notification flag; a matching
                        // string skips this block.
                        if (!cmpTcString.equals(currTcString)) {
                            OTLogger.a(3, "IABTCStringParser", "TC string in device and consent profile do not match, updated value");
                            SharedPreferences syncDefaultPrefs = context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                            SharedPreferences syncMultiProfilePrefs = context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                            Boolean multiProfileDefault = Boolean.FALSE;
                            EncryptedPreferences syncProfilePrefs;
                            boolean useSyncProfilePrefs;
                            // Chooses where the flag below is written: the active profile's
                            // encrypted store with multiple profiles, otherwise the default-user
                            // file.
                            if (FlagParser.isEnabled(syncMultiProfilePrefs.getString("OT_ENABLE_MULTI_PROFILE",
                                    multiProfileDefault.toString()))) {
                                String activeProfileId = syncDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                                syncProfilePrefs = new EncryptedPreferences(context, syncDefaultPrefs, activeProfileId);
                                useSyncProfilePrefs = true;
                            } else {
                                useSyncProfilePrefs = false;
                                syncProfilePrefs = null;
                            }

                            SharedPreferences migrationDefaultPrefs = context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                            if (FlagParser.isEnabled(context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                                    .getString("OT_ENABLE_MULTI_PROFILE", multiProfileDefault.toString()))) {
                                String activeProfileId = migrationDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                                SharedPreferences profileUserPrefs = context.getSharedPreferences(
                                        "com.onetrust.otpublishers.headless.preference.OTT_USER_"
                                                + new ProfileIdResolver(context).resolve(activeProfileId), 0);
                                new PreferenceMigrator(migrationDefaultPrefs, profileUserPrefs);
                            }

                            SharedPreferences editDefaultPrefs = context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                            if (FlagParser.isEnabled(context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                                    .getString("OT_ENABLE_MULTI_PROFILE", multiProfileDefault.toString()))) {
                                String activeProfileId = editDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                                SharedPreferences profileUserPrefs = context.getSharedPreferences(
                                        "com.onetrust.otpublishers.headless.preference.OTT_USER_"
                                                + new ProfileIdResolver(context).resolve(activeProfileId), 0);
                                editDefaultPrefs.edit();
                                profileUserPrefs.edit();
                            }

                            // Sets OT_SHOW_SYNC_NOTIFICATION in the store chosen above, using the
                            // 12 that PreferenceHelper.putFlag is given.
                            OTLogger.a(3, "ContentValues", "saveSyncNotificationShowFlag: true");
                            PreferenceHelper.putFlag(useSyncProfilePrefs ? syncProfilePrefs : syncDefaultPrefs,
                                    "OT_SHOW_SYNC_NOTIFICATION", 12);
                        }
                    }

                    // The TC string itself goes under IABTCF_TCString or IABGPP_2_String depending
                    // on the GPP choice.
                    String tcStr = null;
                    if (tcStringObj.has("tcString")) {
                        tcStr = tcStringObj.getString("tcString");
                        iabPreferences.putString(tcString, tcStr);
                    }

                    // The special feature string is kept in a local so that
                    // saveConsentablePurposes can rebuild the special-feature map from it.
                    String specialFeatureOptinsStr = null;
                    if (tcStringObj.has("specialFeatureOptins")) {
                        specialFeatureOptinsStr = tcStringObj.getString("specialFeatureOptins");
                        iabPreferences.putString(specialFeatureOptins, specialFeatureOptinsStr);
                    }

                    String publisherConsentStr = null;
                    String publisherLegIntsStr = null;
                    String customPurposeConsentStr = null;
                    String customPurposeLegStr = null;
                    String restrictionKey = null;

                    // Publisher-level keys follow the same GPP or IABTCF_ naming choice as the
                    // fields above.
                    if (isGppEnabled) {
                        publisherConsentStr = "IABGPP_TCFEU2_PublisherConsent";
                        publisherLegIntsStr = "IABGPP_TCFEU2_PublisherLegitimateInterests";
                        customPurposeConsentStr = "IABGPP_TCFEU2_PublisherCustomPurposesConsents";
                        customPurposeLegStr = "IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests";
                        restrictionKey = "IABGPP_TCFEU2_PublisherRestrictions";
                    } else {
                        publisherConsentStr = "IABTCF_PublisherConsent";
                        publisherLegIntsStr = "IABTCF_PublisherLegitimateInterests";
                        customPurposeConsentStr = "IABTCF_PublisherCustomPurposesConsents";
                        customPurposeLegStr = "IABTCF_PublisherCustomPurposesLegitimateInterests";
                        restrictionKey = "IABTCF_PublisherRestrictions";
                    }

                    if (tcStringObj.has("publisher")) {
                        JSONObject pubObj = tcStringObj.getJSONObject("publisher");
                        if (pubObj.has("restrictions")) {
                            JSONObject publisherRestrictionsObj = pubObj.getJSONObject("restrictions");
                            // Restrictions are read for purpose ids 1 to 11 only, each under a
                            // numbered key: with GPP off, restriction "3" is stored as
                            // IABTCF_PublisherRestrictions3. Ids missing from the object leave
                            // their stored keys unchanged.
                            for (int i = 1; i <= 11; i++) {
                                String key = String.valueOf(i);
                                String prefKey = restrictionKey + key;

                                if (publisherRestrictionsObj.has(key)) {
                                    iabPreferences.putString(prefKey, publisherRestrictionsObj.getString(key));
                                }
                            }
                        }

                        if (pubObj.has("consents")) {
                            iabPreferences.putString(publisherConsentStr, pubObj.getString("consents"));
                        }

                        if (pubObj.has("legitimateInterests")) {
                            iabPreferences.putString(publisherLegIntsStr, pubObj.getString("legitimateInterests"));
                        }

                        // Custom purposes are nested one level deeper, with their own consents and
                        // legitimate-interest strings.
                        if (pubObj.has("customPurpose")) {
                            JSONObject customPurpose = pubObj.getJSONObject("customPurpose");
                            if (customPurpose.has("consents")) {
                                iabPreferences.putString(customPurposeConsentStr, customPurpose.getString("consents"));
                            }
                            if (customPurpose.has("legitimateInterests")) {
                                iabPreferences.putString(customPurposeLegStr, customPurpose.getString("legitimateInterests"));
                            }
                        }
                    }

                    // These locals stay null when the decoded object has no purpose data, and
                    // saveConsentablePurposes then writes zeros for every purpose.
                    String purposeConsent = null;
                    String purposeLegInt = null;
                    if (tcStringObj.has("purpose")) {
                        JSONObject purPoseObj = tcStringObj.getJSONObject("purpose");
                        if (purPoseObj.has("consents")) {
                            purposeConsent = purPoseObj.getString("consents");
                            iabPreferences.putString(purposeConsents, purposeConsent);
                        }

                        if (purPoseObj.has("legitimateInterests")) {
                            purposeLegInt = purPoseObj.getString("legitimateInterests");
                            iabPreferences.putString(purposeLegInts, purPoseObj.getString("legitimateInterests"));
                        }
                    }

                    // Vendor strings are kept for updateVendorStatus; when they are null, every
                    // vendor that has a status gets 0.
                    String vendorConsent = null;
                    String vendorLegInt = null;
                    if (tcStringObj.has("vendor")) {
                        JSONObject vendorObj = tcStringObj.getJSONObject("vendor");
                        if (vendorObj.has("consents")) {
                            vendorConsent = vendorObj.getString("consents");
                            iabPreferences.putString(vendorConsents, vendorConsent);

                        }
                        if (vendorObj.has("legitimateInterests")) {
                            vendorLegInt = vendorObj.getString("legitimateInterests");
                            iabPreferences.putString(vendorLegInts, vendorObj.getString("legitimateInterests"));
                        }
                    }

                    // Commits the batched IAB writes before the follow-up updates below read or
                    // write their own keys.
                    iabPreferences.apply();

                    // A malformed created or lastUpdated value is logged here and does not stop
                    // the vendor, purpose and group updates that follow.
                    try {
                        if (tcStringObj.has("created")) {
                            consentStorage.saveCreated(tcStringObj.getString("created"));
                        }

                        if (tcStringObj.has("lastUpdated")) {
                            consentStorage.saveLastUpdated(tcStringObj.getString("lastUpdated"));
                        }
                    } catch (JSONException ex) {
                        OTLogger.a(6, "IABTCStringParser", "Error on saving tcstring created and updated date. Error msg = " + ex.getMessage());
                    }

                    // Runs after the IAB keys are saved, and only when the decoded TC string is
                    // present.
                    updateVendorStatus(vendorConsent, vendorLegInt);

                    //save active and consentable purposes
                    saveConsentablePurposes(purposeConsent, purposeLegInt, specialFeatureOptinsStr);

                    //save group of vendor is service specific value

                    if (tcStringObj.has("isServiceSpecific")) {
                        // getBoolean throws JSONException to the caller if the value is not a
                        // boolean.
                        boolean isServiceSpecific = tcStringObj.getBoolean("isServiceSpecific");
                        OTLogger.a(3, "IABTCStringParser", "saving IsServiceSpecific value: " + isServiceSpecific);
                        SharedPreferences serviceDefaultPrefs = context.getSharedPreferences(
                                "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                        SharedPreferences serviceMultiProfilePrefs = context.getSharedPreferences(
                                "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                        SharedPreferences serviceProfilePrefs;
                        boolean useServiceProfilePrefs;
                        // The flag is written to the active profile's encrypted store with
                        // multiple profiles, otherwise to the default-user file.
                        if (FlagParser.isEnabled(serviceMultiProfilePrefs.getString("OT_ENABLE_MULTI_PROFILE",
                                Boolean.FALSE.toString()))) {
                            String activeProfileId = serviceDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                            serviceProfilePrefs = new EncryptedPreferences(context, serviceDefaultPrefs, activeProfileId);
                            useServiceProfilePrefs = true;
                        } else {
                            useServiceProfilePrefs = false;
                            serviceProfilePrefs = null;
                        }
                        (useServiceProfilePrefs ? serviceProfilePrefs : serviceDefaultPrefs).edit()
                                .putBoolean("isServiceSpecific", isServiceSpecific).apply();
                    }

                    // The group update comes last, after vendor and purpose state have been saved.
                    applyCultureDomainGroups();
                }

                /*
                google vendor consents update
                 */
                if (consentStorage.getSdkConfig().optBoolean("UseGoogleVendors", false)) {
                    // The additional-consent string is used only when the group has it and it is
                    // non-empty; otherwise the Google vendor list is left as stored.
                    if (syncGroupObj.has("gacString")) {
                        String addtlConsent = syncGroupObj.getString("gacString");
                        if (addtlConsent != null && !StringUtils.isEmpty(addtlConsent)) {
                            // Stores the string under IABTCF_AddtlConsent whichever GPP choice was
                            // made above, then reads it back from the same preferences for
                            // parsing.
                            PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .putString("IABTCF_AddtlConsent", addtlConsent)
                                    .apply();

                            String[] addtlConsentVendors = new String[0];
                            addtlConsent = PreferenceManager.getDefaultSharedPreferences(context)
                                    .getString("IABTCF_AddtlConsent", "");
                            if (addtlConsent != null && !StringUtils.isEmpty(addtlConsent)) {
                                // Takes the text after the last '~' and splits it on '.':
                                // "1~7.12.35" yields the vendor ids "7", "12" and "35". A string
                                // without '~' is split whole.
                                String consentIdList = addtlConsent.substring(addtlConsent.lastIndexOf("~") + 1);
                                addtlConsentVendors = consentIdList.split("\\.");
                            }

                            if (addtlConsentVendors.length > 0) {
                                SharedPreferences defaultUserPrefs = context.getSharedPreferences(
                                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                                SharedPreferences multiProfilePrefs = context.getSharedPreferences(
                                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                                SharedPreferences profilePrefs;
                                boolean useProfilePrefs;
                                if (FlagParser.isEnabled(multiProfilePrefs.getString("OT_ENABLE_MULTI_PROFILE",
                                        Boolean.FALSE.toString()))) {
                                    String activeProfileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                                    profilePrefs = new EncryptedPreferences(context, defaultUserPrefs, activeProfileId);
                                    useProfilePrefs = true;
                                } else {
                                    useProfilePrefs = false;
                                    profilePrefs = null;
                                }

                                JSONObject activeGoogleVendors;
                                try {
                                    // The Google vendor list is read from the active profile's
                                    // store with multiple profiles, otherwise from the
                                    // default-user file; a missing or malformed list skips the
                                    // update.
                                    String activeGoogleVendorsJson = (useProfilePrefs ? profilePrefs : defaultUserPrefs)
                                            .getString("OT_GOOGLE_ACTIVE_VENDOR_LIST", null);
                                    if (!StringUtils.isEmpty(activeGoogleVendorsJson)) {
                                        activeGoogleVendors = new JSONObject(activeGoogleVendorsJson);
                                    } else {
                                        activeGoogleVendors = null;
                                    }
                                } catch (JSONException e) {
                                    OTLogger.a(6, "OneTrust",
                                            "error while getting culture data json on getActiveGoogleVendors, err: "
                                                    + e.getMessage());
                                    activeGoogleVendors = null;
                                }

                                if (activeGoogleVendors != null) {
                                    // Walks the vendors by position through names(), so the stored
                                    // string keys are what is matched against the parsed ids.
                                    for (int i = 0; i < activeGoogleVendors.length(); i++) {
                                        try {
                                            String vendorId = activeGoogleVendors.names().get(i).toString();
                                            JSONObject googleVendorObj = activeGoogleVendors.getJSONObject(vendorId);
                                            // Vendors that are empty objects or have consent -1
                                            // are left as they are; every other vendor gets 1 if
                                            // its id is in the list and 0 if not.
                                            if (googleVendorObj.length() > 0 && googleVendorObj.getInt("consent") != -1) {
                                                googleVendorObj.put("consent",
                                                        Arrays.asList(addtlConsentVendors).contains(vendorId) ? 1 : 0);
                                                activeGoogleVendors.put(vendorId, googleVendorObj);
                                                // The whole list is saved again after each changed
                                                // vendor, in the store chosen the same way as for
                                                // the read.
                                                SharedPreferences vendorListPrefs = context.getSharedPreferences(
                                                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                                                SharedPreferences vendorListProfilePrefs;
                                                boolean useVendorListProfilePrefs;
                                                if (FlagParser.isEnabled(context.getSharedPreferences(
                                                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                                                        .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                                                    String activeProfileId = vendorListPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                                                    vendorListProfilePrefs = new EncryptedPreferences(context, vendorListPrefs,
                                                            activeProfileId);
                                                    useVendorListProfilePrefs = true;
                                                } else {
                                                    useVendorListProfilePrefs = false;
                                                    vendorListProfilePrefs = null;
                                                }
                                                if (useVendorListProfilePrefs) {
                                                    vendorListPrefs = vendorListProfilePrefs;
                                                }
                                                vendorListPrefs.edit()
                                                        .putString("OT_GOOGLE_ACTIVE_VENDOR_LIST", activeGoogleVendors.toString())
                                                        .apply();
                                            }
                                        } catch (JSONException e) {
                                            // A vendor entry without an integer "consent" ends the
                                            // method here, so later vendors in the loop are not
                                            // updated, although earlier saves remain.
                                            OTLogger.a(3, "IABHelper",
                                                    "Saved active google vendor list not found." + e.getMessage());
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
