/*
 * Returns the R extension SDK version; SdkExtensions needs API level 30 or newer.
 */
package sdk;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersions {

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
