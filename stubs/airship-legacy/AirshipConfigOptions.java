// Stand-in for the old Urban Airship push library (com.urbanairship, GCM era; the registry serves
// neither it nor a later Airship with these members): a plain stand-in with the members the old
// app generation calls. No push service is reached; push settings are kept on the device.
package com.urbanairship;

public class AirshipConfigOptions {
    public String transport;
    public String gcmSender;
    public boolean inProduction;
    public String productionAppKey;
    public String productionAppSecret;
    public String developmentAppKey;
    public String developmentAppSecret;
    /** Read by the push manager's notification-permission check (the current SDK's option). */
    public boolean isPromptForPermissionOnUserNotificationsEnabled = true;

    public boolean isValid() {
        String key = inProduction ? productionAppKey : developmentAppKey;
        String secret = inProduction ? productionAppSecret : developmentAppSecret;
        return key != null && key.length() > 0 && secret != null && secret.length() > 0 && gcmSender != null;
    }
}
