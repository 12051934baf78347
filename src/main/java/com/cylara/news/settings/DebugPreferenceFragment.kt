/*
 * Builds the debug settings screen. onCreatePreferences inflates debug_preferences into a
 * SharedPreferences file named after the app, and onViewCreated then fills in summaries and
 * attaches listeners. The summaries show identifiers taken from PreferenceStorage, Firebase
 * Installations, the Urban Airship channel and the FreeWheel AdManager. onCreatePreferences runs
 * before onViewCreated, so every findPreference call there searches the inflated hierarchy. Keys
 * absent from the XML are skipped through safe calls, except "crash", which is cast without a null
 * check.
 */
package com.cylara.news.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.firebase.installations.FirebaseInstallations
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.urbanairship.UAirship
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import tv.freewheel.ad.AdManager
import com.veldato.nbcots.nbcphiladelphia.android.R

/** The preferences file the debug screen's crash-reporting switch is written to. */
const val CRASHLYTICS_PREFERENCES_KEY = "crashlytics_preferences"

@AndroidEntryPoint
class DebugPreferenceFragment : Hilt_DebugPreferenceFragment() {

    /**
     * The file name must be set before setPreferencesFromResource. Preferences inflated afterwards
     * read and persist their values in that file.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.apply {
            sharedPreferencesName = requireContext().getString(R.string.app_name)
        }
        setPreferencesFromResource(R.xml.debug_preferences, rootKey)
    }

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject lateinit var pushNotificationHelper: PushNotificationTagsManager

    /**
     * Stays null until onViewCreated reads the "crash" key, and also stays null if
     * sharedPreferences is null.
     */
    var crashEnabled: Boolean? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val firebaseInstallations = FirebaseInstallations.getInstance()
        // The ID arrives asynchronously and is stored whenever the task completes, which can be
        // after the screen is already showing.
        firebaseInstallations.id.addOnCompleteListener {
            val appId = it.result ?: ""
            preferenceStorage.firebaseId = appId
        }

        findPreference<Preference>("pref_api_sub_domain")?.apply {
            setDefaultValue(preferenceStorage.getApiSubDomain())
        }
        findPreference<Preference>("design")?.apply {
            // Each of the four entries gets its own DebugPreferenceListener, told apart by the
            // index 0 to 3.
            onPreferenceClickListener = DebugPreferenceListener(this@DebugPreferenceFragment, 0)
        }

        findPreference<Preference>("network")?.apply {
            onPreferenceClickListener = DebugPreferenceListener(this@DebugPreferenceFragment, 1)
        }

        findPreference<Preference>("shareLogs")?.apply {
            onPreferenceClickListener = DebugPreferenceListener(this@DebugPreferenceFragment, 2)
        }

        findPreference<Preference>("authenticatedLiveStream")?.apply {
            onPreferenceClickListener = DebugPreferenceListener(this@DebugPreferenceFragment, 3)
        }

        findPreference<Preference>("uniqueDeviceId")?.apply {
            summary = preferenceStorage.nbcUuid
        }

        findPreference<Preference>("fcmToken")?.apply {
            summary = preferenceStorage.fcmToken
        }

        findPreference<Preference>("subscriptionUrl")?.apply {
            // orEmpty passes an empty string to configUtils when nbcUuid is null. The same URI
            // becomes both the summary and the data of any intent declared for this entry.
            val sub =
                configUtils.getNotificationEndpointURI(preferenceStorage.nbcUuid.orEmpty())
            summary = sub
            intent?.data = Uri.parse(sub)
        }

        findPreference<Preference>("channelId")?.apply {
            // check throws IllegalStateException if pushNotificationHelper was not injected. The
            // summary itself is read straight from UAirship.shared().
            check(::pushNotificationHelper.isInitialized)
            summary = UAirship.shared().channel?.id.orEmpty()
        }

        findPreference<Preference>("pushToken")?.apply {
            check(::pushNotificationHelper.isInitialized)
            summary = UAirship.shared().pushManager?.pushToken.orEmpty()
        }

        findPreference<Preference>("IABGPP_HDR_GppString")?.apply {
            summary = preferenceStorage.getIABGPPHDRGppString
        }

        findPreference<Preference>("tags")?.apply {
            check(::pushNotificationHelper.isInitialized)
            // Tags are joined with ", ", and a null channel leaves the summary null.
            summary = UAirship.shared().channel?.tags?.toList()?.joinToString()
        }

        // Initialize freewheel ad manager if it does not exist.
        val adManager = AdManager.getInstance(requireContext().applicationContext)
        if (adManager is AdManager) {
            findPreference<Preference>("pref_fw_version")?.apply {
                summary = adManager.adManagerVersion
            }
        }

        (findPreference<Preference>("crash") as SwitchPreference).apply {
            // The default of true means a missing key shows the switch as checked. A null result
            // makes the comparison below uncheck it.
            crashEnabled = this@DebugPreferenceFragment.preferenceManager.sharedPreferences?.getBoolean("crash", true)

            this.isChecked = crashEnabled == true

            // The chosen value is committed synchronously to the CRASHLYTICS_PREFERENCES_KEY file.
            // Returning true also lets the switch persist it in the app-name file it was read
            // from.
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, value ->
                    val sharedPreferences =
                        requireContext().getSharedPreferences(CRASHLYTICS_PREFERENCES_KEY, Context.MODE_PRIVATE)

                    sharedPreferences.edit(commit = true) {
                        putBoolean("crash", value as Boolean)
                    }

                    true
                }
        }

        findPreference<Preference>("forcecrash")?.apply {
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    Timber.e("Tap! This error will cause a crash")
                    // The exception is thrown on the main thread from a click callback and nothing
                    // catches it here, so the app terminates.
                    throw RuntimeException("Crash: trying to crash app")
                }
        }

        findPreference<SwitchPreference>("pref_show_onboarding_for_testing")?.apply {
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, value ->
                    preferenceStorage.shouldShowOnboardingForTesting = value as Boolean
                    true
                }
        }

        // When "pref_current_condition" is absent, both lookups are skipped, including the icon
        // preference.
        if (findPreference<ListPreference>("pref_current_condition") != null) {
            findPreference<ListPreference>("pref_current_condition")?.also {
                // These entries are disabled wherever MarketUtils.isRsnMarket() returns true.
                // isEnabled is only assigned when it differs from that result.
                val enabled = !com.cylara.news.utils.MarketUtils.isRsnMarket()
                if (it.isEnabled != enabled) {
                    it.isEnabled = enabled
                }
            }

            findPreference<ListPreference>("pref_current_condition_icon")?.also {
                val enabled = !com.cylara.news.utils.MarketUtils.isRsnMarket()
                if (it.isEnabled != enabled) {
                    it.isEnabled = enabled
                }
            }
        }
    }
}
