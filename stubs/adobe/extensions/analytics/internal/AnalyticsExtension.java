// Stand-in for the Adobe Mobile SDK extension AnalyticsExtension (not served by the registry): a type that
// MobileCore.registerExtensions records.
package com.adobe.marketing.mobile.analytics.internal;

public class AnalyticsExtension extends com.adobe.marketing.mobile.Extension {
}
