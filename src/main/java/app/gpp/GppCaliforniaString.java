/*
 * Builds the California GPP section string from server GPP data cached in OtPreferences and stores
 * it in the default SharedPreferences under IABGPP_8_String. saveCaliforniaString is the entry
 * point: it checks regulation exclusions through GppSignalCalculator, calls
 * computeCaliforniaString and writes only a non-empty result. computeCaliforniaString reads
 * categoryIds and general from the cached JSON and turns category ids into enabled flags or
 * consent values. It encodes each field as a bit string with GppBitEncoder, then puts the fields
 * in a fixed order with GppFieldMapper and serialises them with GppJsonEncoder. The two static
 * helpers produce the known-child field.
 */
package app.gpp;

import app.privacy.consent.core.util.StringUtils;
import app.privacy.consent.core.util.JsonUtils;
import app.privacy.consent.core.util.prefs.OtPreferences;

import app.privacy.storage.GppBitEncoder;
import app.privacy.storage.GppDataStorage;
import app.privacy.storage.GppFieldMapper;
import app.privacy.storage.GppJsonEncoder;
import app.privacy.storage.GppSignalCalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import common.RememberHelper;

import com.cylara.identity.ui.screens.ScreenUtils;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GppCaliforniaString {

    /**
     * Used both to read the cached GPP data and to reach the default SharedPreferences that
     * receive the result.
     */
    public final Context context;

    public GppCaliforniaString(Context context) {
        this.context = context;
    }

    /**
     * Every exception is caught and logged here, including a JSONException thrown when categoryIds
     * or general is present but not a JSON object. Callers never see a failure, and any previously
     * stored string is left as it was.
     */
    public final void saveCaliforniaString() {
        try {
            final Context ctx = context;
            GppSignalCalculator gppSignalCalculator = new GppSignalCalculator(ctx);

            // Skipped only when both CPRA and CCPA are excluded
            if (gppSignalCalculator.isRegulationExcluded("CPRA") && gppSignalCalculator.isRegulationExcluded("CCPA")) {
                return;
            }

            String calString = computeCaliforniaString();
            OTLogger.a(4, "OneTrust", "Gpp - California/CPRA String : " + calString);

            // An empty result means no usable categoryIds were cached; nothing is written then, so
            // a string saved by an earlier run stays in place.
            if (!StringUtils.isNullOrEmpty(calString)) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
                // apply() writes to disk asynchronously, but readers in the same process see the
                // new value at once through the in-memory preferences.
                sp.edit().putString("IABGPP_8_String", calString).apply();
            }
        } catch (final Exception e) {
            OTLogger.a(6, "OneTrust", "compute California/CPRA String failed:" + e);
        }
    }

    /**
     * Returns the encoded section, or an empty string when the cache has no categoryIds key or
     * categoryIds is empty. Malformed cached JSON is logged and treated as an empty object, which
     * leads to the empty result rather than an exception.
     */
    public final String computeCaliforniaString() throws JSONException {
        final Context ctx = context;
        OtPreferences otPreferences = new OtPreferences(ctx);
        new GppDataStorage(ctx);
        String gppResponseData = otPreferences.getPreferences().getString("OT_GPP_SERVER_DATA", "");
        JSONObject object;
        if (!StringUtils.isNullOrEmpty(gppResponseData)) {
            try {
                object = new JSONObject(gppResponseData);
            } catch (JSONException e) {
                RememberHelper.logError("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
                object = new JSONObject();
            }
        } else {
            object = new JSONObject();
        }

        if (object.has("categoryIds")) {
            // getJSONObject throws JSONException if the value is not a JSON object; the exception
            // propagates to the caller.
            JSONObject categoryIds = object.getJSONObject("categoryIds");
            JSONObject general = new JSONObject();

            // Without a usable general object, every optBoolean below reads false, so the
            // sensitive, MSPA and known-child values keep their defaults.
            if (object.has("general") && !JsonUtils.isEmpty(object.getJSONObject("general"))) {
                general = object.getJSONObject("general");
            }
            if (!JsonUtils.isEmpty(categoryIds)) {
                GppSignalCalculator gppSignalCalculator = new GppSignalCalculator(ctx);
                // Notice fields are plain 1 or 0 flags from isEnabled. The opt-out fields below
                // take getConsentValue results unchanged and write them into two-bit fields.
                int sharingOptOutNotice = gppSignalCalculator.isEnabled(categoryIds.optString("sharePI")) ? 1 : 0;
                int sspRequested = gppSignalCalculator.isEnabled(categoryIds.optString("salePI")) ? 1 : 0;

                int sspFallback = gppSignalCalculator.getConsentValue(categoryIds.optString("salePI"));
                int sharingOptOut = gppSignalCalculator.getConsentValue(categoryIds.optString("sharePI"));
                int personalData = gppSignalCalculator.getConsentValue(categoryIds.optString("personalData"));

                // All nine stay 0 unless general.sensitiveDataProcessApplicable is true.
                int sensitivePI = 0, sensitiveSI = 0, geolocation = 0, rrepInfo = 0, communication = 0, genetic = 0, biometric = 0, health = 0, sexualOrientation = 0;

                // Known Child Data
                HashMap<String, Integer> knownChildData = buildKnownChildMap(general, categoryIds, gppSignalCalculator);

                // Known Child Applicable
                StringBuilder knownChildApplicableString = new StringBuilder();
                // Builds the knownChildApplicable field by concatenating the two-bit encodings for
                // sell and then share, in that order.
                appendSelectedValues(knownChildData, knownChildApplicableString, new String[]{"knownChildSell", "knownChildShare"});

                // Sensitive Data Process
                if (general.optBoolean("sensitiveDataProcessApplicable")) {
                    sensitivePI = gppSignalCalculator.getConsentValue(categoryIds.optString("sensitivePI"));

                    sensitiveSI = gppSignalCalculator.getConsentValue(categoryIds.optString("sensitiveSI"));
                    geolocation = gppSignalCalculator.getConsentValue(categoryIds.optString("geolocation"));
                    rrepInfo = gppSignalCalculator.getConsentValue(categoryIds.optString("rrepInfo"));

                    communication = gppSignalCalculator.getConsentValue(categoryIds.optString("communication"));
                    genetic = gppSignalCalculator.getConsentValue(categoryIds.optString("genetic"));
                    biometric = gppSignalCalculator.getConsentValue(categoryIds.optString("biometric"));

                    health = gppSignalCalculator.getConsentValue(categoryIds.optString("health"));
                    sexualOrientation = gppSignalCalculator.getConsentValue(categoryIds.optString("sexualOrientation"));
                }

                HashMap<String, Integer> sensitiveData = new HashMap<>();
                // Keys sdp1 to sdp9 fix each value's position in the signal string built next, in
                // this order: sensitivePI, sensitiveSI, geolocation, rrepInfo, communication,
                // genetic, biometric, health, sexualOrientation.
                ScreenUtils.putTwoEntries(sensitivePI, sensitiveData, "sdp1", sensitiveSI, "sdp2");
                ScreenUtils.putTwoEntries(geolocation, sensitiveData, "sdp3", rrepInfo, "sdp4");
                ScreenUtils.putTwoEntries(communication, sensitiveData, "sdp5", genetic, "sdp6");
                ScreenUtils.putTwoEntries(biometric, sensitiveData, "sdp7", health, "sdp8");
                sensitiveData.put("sdp9", sexualOrientation);

                // The key array supplies the order, because a HashMap has none. The resulting
                // string is stored as sensitiveDataOptOut, and sensitiveDataLimitNotice becomes 1
                // when it contains any '1' character, otherwise 0.
                StringBuilder sensitiveDataProcess = GppSignalCalculator.buildSignalString(sensitiveData, new String[]{"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7", "sdp8", "sdp9"});

                //SensitiveDataLimitUsageNotice
                int sensitiveDataLimitUsageNotice = sensitiveDataProcess.toString().contains("1") ? 1 : 0;

                //mspaCovered
                int mspaCovered = general.optBoolean("isMSPAEnabled") ? 1 : 2;
                //mspaOptOutMode
                int mspaOptOutMode = 0;
                //mspaServiceProviderMode
                int mspaServiceProviderMode = 0;
                // With isMSPAEnabled false, mspaCovered is 2 and both modes stay 0. When it is
                // enabled and the mode is exactly "Opt-Out" (case-sensitive), optOut mode is 1 and
                // service provider mode is 2. Any other non-empty mode gives 2 and 1. An empty
                // mode leaves both at 0 while mspaCovered is 1.
                if (general.optBoolean("isMSPAEnabled")) {
                    String mspaOptionMode = general.optString("mspaOptionMode");
                    if (!StringUtils.isNullOrEmpty(mspaOptionMode)) {
                        boolean optOutCheck = "Opt-Out".equals(mspaOptionMode);
                        mspaServiceProviderMode = optOutCheck ? 2 : 1;
                        mspaOptOutMode = optOutCheck ? 1 : 2;
                    }
                }
                // Put order into this HashMap does not matter; the ordered array below decides the
                // field sequence.
                HashMap<String, String> fieldMap = new HashMap<>();

                // Version is the constant 1 in a six-bit field; every other scalar field uses two
                // bits.
                fieldMap.put("Version", GppBitEncoder.encodeBits(1, 6));
                // saleOptOutNotice takes the isEnabled flag for salePI and saleOptOut takes its
                // consent value; sharePI is paired the same way for the sharing fields.
                fieldMap.put("saleOptOutNotice", GppBitEncoder.encodeBits(sspRequested, 2));
                fieldMap.put("sharingOptOutNotice", GppBitEncoder.encodeBits(sharingOptOutNotice, 2));
                fieldMap.put("sensitiveDataLimitNotice", GppBitEncoder.encodeBits(sensitiveDataLimitUsageNotice, 2));
                fieldMap.put("saleOptOut", GppBitEncoder.encodeBits(sspFallback, 2));
                fieldMap.put("sharingOptOut", GppBitEncoder.encodeBits(sharingOptOut, 2));
                fieldMap.put("sensitiveDataOptOut", sensitiveDataProcess.toString());
                fieldMap.put("knownChildApplicable", knownChildApplicableString.toString());
                fieldMap.put("personalData", GppBitEncoder.encodeBits(personalData, 2));
                fieldMap.put("mspaCovered", GppBitEncoder.encodeBits(mspaCovered, 2));
                fieldMap.put("mspaOptOutMode", GppBitEncoder.encodeBits(mspaOptOutMode, 2));
                fieldMap.put("mspaServiceProvMode", GppBitEncoder.encodeBits(mspaServiceProviderMode, 2));

                String[] ordered = {"Version", "saleOptOutNotice", "sharingOptOutNotice", "sensitiveDataLimitNotice", "saleOptOut",
                        "sharingOptOut", "sensitiveDataOptOut", "knownChildApplicable", "personalData", "mspaCovered", "mspaOptOutMode",
                        "mspaServiceProvMode"};
                // The ordered name list makes the encoder see fields in section order, from
                // Version first to mspaServiceProvMode last.
                Map<String, String> mappedFields = GppFieldMapper.mapFields(fieldMap, ordered);
                return GppJsonEncoder.encode(mappedFields);
            }
            // Reached when categoryIds is present but empty.
            return "";
        }
        // Reached when the cache lacks categoryIds, including after a parse failure or with
        // nothing cached.
        return "";
    }

    /**
     * Reads the knownChildSell and knownChildSharePI consent values only when the general object,
     * passed as vendorListData, has knownChildApplicable true; otherwise both are 0. The share
     * value is stored under the key knownChildShare, which is the name appendSelectedValues looks
     * up.
     */
    public static HashMap<String, Integer> buildKnownChildMap(JSONObject vendorListData, JSONObject categoryIds, GppSignalCalculator gppSignalCalculator) throws JSONException {
        int knownChildSell = 0, knownChildSharePI = 0;
        if (vendorListData.optBoolean("knownChildApplicable")) {
            knownChildSell = gppSignalCalculator.getConsentValue(categoryIds.optString("knownChildSell"));
            knownChildSharePI = gppSignalCalculator.getConsentValue(categoryIds.optString("knownChildSharePI"));
        }
        HashMap<String, Integer> map = new HashMap<>();
        ScreenUtils.putTwoEntries(knownChildSell, map, "knownChildSell", knownChildSharePI, "knownChildShare");
        return map;
    }

    /**
     * Appends a two-bit encoding for each name in the given order. A name absent from the map adds
     * nothing, so the output can be shorter than two bits per name.
     */
    public static void appendSelectedValues(HashMap<String, Integer> map, StringBuilder sb, String[] fieldNames) {
        for (String fieldName : fieldNames) {
            Integer value = map.get(fieldName);
            if (value != null) {
                sb.append(GppBitEncoder.encodeBits(value, 2));
            }
        }
    }

}
