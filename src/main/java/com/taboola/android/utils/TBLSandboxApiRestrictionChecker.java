package com.taboola.android.utils;

import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.media3.exoplayer.hls.d;

/**
 * Version checks for ad services features, combining the platform build level with the ad services
 * extension version reported by d.a().
 */
public class TBLSandboxApiRestrictionChecker {

    public static final int AD_SERVICES_VERSION_4 = 4;
    public static final int AD_SERVICES_VERSION_5 = 5;

    /**
     * Check if shared preferences are supported in the current sdk environment
     *
     * @return true if the system build is supported and the ad services extension version is at least v5
     */
    public static boolean areSharedPreferencesSupported() {
        return isBuildVersionSupportTopics() && isCurrentSdkExtensionsADServicesSupported(AD_SERVICES_VERSION_5);
    }

    /**
     * retrieve the ad services version extension that the current sdk supports
     *
     * @return the version number, or -1 when the system build ({@link Build.VERSION#SDK_INT}) is below 30
     */
    public static int getAdServicesExtensionVersion() {
        // d.a() is only called from build 30 onward here, so older builds never reach it and get
        // -1 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return d.a();
        } else {
            return -1;
        }
    }

    /**
     * Check if the new topics callback is supported in the current sdk environment
     * Currently this is supported only when system build ({@link Build.VERSION#SDK_INT} >= 31)
     *
     * @return true if sdk version supports the new topics callback
     */
    public static boolean isBuildVersionSupportNewTopicsCallback() {
        // Build 31 or later; this is a stricter threshold than the one for topics support.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Check if getting and reporting interest topics is supported in the current sdk environment
     * Currently this is supported only when system build ({@link Build.VERSION#SDK_INT} >= 30)
     *
     * @return true if sdk version is supported to report topic
     */
    public static boolean isBuildVersionSupportTopics() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Check if ad services attribution is currently supported
     *
     * @return true if the system build ({@link Build.VERSION#SDK_INT} >= 31), the given version is at least 31
     * and the ad services extension version is at least v4
     */
    public static boolean isAttributionSupported(int adServicesExtensionVersion) {
        // The build check runs first, so on builds below 31 neither the version argument nor the
        // extension version is consulted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isBuildVersionSupportsAttribution(adServicesExtensionVersion) && isCurrentSdkExtensionsADServicesSupported(AD_SERVICES_VERSION_4);
    }

    /**
     * Check if getting and reporting interest topics is supported in the current sdk environment
     *
     * @return true if the ad services extension version is at least v4 and supported build
     */
    public static boolean isTopicsSupported() {
        return isBuildVersionSupportTopics() && isCurrentSdkExtensionsADServicesSupported(AD_SERVICES_VERSION_4);
    }

    /**
     * The parameter is compared against a platform build code, not against an ad services
     * extension version.
     */
    private static boolean isBuildVersionSupportsAttribution(int buildVersionSdk) {
        return buildVersionSdk >= Build.VERSION_CODES.S;
    }

    /**
     * Check if the current device has at least the ad services version given as the version param
     *
     * @param version - the minimum version, such as {@link #AD_SERVICES_VERSION_4}
     * @return True if the available Ad Services version is at least the given version param
     */
    @RequiresApi
    public static boolean isCurrentSdkExtensionsADServicesSupported(int version) {
        // Unlike getAdServicesExtensionVersion, this does no build check, so callers must ensure
        // build 30 or later first, as areSharedPreferencesSupported and isTopicsSupported do.
        return d.a() >= version;
    }
}
