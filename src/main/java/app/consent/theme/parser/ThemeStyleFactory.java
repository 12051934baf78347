/*
 * Builds theme style objects from JSON configuration, picking the colour key ending in "Dark" when
 * the theme mode is 11 and the plain key otherwise. Parsers read only keys that are present, so
 * absent keys leave fields at their defaults. Most parsers let JSONException reach the caller,
 * while parseButtonProperty logs it and returns what it had parsed. Given a Context,
 * parseTextProperty also rewrites text using a stored vendor count.
 */
package app.consent.theme.parser;

import android.content.Context;

import app.consent.core.StringUtils;
import app.consent.core.storage.ConsentStorage;
import app.consent.theme.util.EventDispatcher;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeStyleFactory {
    /**
     * Reads text only when parseText is true and the key exists; a null context keeps the raw
     * string. Font size goes into a fresh FontStyle, so the other font fields stay at their
     * defaults.
     */
    public static TextElementStyle parseTextProperty(JSONObject jSONObject, int themeMode, boolean parseText, Context context) throws JSONException {
        TextElementStyle textProperty = new TextElementStyle();
        if (jSONObject.has("text") && parseText) {
            if (context == null) {
                textProperty.text = jSONObject.getString("text");
            } else {
                String text = jSONObject.getString("text");
                ConsentStorage storage = new ConsentStorage(context);
                // Replace the vendor number placeholder with the stored active IAB vendor count
                if (storage.isIab2Enabled() && !StringUtils.isBlank(text)) {
                    // When the stored string is empty or fails to parse, vendorCountJson stays an
                    // empty object and the error is only logged, so the replacement still runs.
                    String vendorCounts = storage.preferences.getSharedPreferences().getString("OT_VENDOR_COUNT_FOR_CATEGORIES", "");
                    OTLogger.a(3, "IAB2V2Flow", "Getting vendorCountForCategoryString = " + vendorCounts);
                    JSONObject vendorCountJson = new JSONObject();
                    if (!StringUtils.isBlank(vendorCounts)) {
                        try {
                            vendorCountJson = new JSONObject(vendorCounts);
                        } catch (JSONException e) {
                            OTLogger.a(6, "OTSPUtils", "Error on getting vendor count for categories : " + e.getMessage());
                        }
                    }
                    // String.replace swaps every occurrence of the placeholder. Example: "Shared
                    // with [VENDOR_NUMBER]partners" with a count of 42 becomes "Shared with
                    // <b>42</b> partners".
                    text = text.replace("[VENDOR_NUMBER]",
                            "<b>" + EventDispatcher.getJsonValue("activeIabVendorsCount", vendorCountJson) + "</b> ");
                }
                textProperty.text = text;
            }
        }
        if (jSONObject.has("textAlign")) {
            textProperty.textAlignment = EventDispatcher.normalizeAlignment(jSONObject.getString("textAlign"));
        }
        if (jSONObject.has("show")) {
            textProperty.showText = jSONObject.getString("show");
        }
        String optString = jSONObject.optString("textColor");
        String optString2 = jSONObject.optString("textColorDark");
        // optString gives "" for a missing key, so textColor is never null here. Example: mode 11
        // with only textColor set gives "", not the light colour.
        textProperty.textColor = themeMode == 11 ? (StringUtils.isBlank(optString2) ? "" : optString2) : (StringUtils.isBlank(optString) ? "" : optString);
        FontStyle fontStyle = new FontStyle();
        if (jSONObject.has("fontSize")) {
            fontStyle.fontSize = jSONObject.getString("fontSize");
        }
        textProperty.fontProperty = fontStyle;
        return textProperty;
    }

    /**
     * Reads only colour and font size from the object under key. When key is absent, textColor
     * stays null rather than "", unlike parseTextProperty.
     */
    public static TextElementStyle parseNestedTextProperty(JSONObject jSONObject, String key, int themeMode) throws JSONException {
        TextElementStyle result = new TextElementStyle();
        if (jSONObject.has(key)) {
            JSONObject nested = jSONObject.getJSONObject(key);
            String lightColor = nested.optString("textColor");
            String darkColor = nested.optString("textColorDark");
            result.textColor = ColorResolver.selectColor(themeMode, lightColor, darkColor);
            result.fontProperty = parseFontProperty(nested);
        }
        return result;
    }

    /**
     * Applies the same mode-based colour choice to color and textColor. On JSONException the
     * partly filled style is returned, so fields after the failing key keep their defaults.
     */
    public static ButtonStyle parseButtonProperty(int themeMode, JSONObject jSONObject) {
        ButtonStyle buttonProperty = new ButtonStyle();
        try {
            if (jSONObject.has("borderRadius")) {
                buttonProperty.borderRadius = jSONObject.getString("borderRadius");
            }
            if (jSONObject.has("text")) {
                buttonProperty.text = jSONObject.getString("text");
            }
            if (jSONObject.has("show")) {
                buttonProperty.show = jSONObject.getString("show");
            }
            String optString = jSONObject.optString("color");
            String darkColor = jSONObject.optString("colorDark");
            buttonProperty.color = themeMode == 11 ? (StringUtils.isBlank(darkColor) ? "" : darkColor) : (StringUtils.isBlank(optString) ? "" : optString);
            String optString3 = jSONObject.optString("textColor");
            String optString4 = jSONObject.optString("textColorDark");
            buttonProperty.textColor = themeMode == 11 ? (StringUtils.isBlank(optString4) ? "" : optString4) : (StringUtils.isBlank(optString3) ? "" : optString3);
            FontStyle fontStyle = new FontStyle();
            if (jSONObject.has("fontSize")) {
                fontStyle.fontSize = jSONObject.getString("fontSize");
            }
            buttonProperty.fontProperty = fontStyle;
            return buttonProperty;
        } catch (JSONException e) {
            OTLogger.a(6, "OneTrust", "Error in parsing button property :" + e.getMessage());
            return buttonProperty;
        }
    }

    /**
     * Changes the passed style instead of building a new one; text and show keep their old values
     * when their keys are absent.
     */
    public static void parseTextInto(JSONObject jSONObject, TextElementStyle textProperty, String key) throws JSONException {
        if (jSONObject.has(key)) {
            JSONObject nested = jSONObject.getJSONObject(key);
            if (nested.has("text")) {
                textProperty.text = nested.getString("text");
            }
            if (nested.has("show")) {
                textProperty.showText = nested.getString("show");
            }
        }
    }

    /**
     * fontTextStyle stays -1 and the other font fields stay null.
     */
    public static FontStyle parseFontProperty(JSONObject jSONObject) throws JSONException {
        FontStyle fontProperty = new FontStyle();
        if (jSONObject.has("fontSize")) {
            fontProperty.fontSize = jSONObject.getString("fontSize");
        }
        return fontProperty;
    }
}
