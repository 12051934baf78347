// Stand-in for the Adobe Mobile SDK extension IdentityExtension (not served by the registry): a type that
// MobileCore.registerExtensions records.
package com.adobe.marketing.mobile.identity;

public class IdentityExtension extends com.adobe.marketing.mobile.Extension {
}
