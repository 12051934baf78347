/*
 * Builds a ButtonStyle from one key of a JSON object, setting only its text, and logs any read
 * failure while still returning the style, which then has no text set.
 */
package app.consent.theme.parser;

import android.content.Context;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigHolder {
    public Context context;

    public static ButtonStyle parseButtonProperty(String key, JSONObject jSONObject) {
        ButtonStyle buttonProperty = new ButtonStyle();
        try {
            if (jSONObject.has(key)) {
                buttonProperty.text = jSONObject.getString(key);
            }
        } catch (JSONException e) {
            OTLogger.a(6, "OneTrust", "Error in parsing button property :" + e.getMessage());
        }
        return buttonProperty;
    }
}
