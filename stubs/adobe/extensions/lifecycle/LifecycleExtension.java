// Stand-in for the Adobe Mobile SDK extension LifecycleExtension (not served by the registry): a type that
// MobileCore.registerExtensions records.
package com.adobe.marketing.mobile.lifecycle;

public class LifecycleExtension extends com.adobe.marketing.mobile.Extension {
}
