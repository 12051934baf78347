/*
 * Receives messages posted from a web view through WebViewCompat and parses each as JSON carrying
 * a method name and a data object with an ad session id. JSON parse errors are logged under the
 * OMIDLIB tag and do not propagate.
 */
package com.iab.omid.library.taboola.adsession;

import android.util.Log;

import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import org.json.JSONException;
import org.json.JSONObject;

class JavaScriptSessionService$2 implements WebViewCompat.WebMessageListener {


    @Override
    public final void a(WebMessageCompat message) {
        String messageStr;
        // Only string payloads are accepted; any other message type throws IllegalStateException
        // before parsing.
        switch (message.getType()) {
            case WebMessageCompat.TYPE_STRING:
                messageStr = message.getData();
                break;
            default:
                throw new IllegalStateException("Wrong data accessor type detected. " + (message.getType() != WebMessageCompat.TYPE_STRING ? message.getType() != WebMessageCompat.TYPE_ARRAY_BUFFER ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got String");
        }

        try {
            JSONObject jsonObject = new JSONObject(messageStr);
            String method = jsonObject.getString("method");
            JSONObject data = jsonObject.getJSONObject("data");
            // Reading adSessionId here means a message without it fails with a JSONException,
            // which is logged, before the method name is checked.
            data.getString("adSessionId");
            // both session actions end in a NullPointerException
            if (method.equals("startSession")) {
                throw null;
            } else if (method.equals("finishSession")) {
                throw null;
            }
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error parsing JS message in JavaScriptSessionService.", e);
        }
    }
}
