// Stand-in for the Adobe Mobile SDK extension SignalExtension (not served by the registry): a type that
// MobileCore.registerExtensions records.
package com.adobe.marketing.mobile.signal.internal;

public class SignalExtension extends com.adobe.marketing.mobile.Extension {
}
