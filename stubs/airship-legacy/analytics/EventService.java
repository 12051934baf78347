// Stand-in for the old Urban Airship push library (com.urbanairship, GCM era; the registry serves
// neither it nor a later Airship with these members): a plain stand-in with the members the old
// app generation calls. No push service is reached; push settings are kept on the device.
package com.urbanairship.analytics;

import android.app.IntentService;
import android.content.Intent;

/**
 * Drops every intent; the library's service uploaded analytics events.
 */
public class EventService extends IntentService {
    public EventService() {
        super("EventService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
