// Stand-in for the YuMe video ad SDK (com.yume.android.sdk), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad server is reached: every ad
// request is answered "ad absent" through the app's event listener.
package com.yume.android.sdk;

public class YuMeAdParams {
    public String adServerUrl;
    public String domainId;
    public float storageSize;
    public int adTimeout;
    public int videoTimeout;
    public boolean bEnableCBToggle;
    public boolean bEnableAutoPrefetch;
    public boolean bEnableFileLogging;
}
