/*
 * Builds the Colorado GPP section string from server GPP data cached in OtPreferences and stores
 * it under IABGPP_10_String in the default SharedPreferences. saveColoradoString runs only when
 * GPP is enabled and the effective template type is COLORADO; it then calls computeColoradoString
 * and writes only a non-empty result. computeColoradoString maps category ids to notice flags and
 * consent values through GppSignalCalculator and encodes each as a bit string with GppBitEncoder.
 * It passes the fields in a fixed order to GppFieldMapper and GppJsonEncoder.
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

public class GppColoradoString {

    /**
     * Used both to read the cached GPP data and preferences and to reach the default
     * SharedPreferences that receive the result.
     */
    public final Context context;

    public GppColoradoString(Context context) {
        this.context = context;
    }

    /**
     * All exceptions, including a JSONException from computeColoradoString, are caught and logged,
     * and nothing is written in that case.
     */
    public final void saveColoradoString() {
        try {
            final Context context1 = this.context;
            OtPreferences otPreferences = new OtPreferences(context1);
            OtPreferences otPreferencesObj = new OtPreferences(context1);
            new GppDataStorage(context1);

            // When OT_GPP_IS_ENABLED is absent or false, nothing is computed or stored.
            boolean isDisplayGppConsent = otPreferencesObj.getPreferences().getBoolean("OT_GPP_IS_ENABLED", false);
            if (!isDisplayGppConsent) {
                return;
            }

            String templateType = otPreferences.getPreferences().getString("OT_TEMPLATE_TYPE", "");
            templateType = !StringUtils.isNullOrEmpty(templateType) ? templateType : "";
            boolean useGppUsNational = otPreferences.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false);
            // The USNATIONAL flag overrides the stored template. With OT_USE_GPP_USNATIONAL true,
            // the Colorado string is never computed, even if OT_TEMPLATE_TYPE is COLORADO.
            templateType = useGppUsNational ? "USNATIONAL" : templateType;

            // The match ignores case, so "colorado" or "Colorado" also qualify.
            if ("COLORADO".equalsIgnoreCase(templateType)) {
                String calString = computeColoradoString();
                OTLogger.a(4, "OneTrust", "Gpp - CPA (Colorado) String : " + calString);

                // An empty result (no usable categoryIds) writes nothing and leaves any earlier
                // value in place.
                if (!StringUtils.isNullOrEmpty(calString)) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context1);
                    sp.edit().putString("IABGPP_10_String", calString).apply();
                }
            }
        } catch (final Exception e) {
            OTLogger.a(6, "OneTrust", "computeColoradoString failed:" + e);
        }
    }

    /**
     * Returns an empty string when the cached JSON is missing, malformed, lacks categoryIds or has
     * an empty categoryIds. Malformed JSON is logged and treated as an empty object.
     */
    public final String computeColoradoString() throws JSONException {
        final Context ctx = this.context;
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
            // getJSONObject throws JSONException if categoryIds, or general below, is present but
            // not a JSON object; it propagates to the caller.
            JSONObject categoryIds = object.getJSONObject("categoryIds");
            JSONObject general = new JSONObject();

            if (object.has("general") && !JsonUtils.isEmpty(object.getJSONObject("general"))) {
                general = object.getJSONObject("general");
            }
            if (!JsonUtils.isEmpty(categoryIds)) {
                GppSignalCalculator gppSignalCalculator = new GppSignalCalculator(ctx);

                String salePI = categoryIds.optString("salePI");
                String targetedAdFCID = categoryIds.optString("targetedAd");
                // sharingNotice combines salePI and targetedAd into one value through
                // calculateCombinedSignal. The two notice fields after it are plain 1 or 0 flags
                // from isEnabled, each for a single id.
                int sharingNoticeENUMType = gppSignalCalculator.calculateCombinedSignal(salePI, targetedAdFCID);
                int saleOptOutNoticeENUMType = gppSignalCalculator.isEnabled(categoryIds.optString("salePI")) ? 1 : 0;
                int targetingOptOutNoticeENUMType = gppSignalCalculator.isEnabled(categoryIds.optString("targetedAd")) ? 1 : 0;

                int saleOptOutENUMType = gppSignalCalculator.getConsentValue(salePI);
                int targetOptOutENUMType = gppSignalCalculator.getConsentValue(targetedAdFCID);
                // knownChildApplicable is a single consent value read from knownChildSell, with no
                // check of any general flag.
                int knownChildApplicableENUMType = gppSignalCalculator.getConsentValue(categoryIds.optString("knownChildSell"));

                // All seven stay 0 unless general.sensitiveDataProcessApplicable is true; a
                // missing general object reads as false.
                int sensitiveRACE = 0, sensitiveRELIGION = 0, sensitiveHEALTH = 0, sensitiveORIENT = 0, sensitiveCIT = 0, sensitiveGENET = 0, sensitiveBIO = 0;

                // Sensitive Data Process
                if (general.optBoolean("sensitiveDataProcessApplicable")) {
                    sensitiveRACE = gppSignalCalculator.getConsentValue(categoryIds.optString("race"));
                    sensitiveRELIGION = gppSignalCalculator.getConsentValue(categoryIds.optString("religion"));

                    sensitiveHEALTH = gppSignalCalculator.getConsentValue(categoryIds.optString("health"));
                    sensitiveORIENT = gppSignalCalculator.getConsentValue(categoryIds.optString("sexualOrientation"));
                    sensitiveCIT = gppSignalCalculator.getConsentValue(categoryIds.optString("immigration"));

                    sensitiveGENET = gppSignalCalculator.getConsentValue(categoryIds.optString("genetic"));
                    sensitiveBIO = gppSignalCalculator.getConsentValue(categoryIds.optString("biometric"));
                }

                HashMap<String, Integer> sensitiveData = new HashMap<>();
                // Keys sdp1 to sdp7 fix positions in the signal string, in this order: race,
                // religion, health, sexualOrientation, immigration, genetic, biometric.
                ScreenUtils.putTwoEntries(sensitiveRACE, sensitiveData, "sdp1", sensitiveRELIGION, "sdp2");
                ScreenUtils.putTwoEntries(sensitiveHEALTH, sensitiveData, "sdp3", sensitiveORIENT, "sdp4");
                ScreenUtils.putTwoEntries(sensitiveCIT, sensitiveData, "sdp5", sensitiveGENET, "sdp6");
                sensitiveData.put("sdp7", sensitiveBIO);

                // The key array supplies the order because a HashMap has none. The result goes
                // unchanged into the sensitiveDataOptOut field.
                StringBuilder sensitiveDataProcessENUMType = GppSignalCalculator.buildSignalString(sensitiveData, new String[]{"sdp1", "sdp2", "sdp3", "sdp4", "sdp5", "sdp6", "sdp7"});

                //mspaCovered
                int mspaCovered = general.optBoolean("isMSPAEnabled") ? 1 : 2;
                //mspaOptOutMode
                int mspaOptOutModeENUMType = 0;
                //mspaServiceProviderMode
                int mspaServiceProviderModeENUMType = 0;
                // With isMSPAEnabled false, mspaCovered is 2 and both modes stay 0. When it is
                // enabled and the mode is exactly "Opt-Out", optOut mode is 1 and service provider
                // mode is 2. Any other non-empty mode gives 2 and 1. An empty mode leaves both at
                // 0 while mspaCovered is 1.
                if (general.optBoolean("isMSPAEnabled")) {
                    String mspaOptionMode = general.optString("mspaOptionMode");
                    if (!StringUtils.isNullOrEmpty(mspaOptionMode)) {
                        boolean optOutCheck = "Opt-Out".equals(mspaOptionMode);
                        mspaServiceProviderModeENUMType = optOutCheck ? 2 : 1;
                        mspaOptOutModeENUMType = optOutCheck ? 1 : 2;
                    }
                }


                // Put order into this HashMap is irrelevant: knownChildApplicable is put before
                // sensitiveDataOptOut, yet the ordered array places it after.
                HashMap<String, String> fieldMap = new HashMap<>();

                // Version is the constant 1 in six bits; the other scalar fields use two bits
                // each.
                fieldMap.put("Version", GppBitEncoder.encodeBits(1, 6));
                fieldMap.put("sharingNotice", GppBitEncoder.encodeBits(sharingNoticeENUMType, 2));
                fieldMap.put("saleOptOutNotice", GppBitEncoder.encodeBits(saleOptOutNoticeENUMType, 2));
                fieldMap.put("targetingAdNotice", GppBitEncoder.encodeBits(targetingOptOutNoticeENUMType, 2));
                fieldMap.put("saleOptOut", GppBitEncoder.encodeBits(saleOptOutENUMType, 2));
                fieldMap.put("targetOptOut", GppBitEncoder.encodeBits(targetOptOutENUMType, 2));
                fieldMap.put("knownChildApplicable", GppBitEncoder.encodeBits(knownChildApplicableENUMType, 2));
                fieldMap.put("sensitiveDataOptOut", sensitiveDataProcessENUMType.toString());
                fieldMap.put("mspaCovered", GppBitEncoder.encodeBits(mspaCovered, 2));
                fieldMap.put("mspaOptOutMode", GppBitEncoder.encodeBits(mspaOptOutModeENUMType, 2));
                fieldMap.put("mspaServiceProvMode", GppBitEncoder.encodeBits(mspaServiceProviderModeENUMType, 2));
                String[] ordered = {"Version", "sharingNotice", "saleOptOutNotice", "targetingAdNotice", "saleOptOut",
                        "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable", "mspaCovered", "mspaOptOutMode",
                        "mspaServiceProvMode"};
                // The ordered names make the encoded section follow that sequence, from Version
                // first to mspaServiceProvMode last.
                Map<String, String> mappedFields = GppFieldMapper.mapFields(fieldMap, ordered);
                return GppJsonEncoder.encode(mappedFields);
            }
        }
        // Single fallback for both a missing and an empty categoryIds.
        return "";
    }
}
