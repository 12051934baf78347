// Stand-in for the Verve ad SDK (com.vervewireless.advert), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad network is reached: every
// request is answered "no ad" through the caller's own listener.
package com.vervewireless.advert;

import android.content.Context;
import android.net.Uri;

/** Builds the query of an inline ad request. */
public class VerveAdApi {
    /** Ads here are not targeted by place, so no location updates are taken. */
    public void registerForLocationUpdates(Context context) {
    }

    public void unregisterForLocationUpdates(Context context) {
    }

    public String getInlineAdUriQuery(AdRequest request) {
        Uri.Builder b = new Uri.Builder()
                .appendQueryParameter("b", String.valueOf(request.displayBlockId))
                .appendQueryParameter("c", request.category == null ? "" : String.valueOf(request.category.getId()))
                .appendQueryParameter("p", request.partnerModuleId == null ? "" : request.partnerModuleId);
        if (request.postal != null) b.appendQueryParameter("postal", request.postal);
        if (request.location != null) {
            b.appendQueryParameter("lat", String.valueOf(request.location.getLatitude()));
            b.appendQueryParameter("long", String.valueOf(request.location.getLongitude()));
        }
        return b.build().getEncodedQuery();
    }
}
