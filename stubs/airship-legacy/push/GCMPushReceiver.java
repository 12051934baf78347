// Stand-in for the old Urban Airship push library (com.urbanairship, GCM era; the registry serves
// neither it nor a later Airship with these members): a plain stand-in with the members the old
// app generation calls. No push service is reached; push settings are kept on the device.
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Drops every message; the library's receiver handled GCM pushes and registration.
 */
public class GCMPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
