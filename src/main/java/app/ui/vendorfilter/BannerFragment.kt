/*
 * Shows the consent banner as a bottom sheet and sizes that sheet to the window for the current
 * orientation. In onViewCreated, initializeViewModel reads the SDK banner JSON and the banner
 * theme, merges them with the UI config into a BannerConfig, and wraps the result in a BannerState
 * that goes into the view model's live data. It also builds the two preference center fragments,
 * with this fragment as their listener, so that showPreferenceCenter can attach one later. Consent
 * actions save through the SDK when asked, dispatch events through the shared EventDispatcher with
 * eventContext, and then call C().
 */
package app.ui.vendorfilter

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.consent.data.ConsentActionEvent
import app.consent.data.ConsentData
import app.consent.event.EventDispatcher
import app.consent.option.OnFilterChangeListener
import app.consent.option.model.BannerState
import app.consent.prefs.EncryptedPreferences
import app.consent.prefs.OtPreferences
import app.consent.tcf.GroupsParser
import app.consent.theme.parser.BannerConfig
import app.consent.theme.parser.BannerTextData
import app.consent.theme.parser.CloseButtonStyle
import app.consent.theme.parser.ThemeElementParser
import app.consent.theme.parser.ThemeMerger
import app.consent.theme.parser.UiConfigReader
import app.consent.viewmodel.PreferenceViewModel
import app.ui.binding.PrivacyDetailBinding
import app.ui.listeners.DialogShowListener
import app.util.ContextUtils
import app.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.UI.Helper.FragmentViewBindingDelegate
import java.util.Objects

/**
 * Receives option codes from the preference center fragments through OnFilterChangeListener, since
 * both are given this fragment as their listener.
 */
class BannerFragment : BottomSheetDialogFragment(),
    OnFilterChangeListener {

    /**
     * Binds views lazily through ViewBinder, which throws if any required view is missing from the
     * inflated layout.
     */
    val binding: PrivacyDetailBinding by FragmentViewBindingDelegate(this, ViewBinder)
    /**
     * The factory gets the activity's Application, so the view model can only be created while the
     * fragment is attached.
     */
    val viewModel: PreferenceViewModel by viewModels {
        PreferenceViewModel.PreferenceViewModelFactory(requireActivity().application)
    }
    /**
     * Shared dispatcher: it inflates the banner view in onCreateView and sends every consent event
     * this fragment dispatches.
     */
    val uiUtils = EventDispatcher()
    /**
     * Passed with every dispatched event and to each preference center fragment; onDestroyView
     * sets it back to null.
     */
    var eventContext: ConsentData? = null
    var otConfiguration: OTConfiguration? = null
    var preferenceCenterDialog: PreferenceCenterFragment? = null
    /**
     * Set in onViewCreated and again for option 2. showPreferenceCenter reads it, so calling that
     * before either assignment throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceCenterFragment: PreferenceCenterFragment2
    var bottomSheetDialog: BottomSheetDialog? = null
    var bottomSheetLayout: FrameLayout? = null
    /**
     * Filled by adjustBottomSheetHeight from the design_bottom_sheet container of
     * bottomSheetDialog; stays null while that dialog or container is missing.
     */
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Keeps the base bottom sheet dialog and only adds a show listener built from this fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 2))
        return dialog
    }

    /**
     * Code 1 calls C(), code 2 rebuilds the plain preference center fragment, and code 3 rebuilds
     * the dialog variant. The new fragments are only created here and not shown; any other code is
     * ignored.
     */
    override fun onOptionSelected(optionType: Int) {
      when (optionType) {
        1 -> {
          C()
        }

        2 -> {
          // Replaces the instance that showPreferenceCenter will attach, wired to this listener
          // and to the view model's SDK.
          preferenceCenterFragment =
            PreferenceCenterFragment2.newInstance(eventContext, otConfiguration).also {
              it.filterListener = this@BannerFragment
              it.sdk = viewModel.sdk
            }
        }

        3 -> {
          preferenceCenterDialog = PreferenceCenterFragment.create(eventContext, otConfiguration).also {
            it.setSdk(viewModel.sdk)
            it.listener = this@BannerFragment
          }
        }
      }
    }

    /**
     * Rebuilds bottomSheetDialog only when it is null, then always resizes the sheet for the new
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
      super.onConfigurationChanged(newConfig)
      OTLogger.a(Log.DEBUG, TAG, "onConfigurationChanged:")

      // The activity check is needed because the theme is read from the activity's preferences and
      // the dialog needs requireActivity().
      if (bottomSheetDialog == null && null != activity) {
        OTLogger.a(
          Log.DEBUG,
          TAG,
          "onConfigurationChanged: null instance found, recreating bottomSheetDialog"
        )
        // A missing or empty stored theme counts as no override, so the dialog falls back to the
        // default theme, the same rule themeFromOT uses.
        val themeFromOT = activity!!.getSharedPreferences(
          OT_SDK_APP_CONFIGURATION_PREFS,
          Context.MODE_PRIVATE
        ).getString(
          OT_UX_SDK_THEME,
          OT_SDK_THEME_NO_THEME_OVERRIDE
        )
        bottomSheetDialog = when (
          if (StringUtils.isNullOrEmpty(themeFromOT)
          ) {
            OT_SDK_THEME_NO_THEME_OVERRIDE
          } else {
            themeFromOT
          }
        ) {
          // Only the exact OT_SDK_UI_THEME value selects the SDK style; any other stored value
          // gets the default dialog theme.
          OT_SDK_UI_THEME -> {
            BottomSheetDialog(requireActivity(), R.style.OTSDKTheme)
          }

          else -> {
            BottomSheetDialog(requireActivity())
          }
        }
      }

      // update the height of the bottomSheetDialog for the new orientation
      adjustBottomSheetHeight(newConfig.orientation)
    }

    //set height of bottomSheet layout depending on rotation
    fun adjustBottomSheetHeight(orientation: Int) {
        // Finds the sheet container inside bottomSheetDialog. If the dialog is null or has no such
        // view, nothing below runs and bottomSheetLayout ends up null.
        val layout = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheetLayout = layout

        layout?.also {
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            val layoutParams = it.layoutParams

            val context = context
            val displayHeight: Int
            // From API 30, the usable height is the window bounds minus the navigation bar and
            // display cutout insets. Older versions use the display metrics height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Objects.requireNonNull(context)
                // Requires the fragment's context to be an Activity. requireNonNull throws if the
                // fragment is detached, and the cast throws for any other context type.
                val windowMetrics: WindowMetrics = (context as Activity).windowManager.currentWindowMetrics

                val windowInsets: Insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                )

                // Insets are subtracted on both axes. For example, bounds 1080x2400 with a top
                // inset of 100 and a bottom inset of 80 give a usable height of 2220.
                val insetsWidth: Int = windowInsets.right + windowInsets.left
                val insetsHeight: Int = windowInsets.top + windowInsets.bottom

                val b: Rect = windowMetrics.bounds
                displayHeight = Size(b.width() - insetsWidth, b.height() - insetsHeight).height
            } else {
                val displayMetrics = DisplayMetrics()
                Objects.requireNonNull(context)
                (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayHeight = displayMetrics.heightPixels
            }
            // Starts at the full usable height. The banner height setting below can shrink it, but
            // only outside landscape.
            layoutParams.height = displayHeight

            // Get banner height from profile data
            val bannerHeight = (viewModel.profileLiveData.value as BannerState?)?.config?.height

            // Calculate height multiplier based on banner height
            val heightMultiplier = when (bannerHeight) {
                "one_half" -> 0.5
                "one_third" -> 0.33
                "two_third" -> 0.66
                else -> 1.0
            }

            // Landscape keeps the full display height
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // The product is truncated to an int. For example, 2220 with "one_third" gives
                // 732.6, so the sheet is 732 px; with no banner state or an unknown height value
                // the multiplier is 1.0 and the full height is kept.
                layoutParams.height = (displayHeight * heightMultiplier).toInt()
            }

            // Assigning the params back is what applies the new height to the container.
            it.layoutParams = layoutParams

            // Receives the full usable height, not the reduced sheet height.
            bottomSheetBehavior?.N(displayHeight)
        }
    }

    /**
     * The fragment is retained across configuration changes. The SDK style is set only when the
     * OT_BANNER feature check passes and the stored theme is one of the two SDK theme values;
     * otherwise the host theme is left alone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        val context = context
        if (ContextUtils.isFeatureEnabled(context, "OT_BANNER")) {
            // context!! throws if the fragment has no context when the feature check passes.
            if (themeFromOT(context!!) != OT_SDK_UI_THEME &&
                themeFromOT(context) != OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN
            ) {
                return
            }
            OTLogger.a(Log.DEBUG, OT_LOG_TAG, "set theme to OT defined theme ")
            H(R.style.OTSDKTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // The banner layout is inflated through the dispatcher rather than directly with the
        // inflater.
        val view: View = uiUtils.getOTView(context, inflater, container, R.layout.fragment_ot_banner)
        return view
    }

    /**
     * Clearing eventContext here means any event dispatched after the view is destroyed goes out
     * with a null context.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eventContext = null
    }

    /**
     * The isAdded guard stops the same fragment being attached twice. Without an activity, nothing
     * is attached and no event is sent.
     */
    fun showPreferenceCenter() {
        if (!preferenceCenterFragment.isAdded && activity != null) {
            preferenceCenterFragment.J(
                requireActivity().supportFragmentManager, PC_LAYOUT_TYPE_STR
            )
            // The display reason code and its matching response message are attached to the event,
            // so listeners learn why the preference center appeared.
            val reason = OTUIDisplayReason(
                210,
                OTUIDisplayReason.getResponseMessage(210)
            )
            val event = ConsentActionEvent(5)
            event.displayReason = reason
            uiUtils.dispatch(event, eventContext)
        }
    }

    /**
     * Saving is optional, but both events are always dispatched: first code 2, then the code 17
     * status event in dispatchAction.
     */
    fun handleConsentAction(interactionType: String, shouldSaveConsent: Boolean) {
        if (shouldSaveConsent) {
            viewModel.sdk.saveConsent(interactionType)
        }
        uiUtils.dispatch(ConsentActionEvent(2), eventContext)
        dispatchAction(interactionType)
    }

    /**
     * The status event is dispatched before C() is called, so listeners receive it while the
     * fragment is still in place.
     */
    fun dispatchAction(status: String) {
        val event = ConsentActionEvent(17)
        event.status = status
        uiUtils.dispatch(event, eventContext)
        C()
    }

    /**
     * initializeViewModel runs first and sends the banner state. Both preference center fragments
     * are then created, sharing the view model's SDK and the current eventContext.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViewModel()

      preferenceCenterFragment =
        PreferenceCenterFragment2.newInstance(eventContext, otConfiguration).also {
          it.filterListener = this@BannerFragment
          it.sdk = viewModel.sdk
        }

      preferenceCenterDialog = PreferenceCenterFragment.create(eventContext, otConfiguration).also {
        it.listener = this@BannerFragment
        it.setSdk(viewModel.sdk)
      }
    }

    /**
     * Reads the stored theme name. An absent, null or empty value all become
     * OT_SDK_THEME_NO_THEME_OVERRIDE, so callers compare against one non-null string.
     */
    private fun themeFromOT(context: Context): String = context
      .getSharedPreferences(
        OT_SDK_APP_CONFIGURATION_PREFS, Context.MODE_PRIVATE
      )
      .getString(
        OT_UX_SDK_THEME, OT_SDK_THEME_NO_THEME_OVERRIDE
      )
      ?.let {
        if (StringUtils.isNullOrEmpty(it)) {
          OT_SDK_THEME_NO_THEME_OVERRIDE
        } else {
          it
        }
      }
      ?: OT_SDK_THEME_NO_THEME_OVERRIDE

    /**
     * Builds the BannerState from the SDK banner JSON, the banner theme JSON, the UI config and
     * fallback text. If the feature check fails, it returns before the profile observer below is
     * registered.
     */
    private fun initializeViewModel() {
        val model = viewModel
        if (!ContextUtils.isFeatureEnabled(context, "OT_BANNERinitializeViewModel")) {
            return
        }
        val themeMode = EventDispatcher.getThemeMode(requireContext(), otConfiguration)
        val otPublishersHeadlessDataJson = model.sdk.bannerData

        // With no banner JSON the fragment calls C() and skips state building, but the profile
        // observer at the end is still registered.
        if (otPublishersHeadlessDataJson == null) {
            // Cannot display the banner without data
            C()
        } else {
            // Marks the banner as shown as soon as its data is found, before any of the parsing
            // below.
            EventDispatcher.markBannerShown(otPublishersHeadlessDataJson, true)

            val bannerPositionStyle =
                model.preferences.getString("OTT_BANNER_POSITION", "") ?: ""

            // Copies only the keys present in the JSON. Absent keys leave the BannerTextData
            // defaults, and an empty stored position is ignored.
            val bannerData = BannerTextData().apply {
                if (otPublishersHeadlessDataJson.has("BannerTitle")) {
                    title =
                        otPublishersHeadlessDataJson.getString("BannerTitle")
                }
                if (otPublishersHeadlessDataJson.has(
                        "AlertNoticeText"
                    )
                ) {
                    alertNoticeText =
                        otPublishersHeadlessDataJson.getString("AlertNoticeText")
                }
                if (otPublishersHeadlessDataJson.has("BannerAdditionalDescription")) {
                    additionalDescription =
                        otPublishersHeadlessDataJson.getString("BannerAdditionalDescription")
                }
                if (otPublishersHeadlessDataJson.has("OptanonLogo")) {
                    logoUrl =
                        otPublishersHeadlessDataJson.getString("OptanonLogo")
                }
                if (!StringUtils.isNullOrEmpty(bannerPositionStyle)) {
                    position = bannerPositionStyle
                }
            }

            val application = model.getApplication<Application>()
            val parser = ThemeElementParser(application)
            val uiConfigReader = UiConfigReader(application, themeMode)
            val themeJSON = parser.themeJson
            // A null theme JSON or one without a bannerTheme object leaves parsedBannerConfig
            // null, which selects the UI-config path below.
            val jsonObject = if (themeJSON != null && themeJSON.has("bannerTheme")) themeJSON.getJSONObject("bannerTheme") else null
            val parsedBannerConfig: BannerConfig? = jsonObject?.let {
                BannerConfig().apply {
                    if (it.has("backgroundColor")) backgroundColor = it.getString("backgroundColor")
                    if (it.has("summary")) {
                        val summaryJSONObject = it.getJSONObject("summary")
                        if (summaryJSONObject.has("title")) {
                            val titleObject = summaryJSONObject.getJSONObject("title")
                            summaryTitle = ThemeElementParser.parseTextStyle(titleObject)
                            // The title object is parsed twice, giving two separate style objects
                            // with the same values: one for the summary title and one for its
                            // detail.
                            summaryTitleDetail = ThemeElementParser.parseTextStyle(
                                titleObject
                            )
                        }
                        if (summaryJSONObject.has("description")) {
                            // One description object feeds three separate style fields.
                            val descObject = summaryJSONObject.getJSONObject("description")
                            summaryDescription = ThemeElementParser.parseTextStyle(descObject)
                            summaryDescriptionDetail = ThemeElementParser.parseTextStyle(descObject)
                            summaryDescriptionExtra = ThemeElementParser.parseTextStyle(descObject)
                        }
                    }
                    if (it.has("buttons")) {
                        val buttonsObject = it.getJSONObject("buttons")
                        // closeButtonColor is read before closeButton, so the colored style
                        // created here is the one that then receives the button properties.
                        if (buttonsObject.has("closeButtonColor")) {
                            val closeColor = buttonsObject.getString("closeButtonColor")
                            closeButton = CloseButtonStyle().apply { closeButtonColor = closeColor }
                        }
                        // Without closeButtonColor, the BannerConfig's own closeButton value is
                        // used as the base.
                        if (buttonsObject.has("closeButton")) {
                            val cb = buttonsObject.getJSONObject("closeButton")
                            val banner = closeButton
                            val parsedBS = ThemeElementParser.parseButtonStyle(cb)
                            // The close button is only shown when it has a text
                            if (!StringUtils.isNullOrEmpty(parsedBS.text)) {
                                // A close button style with an empty or null text is dropped, and
                                // closeButton keeps its previous value.
                                parsedBS.isVisible = "true"
                                banner.buttonProperty = parsedBS
                                closeButton = banner
                            }
                        }
                        // Each button is parsed only if its key exists; missing buttons keep the
                        // BannerConfig defaults.
                        if (buttonsObject.has("acceptAll")) acceptAllButton = ThemeElementParser.parseButtonStyle(buttonsObject.getJSONObject("acceptAll"))
                        if (buttonsObject.has("rejectAll")) rejectAllButton = ThemeElementParser.parseButtonStyle(buttonsObject.getJSONObject("rejectAll"))
                        if (buttonsObject.has("showPreferences")) showPreferencesButton = ThemeElementParser.parseButtonStyle(buttonsObject.getJSONObject("showPreferences"))
                    }
                    if (it.has("links")) {
                        val linksObject = it.getJSONObject("links")
                        if (linksObject.has("policyLink")) policyLink = ThemeElementParser.parseLinkStyle(linksObject.getJSONObject("policyLink"))
                        if (linksObject.has("vendorList")) vendorListLink = ThemeElementParser.parseLinkStyle(linksObject.getJSONObject("vendorList"))
                    }
                }
            }
            // The UI config may be null, and the merge below checks for that before using it.
            val uiBannerConfig: BannerConfig? = uiConfigReader.getBannerConfig()
            val fallbackText = parser.fallbackText

            //Updating Banner fallback UX config if any provided
            val bannerConfig: BannerConfig? = if (parsedBannerConfig == null) {
                // Without a parsed theme the UI config is used as is. The one exception is a
                // non-empty fallback text color, which is written onto both UI link texts; apply
                // returns null if the UI config itself is null.
                if (fallbackText != null && !StringUtils.isNullOrEmpty(fallbackText.textColor)) {
                    // Fallback link color applies to both links of the UI config
                    val linkTextColor = fallbackText.textColor
                    uiBannerConfig?.apply {
                        policyLink.linkTextProperty.textColor = linkTextColor
                        vendorListLink.linkTextProperty.textColor = linkTextColor
                    }
                } else {
                    uiBannerConfig
                }
            } else {
                // With a parsed theme and a UI config, each field is merged with the UI value. The
                // result of each text, button, close button and logo merge is discarded, so those
                // assignments keep the parsed object.
                parsedBannerConfig.also {
                    if (uiBannerConfig != null) {
                        // Whatever firstNonEmpty picks from the parsed and UI colors is assigned
                        // only when it is non-empty; otherwise the parsed color stays.
                        ThemeMerger.firstNonEmpty(
                            it.backgroundColor,
                            uiBannerConfig.backgroundColor
                        )?.let { bgColor ->
                            if (!StringUtils.isNullOrEmpty(
                                    bgColor
                                )
                            ) {
                                it.backgroundColor = bgColor
                            }
                        }
                        it.summaryTitle = it.summaryTitle.also { style ->
                            ThemeMerger.mergeTextPropertyFull(style, uiBannerConfig.summaryTitle)
                        }

                        it.summaryDescription = it.summaryDescription.also { style ->
                            ThemeMerger.mergeTextPropertyFull(style, uiBannerConfig.summaryDescription)
                        }

                        it.summaryDescriptionExtra = it.summaryDescriptionExtra.also { style ->
                            ThemeMerger.mergeTextPropertyFull(style, uiBannerConfig.summaryDescriptionExtra)
                        }

                        it.summaryTitleDetail = it.summaryTitleDetail.also { style ->
                            ThemeMerger.mergeTextPropertyFull(style, uiBannerConfig.summaryTitleDetail)
                        }

                        it.summaryDescriptionDetail = it.summaryDescriptionDetail.also { style ->
                            ThemeMerger.mergeTextPropertyFull(style, uiBannerConfig.summaryDescriptionDetail)
                        }

                        // After the link merge, a non-empty UI link text and link title replace
                        // the merged values, so the UI config wins for those two fields.
                        it.policyLink = ThemeMerger.mergeLinkProperty(
                            it.policyLink,
                            uiBannerConfig.policyLink,
                            fallbackText
                        ).apply {
                            uiBannerConfig.policyLink.linkTextProperty.text?.let { txt ->
                                if (
                                    !StringUtils.isNullOrEmpty(
                                        txt
                                    )
                                ) {
                                    linkTextProperty.text = txt
                                }
                            }
                            uiBannerConfig.policyLink.linkTitle?.let { title ->
                                if (
                                    !StringUtils.isNullOrEmpty(
                                        title
                                    )
                                ) {
                                    linkTitle = title
                                }
                            }
                        }

                        // Only the link text is taken from the UI config here; unlike the policy
                        // link, the vendor list link title is not overridden.
                        it.vendorListLink = ThemeMerger.mergeLinkProperty(
                            it.vendorListLink,
                            uiBannerConfig.vendorListLink,
                            fallbackText
                        ).apply {
                            uiBannerConfig.vendorListLink.linkTextProperty.text?.let { txt ->
                                if (
                                    !StringUtils.isNullOrEmpty(
                                        txt
                                    )
                                ) {
                                    linkTextProperty.text = txt
                                }
                            }
                        }

                        it.acceptAllButton = it.acceptAllButton.also { button ->
                            ThemeMerger.mergeButtonPropertyWithFont(button, uiBannerConfig.acceptAllButton)
                        }

                        it.rejectAllButton = it.rejectAllButton.also { button ->
                            ThemeMerger.mergeButtonPropertyWithFont(button, uiBannerConfig.rejectAllButton)
                        }

                        // After the merge, the button color picked by firstNonEmpty from the
                        // parsed and UI values is assigned again, but only when it is non-empty.
                        it.showPreferencesButton = it.showPreferencesButton.also { button ->
                            ThemeMerger.mergeButtonPropertyWithFont(button, uiBannerConfig.showPreferencesButton)
                        }.apply {
                            ThemeMerger.firstNonEmpty(
                                it.showPreferencesButton.buttonColor,
                                uiBannerConfig.showPreferencesButton.buttonColor
                            )?.let { color ->
                                if (!StringUtils.isNullOrEmpty(
                                        color
                                    )
                                ) {
                                    buttonColor = color
                                }
                            }
                        }

                        it.closeButton = it.closeButton.also { button ->
                            ThemeMerger.mergeCloseButtonProperty(button, uiBannerConfig.closeButton)
                        }

                        it.logo = it.logo.also { logo ->
                            ThemeMerger.mergeLogoProperty(logo, uiBannerConfig.logo)
                        }

                        // The chosen height string is what adjustBottomSheetHeight later maps to a
                        // fraction of the display.
                        ThemeMerger.firstNonEmpty(
                            it.height,
                            uiBannerConfig.height
                        )?.let { height ->
                            if (!StringUtils.isNullOrEmpty(
                                    height
                                )
                            ) {
                                it.height = height
                            }
                        }
                    }
                }
            }

            // Merge fallback text
            val config = if (bannerConfig != null) {
                // Banner texts are applied to whichever config was chosen.
                ThemeMerger.applyDefaults(bannerData, bannerConfig)
                bannerConfig
            } else {
                // If no theme or UI config exists at all, a default config still gets the texts
                // but has showBanner set to false.
                BannerConfig().also {
                    ThemeMerger.applyDefaults(bannerData, it)
                    it.showBanner = false
                }
            }

            val bannerFallbackText = parser.fallbackText

            // The summary title is VISIBLE only when its style reports it as shown and its text is
            // non-empty; otherwise it is GONE.
            config.summaryTitle.visibility = if (
                config.summaryTitle.isShown() &&
                !config.summaryTitle.text.isNullOrEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // This is the same text object as the one in config, so setting its text and
            // visibility here changes config directly.
            val vendorLinkText = config.vendorListLink.linkTextProperty
            val appContext = model.getApplication<Application>()
            val prefs = appContext
                .getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
            val currentSDKDataSharedPrefs = OtPreferences(appContext, 0).preferences
            // Multi-profile mode is read from the current SDK data preferences, and defaults to
            // false.
            val isMultiProfileEnabled =
                androidx.lifecycle.b_2.y(false, currentSDKDataSharedPrefs, "OT_ENABLE_MULTI_PROFILE")

            // With multiple profiles the vendor settings live in the active profile's preferences
            val effectivePrefs: SharedPreferences? = if (isMultiProfileEnabled) {
                // The active profile id comes from the default-user preferences, with an empty
                // string when none is stored.
                val currentProfileId = prefs.getString("OT_ACTIVE_PROFILE_ID", "")
                EncryptedPreferences(appContext, prefs, currentProfileId)
            } else {
                null
            }

            // The vendor link starts GONE. With IAB enabled, an empty link text is filled from
            // BannerIABPartnersLink and the link is shown if the result is non-empty. Otherwise it
            // is shown only when the vendors-configured flag is true in the profile preferences
            // (or in the default ones without multi-profile) and the text is non-empty.
            var vendorLinkVisibility = View.GONE
            if (otPublishersHeadlessDataJson.optBoolean("IsIabEnabled")) {
                if (vendorLinkText.text.isNullOrEmpty()) {
                    vendorLinkText.text = otPublishersHeadlessDataJson.optString("BannerIABPartnersLink")
                }
                if (!vendorLinkText.text.isNullOrEmpty()) {
                    vendorLinkVisibility = View.VISIBLE
                }
            } else if ((effectivePrefs ?: prefs).getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false)) {
                if (!vendorLinkText.text.isNullOrEmpty()) {
                    vendorLinkVisibility = View.VISIBLE
                }
            }
            // For example, with IAB disabled, the flag false and the text "Vendors", the link
            // stays GONE.
            vendorLinkText.visibility = vendorLinkVisibility

            // The policy link text and URL fall back to the banner JSON only when the theme left
            // them empty.
            if (config.policyLink.linkTextProperty.text.isNullOrEmpty()) {
                config.policyLink.linkTextProperty.text = otPublishersHeadlessDataJson.optString("BannerLinkText")
            }
            if (config.policyLink.url.isNullOrEmpty()) {
                config.policyLink.url = otPublishersHeadlessDataJson.optString("BannerLink")
            }

            config.vendorListLink.linkTextProperty = vendorLinkText
            // These three values always come from the banner JSON and replace whatever the theme
            // set.
            config.closeButton.text = otPublishersHeadlessDataJson.optString("BannerCloseButtonText")
            config.logo.contentDescription = otPublishersHeadlessDataJson.optString("BannerLogoAriaLabel")
            config.policyLink.actionDescription = otPublishersHeadlessDataJson.optString("PCPrivacyLinkActionAriaLabel")

            // Each strict getter is wrapped so that a missing key or a wrong type gives null for
            // strings and false for booleans. The optStringOrDefault fields use "" instead.
            val bannerState = BannerState(
               GroupsParser.optStringOrDefault(otPublishersHeadlessDataJson, "AlertMoreInfoText", ""),
               try { otPublishersHeadlessDataJson.getString("AlertAllowCookiesText") } catch (e: Exception) { null },
               try { otPublishersHeadlessDataJson.getBoolean("BannerShowRejectAllButton") } catch (e: Exception) { false },
               GroupsParser.optStringOrDefault(otPublishersHeadlessDataJson, "BannerRejectAllButtonText", ""),
               try { otPublishersHeadlessDataJson.getBoolean("BannerSettingsButtonDisplayLink") } catch (e: Exception) { false },
               try { otPublishersHeadlessDataJson.getString("BannerMPButtonColor") } catch (e: Exception) { null },
               try { otPublishersHeadlessDataJson.getString("BannerMPButtonTextColor") } catch (e: Exception) { null },
               try { otPublishersHeadlessDataJson.getString("TextColor") } catch (e: Exception) { null },
               try { otPublishersHeadlessDataJson.getString("ButtonColor") } catch (e: Exception) { null },
               try { otPublishersHeadlessDataJson.getString("ButtonTextColor") } catch (e: Exception) { null },
               try { otPublishersHeadlessDataJson.getString("BackgroundColor") } catch (e: Exception) { null },
               try { otPublishersHeadlessDataJson.getString("BannerLinksTextColor") } catch (e: Exception) { null },
               try { otPublishersHeadlessDataJson.getBoolean("ShowBannerAcceptButton") } catch (e: Exception) { false },
               try { otPublishersHeadlessDataJson.getBoolean("ShowBannerCookieSettings") } catch (e: Exception) { false },
               GroupsParser.optStringOrDefault(otPublishersHeadlessDataJson, "BannerAdditionalDescPlacement", ""),
               try { otPublishersHeadlessDataJson.getBoolean("IsIabEnabled") } catch (e: Exception) { false },
               try { otPublishersHeadlessDataJson.getString("IabType") } catch (e: Exception) { null },
               GroupsParser.optStringOrDefault(otPublishersHeadlessDataJson, "BannerDPDTitle", ""),
               GroupsParser.optStringOrDefault(otPublishersHeadlessDataJson, "BannerDPDDescription", ""),
               config,
               bannerFallbackText
            )

            // The finished state goes to profileLiveData, which is also what
            // adjustBottomSheetHeight reads the banner height from.
            model.profileLiveData.l(bannerState)
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        model.profile.observe(viewLifecycleOwner, androidx.compose.runtime.livedata.a_2(this, 7))
    }

    /**
     * Builds the binding from the inflated banner view. Each view is looked up in order, and the
     * first null lookup leaves the run block and ends in the exception below.
     */
    private object ViewBinder : Function1<View, PrivacyDetailBinding> {
        override fun invoke(view: View): PrivacyDetailBinding {
            // id always holds the ID being looked up, so after a failed lookup it names the
            // missing view.
            var id = R.id.alert_notice_text
            run {
                val alertNoticeText = view.findViewById<TextView>(id) ?: return@run
                id = R.id.banner_additional_desc_after_desc
                val bannerAdditionalDescAfterDesc = view.findViewById<TextView>(id) ?: return@run
                id = R.id.banner_additional_desc_after_dpd
                val bannerAdditionalDescAfterDPD = view.findViewById<TextView>(id) ?: return@run
                id = R.id.banner_additional_desc_after_title
                val bannerAdditionalDescAfterTitle = view.findViewById<TextView>(id) ?: return@run
                id = R.id.banner_IAB_desc
                val bannerIABDesc = view.findViewById<TextView>(id) ?: return@run
                id = R.id.banner_IAB_title
                val bannerIABTitle = view.findViewById<TextView>(id) ?: return@run
                // The root must be a RelativeLayout, otherwise the cast throws. The same root is
                // passed twice to the binding.
                val root = view as RelativeLayout
                id = R.id.banner_logo
                val bannerLogo = view.findViewById<ImageView>(id) ?: return@run
                id = R.id.banner_title
                val bannerTitle = view.findViewById<TextView>(id) ?: return@run
                id = R.id.banner_top_layout
                val bannerTopLayout = view.findViewById<LinearLayout>(id) ?: return@run
                id = R.id.btn_accept_cookies
                val acceptCookies = view.findViewById<Button>(id) ?: return@run
                id = R.id.btn_reject_cookies
                val rejectCookies = view.findViewById<Button>(id) ?: return@run
                id = R.id.button_layout
                val buttonLayout = view.findViewById<LinearLayout>(id) ?: return@run
                id = R.id.close_banner
                val closeBanner = view.findViewById<ImageView>(id) ?: return@run
                id = R.id.close_banner_button
                val closeBannerButton = view.findViewById<Button>(id) ?: return@run
                id = R.id.close_banner_text
                val closeBannerText = view.findViewById<TextView>(id) ?: return@run
                id = R.id.cookie_policy_banner
                val cookiePolicyBanner = view.findViewById<TextView>(id) ?: return@run
                id = R.id.cookies_setting
                val cookiesSetting = view.findViewById<TextView>(id) ?: return@run
                id = R.id.cookies_setting_button
                val cookiesSettingButton = view.findViewById<Button>(id) ?: return@run
                id = R.id.cookies_text_layout
                val cookiesTextLayout = view.findViewById<ScrollView>(id) ?: return@run
                id = R.id.floating_button_layout
                // floating_button_layout must be present, but it is not passed to the binding.
                view.findViewById<LinearLayout>(id) ?: return@run
                id = R.id.show_vendors_list
                val showVendorsList = view.findViewById<TextView>(id) ?: return@run
                id = R.id.small_banner_close
                val smallBannerClose = view.findViewById<ImageView>(id) ?: return@run
                id = R.id.small_banner_title
                val smallBannerTitle = view.findViewById<TextView>(id) ?: return@run
                id = R.id.small_banner_top_layout
                val smallBannerTopLayout = view.findViewById<RelativeLayout>(id) ?: return@run
                // Reached only when every lookup above found its view.
                return PrivacyDetailBinding(
                    root, alertNoticeText, bannerAdditionalDescAfterDesc,
                    bannerAdditionalDescAfterDPD, bannerAdditionalDescAfterTitle, bannerIABDesc,
                    bannerIABTitle, root, bannerLogo, bannerTitle, bannerTopLayout, acceptCookies,
                    rejectCookies, buttonLayout, closeBanner, closeBannerButton, closeBannerText,
                    cookiePolicyBanner, cookiesSetting, cookiesSettingButton, cookiesTextLayout,
                    showVendorsList, smallBannerClose, smallBannerTitle, smallBannerTopLayout
                )
            }
            // Reports the resource name of the first view that could not be found.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Preference file, key and theme values shared by onCreate, onConfigurationChanged and
     * themeFromOT.
     */
    companion object BannerFragmentConstants {
        private const val OT_LOG_TAG = "OneTrust"
        private const val TAG = "OTSDKBanner"
        private const val PC_LAYOUT_TYPE_STR = "OT_PC"
        private const val OT_SDK_APP_CONFIGURATION_PREFS =
            "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION"
        private const val OT_UX_SDK_THEME = "OT_UX_SDK_THEME"
        /**
         * Returned for an absent or empty theme, so code that reads the theme never has to handle
         * null.
         */
        private const val OT_SDK_THEME_NO_THEME_OVERRIDE = "NO_SDK_THEME_OVERRIDE"
        private const val OT_SDK_UI_THEME = "OT_SDK_UI_THEME"
        private const val OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN =
            "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN"
    }

}
