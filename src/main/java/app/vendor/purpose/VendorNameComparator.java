/*
 * Orders vendor JSON objects by their "name" field, ignoring case.
 */
package app.vendor.purpose;

import java.util.Comparator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorNameComparator implements Comparator {

    @Override
    public final int compare(Object v1, Object v2) {
        JSONObject vendor1 = (JSONObject) v1;
        JSONObject vendor2 = (JSONObject) v2;
        String compString1 = "", compString2 = "";

        try {
            // Lowercasing with a fixed English locale keeps the order the same whatever the device
            // locale is.
            compString1 = vendor1.getString("name").toLowerCase(Locale.ENGLISH);
            compString2 = vendor2.getString("name").toLowerCase(Locale.ENGLISH);
        } catch (JSONException e) {
            androidx.lifecycle.b_2.w(e, new StringBuilder("error while sorting VL json object lists,err : "), 6,
                    "TVGoogleVendors");
        }

        return compString1.compareTo(compString2);
    }
}
