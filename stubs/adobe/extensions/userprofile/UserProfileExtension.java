// Stand-in for the Adobe Mobile SDK extension UserProfileExtension (not served by the registry): a type that
// MobileCore.registerExtensions records.
package com.adobe.marketing.mobile.userprofile;

public class UserProfileExtension extends com.adobe.marketing.mobile.Extension {
}
