/*
 * Drives the settings screen: it restores each control from stored preferences, then attaches
 * listeners that write changes back, send analytics and start or stop the ongoing notification.
 * Link rows open URLs from the remote configuration in an in-app browser through navigation. The
 * interval row opens a picker whose choice DialogClickListener stores, and the privacy row opens
 * the OneTrust preference center. Controls get their stored state before their listeners are
 * attached, so restoring the screen does not replay changes. In RSN markets the weather-related
 * rows are hidden.
 */
package com.cylara.news.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.config.ConfigUtils
import com.cylara.news.home.databinding.SettingsFragmentBinding
import com.cylara.news.player.utils.PlayerUtils
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.OngoingNotification
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
internal class SettingsFragment :
    Hilt_SettingsFragment<SettingsFragmentBinding>(SettingsFragmentBinding::inflate),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    @Inject lateinit var configUtils: ConfigUtils

    @Inject lateinit var preferenceStorage: PreferenceStorage

    @Inject lateinit var analyticsManager: AnalyticsManager

    @Inject lateinit var playerUtils: PlayerUtils

    @Inject lateinit var ongoingNotification: OngoingNotification

    /**
     * When the notification is on, the row shows the stored interval's label and sends taps to
     * onClick; when it is off, the row is dimmed, shows the off label and ignores taps.
     */
    private fun updateIntervalRow(newValue: Boolean) {
        if (newValue) {
            binding.alertWeatherNotificationIntervalCurrent.text = intervalLabel
            binding.alertWeatherNotificationInterval.alpha = 1f
            binding.alertWeatherNotificationInterval.setOnClickListener(this)
        } else {
            val label = getString(R.string.off_text)
            binding.alertWeatherNotificationIntervalCurrent.text = label
            binding.alertWeatherNotificationInterval.alpha = .33f
            binding.alertWeatherNotificationInterval.setOnClickListener(null)
        }
    }

    // Label of the stored interval; an unknown interval is reset to the default refresh value.
    val intervalLabel: String?
        get() {
            val choices = context?.resources?.getStringArray(R.array.ongoing_notification_choices)
            val intervals = context?.resources?.getIntArray(R.array.interval_times)
            val interval = preferenceStorage.onGoingRefreshInterval
            // index tracks the position in intervals so the label at the same position in choices
            // can be returned; if the stored interval equals intervals[2], the loop returns
            // choices[2], so choices must be at least as long as intervals.
            var index = 0
            // With no context both arrays are null, the loop is skipped and the default path below
            // runs.
            intervals?.let {
                for (i in it) {
                    if (i == interval) {
                        return choices?.get(index)
                    }
                    index++
                }
            }
            // Reached only when no interval matched: the stored value is overwritten with the
            // default, so storage agrees with the default label returned below.
            context?.resources?.getInteger(R.integer.default_ongoing_refresh)?.let {
                preferenceStorage.onGoingRefreshInterval = it
            }
            return getString(R.string.default_ongoing_refresh)
        }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the ongoing notification switch is handled, and checks from any other button are
        // ignored.
        when (buttonView?.id) {
            R.id.ongoing_notification_switch -> {
                preferenceStorage.isOngoingNotificationEnabled = isChecked
                // The stored value is read back after the write, so the row and the notification
                // both follow what storage now holds.
                updateIntervalRow(preferenceStorage.isOngoingNotificationEnabled)
                if (preferenceStorage.isOngoingNotificationEnabled) {
                    ongoingNotification.start(requireContext(), preferenceStorage)
                } else {
                    ongoingNotification.stop(requireContext())
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.alert_weather_notification_interval) {
            // The labels are listed in order, so the tapped index DialogClickListener receives
            // lines up with interval_times.
            val items = resources.getStringArray(R.array.ongoing_notification_choices)
            val dialogBuilder =
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.alert_weather_notification_interval_title))
                    .setCancelable(true)
                    .setItems(items, DialogClickListener(this, 0))
                    .create()
            dialogBuilder.show()
        } else {
            // Until the remote configuration is loaded, link taps do nothing, not even analytics.
            if (configUtils.isConfigLoaded()) {
                // A missing configurations or urls object also ends the tap silently.
                configUtils.getConfig().configurations?.urls?.let { urls ->
                    val url: String? =
                        when (v.id) {
                            R.id.closed_captioning_faq -> {
                                urls.getClosedCaptionFAQ()
                            }
                            R.id.ad_solutions -> {
                                urls.getAdSolutions()
                            }
                            R.id.general_feedback -> {
                                urls.getGeneralFeedback()
                            }
                            R.id.terms_of_service -> {
                                urls.getTermsOfService()
                            }
                            R.id.privacy_policy -> {
                                urls.getPrivacyPolicy()
                            }
                            R.id.ca_notice -> {
                                urls.getCaNotice()
                            }
                            else -> ""
                        }
                    // A null URL from the configuration skips navigation, but the tap is still
                    // tracked below.
                    url?.let {
                        // The browser destination gets the URL and the tapped row's text as its
                        // title; the cast requires every row wired to this branch to be a
                        // TextView.
                        findNavController()
                            .navigate(
                                R.id.browserFragment,
                                bundleOf(
                                    "args_url" to it,
                                    "args_title" to (v as TextView).text,
                                    "args_show_title" to true,
                                ),
                            )
                    }
                    // Tracked with the row's text as the content name, whether or not a URL was
                    // found.
                    analyticsManager.trackContentView(ContentType.SETTINGS, null, (v as TextView).text.toString(), null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties the toolbar's up button and title to the navigation controller.
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())

        // Bound to viewLifecycleOwner, so the back callback is removed with the view and does not
        // pile up when the view is created again.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) { findNavController().navigateUp() }
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)

        // In RSN markets all weather-related rows are hidden, so the interval row is never
        // refreshed here.
        if (MarketUtils.isRsnMarket()) {
            binding.ongoingNotificationSwitch.visibility = View.GONE
            binding.titleWeatherUnits.visibility = View.GONE
            binding.weatherLocationAlerts.visibility = View.GONE
            binding.ongoingNotificationText.visibility = View.GONE
            binding.alertWeatherNotificationInterval.visibility = View.GONE
            binding.alertWeatherNotificationMessage.visibility = View.GONE
            binding.temperateUnitChange.visibility = View.GONE
        } else {
            updateIntervalRow(preferenceStorage.isOngoingNotificationEnabled)
        }

        // A new SDK instance is built on each view creation and is captured by the click listener
        // below.
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(requireContext())

        // optString returns an empty string when the key is absent, which picks the fallback text
        // below.
        val cookieSettingButtonText =
            otPublishersHeadlessSDK.domainGroupData.optString("CookieSettingButtonText")
        val fallbackManageCookies = getString(R.string.your_privacy_choices)
        binding.doNotSellMyPersonalInfoText.text =
            if (cookieSettingButtonText.isEmpty()) fallbackManageCookies else cookieSettingButtonText
        // The icon shows only when the SDK's own text equals the fallback string; when the key is
        // absent the text still falls back but the icon stays hidden, since an empty string
        // differs from the fallback.
        binding.doNotSellMyPersonalInfoIcon.visibility =
            if (cookieSettingButtonText == fallbackManageCookies) View.VISIBLE else View.GONE

        binding.doNotSellMyPersonalInfo.setOnClickListener {
            analyticsManager.trackContentView(ContentType.SETTINGS, null, binding.doNotSellMyPersonalInfoText.text.toString(), null)
            // setupUI needs an AppCompatActivity; the failure is only logged so the click cannot
            // crash the screen.
            try {
                otPublishersHeadlessSDK.setupUI(requireActivity() as AppCompatActivity, 1)
                otPublishersHeadlessSDK.showPreferenceCenterUI(requireActivity())
            } catch (e: Exception) {
                Timber.e(e, "Error launching one trust preference center")
            }
        }

        val selectedId = if (preferenceStorage.isFahrenheit) R.id.fahrenheit_button else R.id.celsius_button

        binding.temperatureRadioGroup.let {
            // The saved unit is checked before the listener is attached, so restoring it does not
            // fire TemperatureUnitListener.
            it.check(selectedId)
            it.setOnCheckedChangeListener(TemperatureUnitListener(this, binding))
        }
        val autoPlay = playerUtils.isAutoPlayEnabled()
        binding.videoAutoPlay.let {
            // Setting isChecked before attaching the listener keeps the restore from writing the
            // preference or sending analytics.
            it.isChecked = autoPlay
            // Stores 1 when auto play is turned on and 0 when it is turned off, then tracks the
            // switch's label.
            it.setOnCheckedChangeListener { _, isChecked ->
                preferenceStorage.setPreference(if (isChecked) 1 else 0)
                analyticsManager.trackContentView(ContentType.SETTINGS, null, binding.videoAutoPlay.text.toString(), null)
            }
        }

        // Set before this fragment becomes the switch's listener below, so restoring the switch
        // does not start or stop the notification.
        binding.ongoingNotificationSwitch.isChecked = preferenceStorage.isOngoingNotificationEnabled

        binding.privacyPolicy.setOnClickListener(this)
        binding.termsOfService.setOnClickListener(this)
        binding.adSolutions.setOnClickListener(this)
        binding.caNotice.setOnClickListener(this)
        binding.closedCaptioningFaq.setOnClickListener(this)
        binding.generalFeedback.setOnClickListener(this)
        // The interval row only takes taps while the notification is on; updateIntervalRow swaps
        // this listener whenever the switch changes.
        if (preferenceStorage.isOngoingNotificationEnabled) binding.alertWeatherNotificationInterval.setOnClickListener(this)
        binding.ongoingNotificationSwitch.setOnCheckedChangeListener(this)

        binding.weatherLocationAlerts.setOnClickListener(SettingsItemClickListener(this, binding, 0))

        binding.newsAlerts.setOnClickListener(SettingsItemClickListener(this, binding, 1))

        binding.appVersion.apply {
            // The version shown is a literal passed into the format string, not read from the
            // installed package.
            text =
                getString(
                    R.string.feedback_app_version,
                    "8.4.1",
                )
            setOnClickListener(com.criteo.publisher.d(this@SettingsFragment, 7))
        }
    }

    companion object
}
