/*
 * Provides development settings on top of SharedPreferenceStorage, each held in its own
 * SharedPreferences entry through Boolean and String delegates. Every overridden read-only
 * property returns one of these entries. Only shouldShowOnboardingForTesting can also be written,
 * and clearCachedData resets that same entry. Each delegate resolves the Lazy preferences when it
 * is created, so building this object loads the preferences.
 */
package com.cylara.news.core

import android.content.Context
import android.content.SharedPreferences
import com.veldato.nbcots.nbcphiladelphia.android.R
import javax.inject.Singleton

@Singleton
class DevSharedPreferenceStorage(
    context: Context,
    preferences: Lazy<SharedPreferences>,
) : SharedPreferenceStorage(context, preferences) {

    /**
     * The default is read from resources once, when the instance is built; wwwSubdomain turns a
     * null value into an empty string.
     */
    private var apiSubDomainPreference by StringPreference(
        preferences,
        "pref_api_sub_domain",
        context.getString(R.string.development_subdomain)
    )

    private var showTestAds by BooleanPreference(preferences, "pref_show_test_ads", false)

    private var useOneTrustDevEnv by BooleanPreference(preferences, "pref_use_one_trust_dev_env", true)

    private var oneTrustCountryCode by StringPreference(preferences, "pref_one_trust_country_code", "")

    private var useFwDevConfig by BooleanPreference(preferences, "pref_use_fw_dev_config", true)

    private var useAdobeDevConfig by BooleanPreference(preferences, "pref_use_adobe_dev_config", true)


    private var useIdentityDevEnv by BooleanPreference(preferences, "pref_use_identify_sdk_dev_env", true)

    private var useIdentityAnalyticsDevEnv by BooleanPreference(preferences, "pref_use_identity_analytics_sdk_dev_env", true)

    private var useLaunchDarklyDevEnv by BooleanPreference(preferences, "pref_use_launch_darkly_dev_env", true)

    private var showOnboardingForTesting by BooleanPreference(preferences, "pref_show_onboarding_for_testing", true)

    override val wwwSubdomain: String
        get() = apiSubDomainPreference.orEmpty()

    override val isLocationTrackingEnabled: Boolean
        get() = showTestAds

    override val isPremiumUser: Boolean
        get() = useOneTrustDevEnv

    override val emptyValue: String
        get() = oneTrustCountryCode.orEmpty()

    override val isAdsDisabled: Boolean
        get() = useFwDevConfig

    override val isDebugMode: Boolean
        get() = useAdobeDevConfig

    override val isMarketSupported: Boolean
        get() = useIdentityDevEnv

    override val isWeatherLayoutSupported: Boolean
        get() = useIdentityAnalyticsDevEnv

    override val isNotificationSoundEnabled: Boolean
        get() = useLaunchDarklyDevEnv

    /**
     * isFeatureEnabled and shouldShowOnboardingForTesting share the
     * pref_show_onboarding_for_testing entry, so setting one changes what the other returns.
     */
    override val isFeatureEnabled: Boolean
        get() = showOnboardingForTesting

    override var shouldShowOnboardingForTesting: Boolean
        get() = showOnboardingForTesting
        set(value) { showOnboardingForTesting = value }

    /**
     * Only the onboarding entry is reset: afterwards both isFeatureEnabled and
     * shouldShowOnboardingForTesting read false, while every other entry keeps its stored value.
     */
    override fun clearCachedData() {
        showOnboardingForTesting = false
    }
}
