/*
 * Builds a US-national GPP section string from stored server data and saves it under the
 * IABGPP_7_String key in the default shared preferences. storeUsNationalString first checks two
 * things: OT_GPP_IS_ENABLED must be true, and either OT_USE_GPP_USNATIONAL is true or
 * OT_TEMPLATE_TYPE equals USNATIONAL ignoring case. If both hold, it calls buildUsNationalString.
 * That method parses OT_GPP_SERVER_DATA and asks GppSignalCalculator for notice and consent values
 * per category. It turns those values into named bit fields, joins them in a fixed order through
 * GppFieldMapper and passes the result to GppJsonEncoder.encode. buildUsNationalString returns an
 * empty string when categoryIds is absent or empty, and the store step never writes an empty
 * string.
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

public class UsNationalStringHandler {
    /**
     * Used to open OtPreferences, to create GppSignalCalculator and to reach the default shared
     * preferences.
     */
    public final Context context;

    public UsNationalStringHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns without writing when GPP is disabled or the template is not US national. Any
     * exception from reading preferences or building the string is caught and logged at level 6
     * instead of being thrown, so callers see a failure only in the log.
     */
    public final void storeUsNationalString() {
        Context applicationContext = context;
        try {
            OtPreferences preferences = new OtPreferences(applicationContext);
            OtPreferences gppPrefs = new OtPreferences(applicationContext);
            new GppDataStorage(applicationContext);
            
            if (!gppPrefs.getPreferences().getBoolean("OT_GPP_IS_ENABLED", false)) return;
            
            String templateType = preferences.getPreferences().getString("OT_TEMPLATE_TYPE", "");
            if (StringUtils.isNullOrEmpty(templateType)) templateType = "";
            
            // A true OT_USE_GPP_USNATIONAL flag overrides the template type. With the flag false,
            // a template value such as "usnational" still passes the case-insensitive check below.
            String useGppUS = preferences.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false) ? "USNATIONAL" : templateType;
            
            if (!"USNATIONAL".equalsIgnoreCase(useGppUS)) return;
            
            String template = buildUsNationalString();
            OTLogger.a(4, "OneTrust", "Gpp - US NATIONAL String : " + template);
            
            if (!StringUtils.isNullOrEmpty(template)) {
                // apply() writes asynchronously. When the template is empty nothing is written, so
                // any IABGPP_7_String stored earlier stays in place.
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("IABGPP_7_String", template).apply();
            }
        } catch (Exception ex) {
            OTLogger.a(6, "OneTrust", "computeUSNationalString failed:" + ex);
        }
    }

    /**
     * Returns "" when categoryIds is missing or empty. Throws JSONException when categoryIds or
     * general is present but is not a JSON object, because getJSONObject rejects other types.
     */
    public final String buildUsNationalString() throws JSONException {
        OtPreferences preferences = new OtPreferences(context);
        new GppDataStorage(context);
        String serverData = preferences.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        // Falls back to an empty object when the stored data is missing or malformed
        JSONObject jsonObject = new JSONObject();
        
        if (!StringUtils.isNullOrEmpty(serverData)) {
            try {
                jsonObject = new JSONObject(serverData);
            } catch (JSONException ex) {
                // The parse failure is logged and swallowed, so malformed data leaves jsonObject
                // empty and the method ends with "" below.
                RememberHelper.logException("GPPStringHandlergetGppData failed :", ex, 6, "OneTrust");
            }
        }

        if (jsonObject.has("categoryIds")) {
            JSONObject categoryIds = jsonObject.getJSONObject("categoryIds");
            JSONObject generalObj = new JSONObject();
            
            // general is optional. When it is absent or empty, generalObj stays empty, so every
            // optBoolean below reads false and every optString reads "".
            if (jsonObject.has("general") && !JsonUtils.isEmpty(jsonObject.getJSONObject("general"))) {
                generalObj = jsonObject.getJSONObject("general");
            }

            if (!JsonUtils.isEmpty(categoryIds)) {
                GppSignalCalculator signalCalculator = new GppSignalCalculator(context);
                
                // Each notice flag is 1 or 0 and takes the category named in its own call:
                // salePIState reads sharePI, targetedAdState reads salePI and knownChildState
                // reads targetedAd. The put calls in valuesMap below decide which output field
                // each value fills.
                int salePIState = signalCalculator.isNoticeGiven(categoryIds.optString("sharePI")) ? 1 : 0;
                int targetedAdState = signalCalculator.isNoticeGiven(categoryIds.optString("salePI")) ? 1 : 0;
                int knownChildState = signalCalculator.isNoticeGiven(categoryIds.optString("targetedAd")) ? 1 : 0;
                
                // Consent values come straight from getConsentValue. sharePIValue reads salePI and
                // targetedAdValue reads sharePI, and the valuesMap puts below place them into
                // saleOptOut and sharingOptOut.
                int sharePIValue = signalCalculator.getConsentValue(categoryIds.optString("salePI"));
                int targetedAdValue = signalCalculator.getConsentValue(categoryIds.optString("sharePI"));
                int knownChildValue = signalCalculator.getConsentValue(categoryIds.optString("targetedAd"));
                int personalDataValue = signalCalculator.getConsentValue(categoryIds.optString("personalData"));

                // Both known-child values default to 0 and are looked up only when
                // general.knownChildApplicable is true.
                int aboveAgeValue = 0;
                int belowAgeValue = 0;
                if (generalObj.optBoolean("knownChildApplicable")) {
                    aboveAgeValue = signalCalculator.getConsentValue(categoryIds.optString("personalDataConsentAboveAge"));
                    belowAgeValue = signalCalculator.getConsentValue(categoryIds.optString("personalDataConsentBelowAge"));
                }

                HashMap<String, Integer> knownChildVal = new HashMap<>();
                knownChildVal.put("knownChildSell", aboveAgeValue);
                knownChildVal.put("knownChildShare", belowAgeValue);
                
                // Walking the vals array instead of the map fixes the bit order as knownChildSell
                // then knownChildShare, each passed to toBinary with width 2. HashMap iteration
                // order would not guarantee this.
                StringBuilder knownChildData = new StringBuilder();
                String[] vals = new String[]{"knownChildSell", "knownChildShare"};
                for (String key : vals) {
                    if (knownChildVal.get(key) != null) {
                        knownChildData.append(GppBitEncoder.toBinary(knownChildVal.get(key), 2));
                    }
                }

                // All twelve sensitive-data values start at 0 and change only when
                // general.sensitiveDataProcessApplicable is true.
                int raceValue = 0;
                int religionValue = 0;
                int healthValue = 0;
                int sexualOrientationValue = 0;
                int immigrationValue = 0;
                int geneticValue = 0;
                int biometricValue = 0;
                int geolocationValue = 0;
                int sensitinvePIValue = 0;
                int sensitiveSIValue = 0;
                int unionMembershipValue = 0;
                int communicationValue = 0;

                if (generalObj.optBoolean("sensitiveDataProcessApplicable")) {
                    raceValue = signalCalculator.getConsentValue(categoryIds.optString("race"));
                    religionValue = signalCalculator.getConsentValue(categoryIds.optString("religion"));
                    healthValue = signalCalculator.getConsentValue(categoryIds.optString("health"));
                    sexualOrientationValue = signalCalculator.getConsentValue(categoryIds.optString("sexualOrientation"));
                    immigrationValue = signalCalculator.getConsentValue(categoryIds.optString("immigration"));
                    geneticValue = signalCalculator.getConsentValue(categoryIds.optString("genetic"));
                    biometricValue = signalCalculator.getConsentValue(categoryIds.optString("biometric"));
                    geolocationValue = signalCalculator.getConsentValue(categoryIds.optString("geolocation"));
                    sensitinvePIValue = signalCalculator.getConsentValue(categoryIds.optString("sensitivePI"));
                    sensitiveSIValue = signalCalculator.getConsentValue(categoryIds.optString("sensitiveSI"));
                    unionMembershipValue = signalCalculator.getConsentValue(categoryIds.optString("unionMembership"));
                    communicationValue = signalCalculator.getConsentValue(categoryIds.optString("communication"));
                }

                HashMap<String, Integer> sensitiveValues = new HashMap<>();
                ScreenUtils.putTwoEntries(raceValue, sensitiveValues, "sdp1", religionValue, "sdp2");
                ScreenUtils.putTwoEntries(healthValue, sensitiveValues, "sdp3", sexualOrientationValue, "sdp4");
                ScreenUtils.putTwoEntries(immigrationValue, sensitiveValues, "sdp5", geneticValue, "sdp6");
                ScreenUtils.putTwoEntries(biometricValue, sensitiveValues, "sdp7", geolocationValue, "sdp8");
                ScreenUtils.putTwoEntries(sensitinvePIValue, sensitiveValues, "sdp9", sensitiveSIValue, "sdp10");
                ScreenUtils.putTwoEntries(unionMembershipValue, sensitiveValues, "sdp11", communicationValue, "sdp12");
                
                // The explicit key array sets the sdp1 to sdp12 order handed to buildBitString.
                StringBuilder sensitiveDataOptOut = GppSignalCalculator.buildBitString(sensitiveValues, new String[]{
                        "sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7", "sdp8", "sdp9", "sdp10", "sdp11", "sdp12"
                });
                // Both sensitive-data notice fields are 1 when the built opt-out string contains
                // any '1' character, and 0 otherwise.
                int sensitiveState = sensitiveDataOptOut.toString().contains("1") ? 1 : 0;

                boolean mspaCovered = generalObj.optBoolean("isMSPAEnabled");
                // Gives 1 when isMSPAEnabled is true and 2 otherwise, including when general is
                // missing.
                int mspaCoveredInt = mspaCovered ? 1 : 2;
                // Both modes stay 0 unless MSPA is enabled with a known option mode
                int optOutMode = 0;
                int serviceProvMode = 0;
                // For example, mspaOptionMode "Opt-Out" gives optOutMode 1 and serviceProvMode 2,
                // while any other non-empty value gives optOutMode 2 and serviceProvMode 1. The
                // equals check is case-sensitive.
                if (mspaCovered && !StringUtils.isNullOrEmpty(generalObj.optString("mspaOptionMode"))) {
                    boolean isOptOut = "Opt-Out".equals(generalObj.optString("mspaOptionMode"));
                    serviceProvMode = !isOptOut ? 1 : 2;
                    optOutMode = isOptOut ? 1 : 2;
                }

                // Holds each field's bit text under its name. Output order comes from the fields
                // array, not from this map.
                HashMap<String, String> valuesMap = new HashMap<>();
                // Version is always 1, encoded with width 6.
                valuesMap.put("Version", GppBitEncoder.toBinary(1, 6));
                valuesMap.put("sharingNotice", GppBitEncoder.toBinary(salePIState, 2));
                valuesMap.put("saleOptOutNotice", GppBitEncoder.toBinary(targetedAdState, 2));
                // sharingOptOutNotice reuses salePIState, the same value written to sharingNotice.
                valuesMap.put("sharingOptOutNotice", GppBitEncoder.toBinary(salePIState, 2));
                valuesMap.put("targetingAdNotice", GppBitEncoder.toBinary(knownChildState, 2));
                valuesMap.put("sensitiveDataProcessingNotice", GppBitEncoder.toBinary(sensitiveState, 2));
                valuesMap.put("sensitiveDataLimitNotice", GppBitEncoder.toBinary(sensitiveState, 2));
                valuesMap.put("saleOptOut", GppBitEncoder.toBinary(sharePIValue, 2));
                valuesMap.put("sharingOptOut", GppBitEncoder.toBinary(targetedAdValue, 2));
                valuesMap.put("targetOptOut", GppBitEncoder.toBinary(knownChildValue, 2));
                valuesMap.put("personalData", GppBitEncoder.toBinary(personalDataValue, 2));
                // Unlike the other entries, this one holds the two-part bit group built above
                // rather than a single toBinary call.
                valuesMap.put("knownChildApplicable", knownChildData.toString());
                valuesMap.put("sensitiveDataOptOut", sensitiveDataOptOut.toString());
                valuesMap.put("mspaCovered", GppBitEncoder.toBinary(mspaCoveredInt, 2));
                valuesMap.put("mspaOptOutMode", GppBitEncoder.toBinary(optOutMode, 2));
                valuesMap.put("mspaServiceProvMode", GppBitEncoder.toBinary(serviceProvMode, 2));
                
                // Defines the output order of the joined bits, which differs from insertion order:
                // sensitiveDataOptOut comes before knownChildApplicable, and personalData follows
                // both.
                String[] fields = new String[]{"Version", "sharingNotice", "saleOptOutNotice", "sharingOptOutNotice", "targetingAdNotice", "sensitiveDataProcessingNotice", "sensitiveDataLimitNotice", "saleOptOut", "sharingOptOut", "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable", "personalData", "mspaCovered", "mspaOptOutMode", "mspaServiceProvMode"};
                
                return GppJsonEncoder.encode(GppFieldMapper.joinFields(valuesMap, fields));
            }
        }
        // Reached when categoryIds is missing or empty, including after a server-data parse
        // failure.
        return "";
    }
}
