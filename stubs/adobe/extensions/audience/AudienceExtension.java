// Stand-in for the Adobe Mobile SDK extension AudienceExtension (not served by the registry): a type that
// MobileCore.registerExtensions records.
package com.adobe.marketing.mobile.audience;

public class AudienceExtension extends com.adobe.marketing.mobile.Extension {
}
