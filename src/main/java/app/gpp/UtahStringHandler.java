/*
 * Builds a Utah (UCPA) GPP section string from stored server data and saves it under
 * IABGPP_11_String in the default shared preferences. It follows the same flow as the US-national
 * handler but with a smaller set of fields. storeUtahString checks OT_GPP_IS_ENABLED and a
 * template value derived from OT_USE_GPP_USNATIONAL and OT_TEMPLATE_TYPE, then calls
 * buildUtahString. buildUtahString parses OT_GPP_SERVER_DATA and gets notice and consent values
 * from GppSignalCalculator. It turns them into bit fields, joins them in a fixed order with
 * GppFieldMapper and encodes the result with GppJsonEncoder. An empty result is never stored.
 */
package app.gpp;

import app.privacy.consent.sdk.util.StringUtils;
import app.privacy.consent.sdk.util.prefs.OtPreferences;
import app.privacy.storage.GppDataStorage;
import app.privacy.storage.GppSignalCalculator;
import app.privacy.storage.GppBitEncoder;
import app.privacy.storage.GppJsonEncoder;
import app.privacy.storage.GppFieldMapper;
import app.privacy.consent.sdk.util.JsonUtils;
import common.RememberHelper;
import com.cylara.identity.ui.screens.ScreenUtils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UtahStringHandler {
    /**
     * Used to open OtPreferences, to create GppSignalCalculator and to reach the default shared
     * preferences.
     */
    public final Context context;

    public UtahStringHandler(Context context) {
        this.context = context;
    }

    /**
     * Exceptions from reading preferences or building the string are caught and logged at level 6,
     * so a failure only skips the write.
     */
    public final void storeUtahString() {
        Context applicationContext = context;
        try {
            OtPreferences preferences = new OtPreferences(applicationContext);
            OtPreferences gppPrefs = new OtPreferences(applicationContext);
            new GppDataStorage(applicationContext);
            
            if (!gppPrefs.getPreferences().getBoolean("OT_GPP_IS_ENABLED", false)) return;
            
            String templateType = preferences.getPreferences().getString("OT_TEMPLATE_TYPE", "");
            if (StringUtils.isNullOrEmpty(templateType)) templateType = "";
            
            // When OT_USE_GPP_USNATIONAL is true the value becomes "USNATIONAL", which fails the
            // UCPA check below. The Utah string is therefore built only when that flag is false
            // and OT_TEMPLATE_TYPE equals UCPA ignoring case.
            String useUtahString = preferences.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false) ? "USNATIONAL" : templateType;
            
            if (!"UCPA".equalsIgnoreCase(useUtahString)) return;
            
            String template = buildUtahString();
            OTLogger.a(4, "OneTrust", "Gpp - UCPA (Utah) String : " + template);
            
            if (!StringUtils.isNullOrEmpty(template)) {
                // An empty result writes nothing, so any IABGPP_11_String stored earlier is kept.
                // apply() writes asynchronously.
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("IABGPP_11_String", template).apply();
            }
        } catch (Exception ex) {
            OTLogger.a(6, "OneTrust", "computeUtahString failed:" + ex);
        }
    }

    /**
     * Returns "" when categoryIds is missing or empty. Throws JSONException when categoryIds or
     * general is present but is not a JSON object.
     */
    public final String buildUtahString() throws JSONException {
        OtPreferences preferences = new OtPreferences(context);
        new GppDataStorage(context);
        String serverData = preferences.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        // Falls back to an empty object when the stored data is missing or malformed
        JSONObject jsonObject = new JSONObject();
        
        if (!StringUtils.isNullOrEmpty(serverData)) {
            try {
                jsonObject = new JSONObject(serverData);
            } catch (JSONException ex) {
                // Malformed server data is logged and swallowed, leaving jsonObject empty so the
                // method returns "".
                RememberHelper.logException("GPPStringHandlergetGppData failed :", ex, 6, "OneTrust");
            }
        }

        if (jsonObject.has("categoryIds")) {
            JSONObject categoryIds = jsonObject.getJSONObject("categoryIds");
            JSONObject generalObj = new JSONObject();
            
            // Without a usable general object, every optBoolean below reads false and every
            // optString reads "".
            if (jsonObject.has("general") && !JsonUtils.isEmpty(jsonObject.getJSONObject("general"))) {
                generalObj = jsonObject.getJSONObject("general");
            }

            if (!JsonUtils.isEmpty(categoryIds)) {
                String salePIKey = "salePI";
                String targetedAdKey = "targetedAd";
                // knownChildSell is read directly from categoryIds, with no knownChildApplicable
                // gate as in the US-national handler.
                String knownChildKey = "knownChildSell";
                GppSignalCalculator signalCalculator = new GppSignalCalculator(context);
                
                // sharingNotice comes from getCombinedNotice over both the salePI and targetedAd
                // categories. The other two notices use isNoticeGiven and are 1 or 0.
                int sharingNotice = signalCalculator.getCombinedNotice(categoryIds.optString(salePIKey), categoryIds.optString(targetedAdKey));
                int saleOptOutNotice = signalCalculator.isNoticeGiven(categoryIds.optString(salePIKey)) ? 1 : 0;
                int targetingAdNotice = signalCalculator.isNoticeGiven(categoryIds.optString(targetedAdKey)) ? 1 : 0;
                
                int saleOptOutVal = signalCalculator.getConsentValue(categoryIds.optString(salePIKey));
                int targetOptOutVal = signalCalculator.getConsentValue(categoryIds.optString(targetedAdKey));
                int knownChildIndicator = signalCalculator.getConsentValue(categoryIds.optString(knownChildKey));

                // The eight sensitive-data values stay 0 unless
                // general.sensitiveDataProcessApplicable is true.
                int raceVal = 0;
                int religionVal = 0;
                int sexualOrientationVal = 0;
                int immigrationVal = 0;
                int healthVal = 0;
                int geneticVal = 0;
                int biometricVal = 0;
                int geolocationVal = 0;

                if (generalObj.optBoolean("sensitiveDataProcessApplicable")) {
                    raceVal = signalCalculator.getConsentValue(categoryIds.optString("race"));
                    religionVal = signalCalculator.getConsentValue(categoryIds.optString("religion"));
                    sexualOrientationVal = signalCalculator.getConsentValue(categoryIds.optString("sexualOrientation"));
                    immigrationVal = signalCalculator.getConsentValue(categoryIds.optString("immigration"));
                    healthVal = signalCalculator.getConsentValue(categoryIds.optString("health"));
                    geneticVal = signalCalculator.getConsentValue(categoryIds.optString("genetic"));
                    biometricVal = signalCalculator.getConsentValue(categoryIds.optString("biometric"));
                    geolocationVal = signalCalculator.getConsentValue(categoryIds.optString("geolocation"));
                }

                HashMap<String, Integer> sensitiveValues = new HashMap<>();
                // The sdp keys are assigned differently from the US-national handler:
                // sexualOrientation is sdp3, immigration is sdp4 and health is sdp5.
                ScreenUtils.putTwoEntries(raceVal, sensitiveValues, "sdp1", religionVal, "sdp2");
                ScreenUtils.putTwoEntries(sexualOrientationVal, sensitiveValues, "sdp3", immigrationVal, "sdp4");
                ScreenUtils.putTwoEntries(healthVal, sensitiveValues, "sdp5", geneticVal, "sdp6");
                ScreenUtils.putTwoEntries(biometricVal, sensitiveValues, "sdp7", geolocationVal, "sdp8");
                
                // The explicit key array fixes the sdp1 to sdp8 order passed to buildBitString.
                StringBuilder sensitiveDataOptOut = GppSignalCalculator.buildBitString(sensitiveValues, new String[]{
                        "sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7", "sdp8"
                });
                // Gives 1 when the built opt-out string contains any '1' character, and 0
                // otherwise.
                int sensitiveState = sensitiveDataOptOut.toString().contains("1") ? 1 : 0;

                boolean mspaCovered = generalObj.optBoolean("isMSPAEnabled");
                // Gives 1 when isMSPAEnabled is true and 2 otherwise, including when general is
                // absent.
                int mspaCoveredInt = mspaCovered ? 1 : 2;
                // Both modes stay 0 unless MSPA is enabled with a known option mode
                int optOutMode = 0;
                int serviceProvMode = 0;
                // For example, "Opt-Out" gives optOutMode 1 and serviceProvMode 2, and any other
                // non-empty mode gives optOutMode 2 and serviceProvMode 1. The comparison is
                // case-sensitive.
                if (mspaCovered && !StringUtils.isNullOrEmpty(generalObj.optString("mspaOptionMode"))) {
                    boolean isOptOut = "Opt-Out".equals(generalObj.optString("mspaOptionMode"));
                    serviceProvMode = !isOptOut ? 1 : 2;
                    optOutMode = isOptOut ? 1 : 2;
                }

                HashMap<String, String> valuesMap = new HashMap<>();
                // Version is always 1, encoded with width 6. Each entry below holds bit text keyed
                // by field name.
                valuesMap.put("Version", GppBitEncoder.toBinary(1, 6));
                valuesMap.put("sharingNotice", GppBitEncoder.toBinary(sharingNotice, 2));
                valuesMap.put("saleOptOutNotice", GppBitEncoder.toBinary(saleOptOutNotice, 2));
                valuesMap.put("targetingAdNotice", GppBitEncoder.toBinary(targetingAdNotice, 2));
                valuesMap.put("sensitiveDataProcessingNotice", GppBitEncoder.toBinary(sensitiveState, 2));
                valuesMap.put("saleOptOut", GppBitEncoder.toBinary(saleOptOutVal, 2));
                valuesMap.put("targetOptOut", GppBitEncoder.toBinary(targetOptOutVal, 2));
                valuesMap.put("sensitiveDataOptOut", sensitiveDataOptOut.toString());
                valuesMap.put("knownChildApplicable", GppBitEncoder.toBinary(knownChildIndicator, 2));
                valuesMap.put("mspaCovered", GppBitEncoder.toBinary(mspaCoveredInt, 2));
                valuesMap.put("mspaOptOutMode", GppBitEncoder.toBinary(optOutMode, 2));
                valuesMap.put("mspaServiceProvMode", GppBitEncoder.toBinary(serviceProvMode, 2));
                
                // Sets the output order of the joined bits, independent of HashMap order.
                String[] fields = new String[]{
                        "Version", "sharingNotice", "saleOptOutNotice", "targetingAdNotice",
                        "sensitiveDataProcessingNotice", "saleOptOut", "targetOptOut",
                        "sensitiveDataOptOut", "knownChildApplicable", "mspaCovered",
                        "mspaOptOutMode", "mspaServiceProvMode"
                };
                
                return GppJsonEncoder.encode(GppFieldMapper.joinFields(valuesMap, fields));
            }
        }
        // Reached when categoryIds is missing or empty, including after a parse failure.
        return "";
    }
}
