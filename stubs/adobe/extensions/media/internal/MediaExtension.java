// Stand-in for the Adobe Mobile SDK extension MediaExtension (not served by the registry): a type that
// MobileCore.registerExtensions records.
package com.adobe.marketing.mobile.media.internal;

public class MediaExtension extends com.adobe.marketing.mobile.Extension {
}
