// Stand-in for com.adobe.marketing.mobile.Extension (Adobe Mobile SDK core, not served by the registry):
// the base of the SDK's extensions, which MobileCore.registerExtensions records.
package com.adobe.marketing.mobile;

public abstract class Extension {
}
