/*
 * Runs a TV consent flow inside a bottom-sheet dialog. On creation it loads the configuration and
 * theme singletons, then places either a banner or a preference-center fragment into the
 * tv_main_lyt container through the child fragment manager. Child screens report user choices
 * through the listener interfaces as integer action codes, and onActionSelected routes each code
 * to a consent save, a vendor-list screen or handleClose. currentScreen is the shared state
 * recording which screen is in front, so handleClose can send the matching tracking event and
 * reset it to the screen beneath. Saving and its tracking event run on a new thread.
 */
package app.tv.consent.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.HashMap;

import app.consent.sdk.internal.data.CommonUtils;
import app.consent.sdk.internal.data.model.ConsentActionEvent;
import app.consent.sdk.internal.data.model.ConsentData;
import app.consent.sdk.internal.data.store.ConsentSaver;
import app.consent.sdk.internal.ui.events.EventDispatcher;
import app.consent.sdk.internal.ui.helper.ContextHelper;
import app.consent.sdk.internal.ui.tv.config.AppConfigHelper;
import app.consent.sdk.internal.ui.tv.config.PreferenceStore;
import app.consent.sdk.internal.ui.tv.config.SdkConfigProvider;
import app.consent.sdk.internal.ui.tv.config.SdkThemeHolder;
import app.consent.sdk.internal.ui.tv.config.ThemeManager;

public class TvConsentDialogFragment extends BottomSheetDialogFragment implements PreferenceCenterFragment.ActionListener, TvBannerFragment.TvBannerListener, VendorListFragment.ActionListener, ConsentActionsHost.ActionListener {
    public FragmentActivity activity;
    public ConsentData consentData;
    public EventDispatcher eventTracker;
    /**
     * Screen code read by handleClose: 0 is the banner, 1 the preference center, 3 a vendor list
     * reached from the banner, 4 and 5 vendor lists reached from the preference center (4 showing
     * the Google list), and 6 another list reached from the preference center.
     */
    public int currentScreen;
    /**
     * Only ever assigned the banner fragment; setFocusedButton writes into its arguments.
     */
    public TvBannerFragment currentFragment;
    public BottomSheetBehavior behavior;
    public BottomSheetDialog dialog;
    public FrameLayout sheetLayout;
    /**
     * Chooses the first screen in onCreate: 0 shows the banner, and any other value opens the
     * preference center directly.
     */
    public int initialMode;
    public OTConfiguration oneTrustConfig;
    /**
     * Built in onCreate only when still null and an activity exists, so a value set before
     * creation is kept.
     */
    public OTPublishersHeadlessSDK sdk;

    @NonNull
    @Override
    public final Dialog F(final Bundle savedInstanceState) {
        // The dialog comes from the superclass; a show listener built with this fragment and 0 is
        // attached before it is returned.
        Dialog createdDialog = super.F(savedInstanceState);
        createdDialog.setOnShowListener(new DialogListeners.DialogShowListener(this, 0));
        return createdDialog;
    }

    /*
     * Obtain screen height
     */
    public final int getScreenHeight() {
        // Without an activity the metrics are never filled, so the height comes from a new,
        // unfilled DisplayMetrics and the problem is only logged.
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } else {
            OTLogger.a(6, "OneTrust", "TV: getActivity() returned null");
        }
        return metrics.heightPixels;
    }

    /**
     * full bottom sheet
     *
     * @param bottomSheetDialog Bottom sheet object to control full screen
     */
    public final void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        // A new dialog is made only when an activity exists and none was passed in; a passed-in
        // dialog is used as is.
        if (getActivity() != null && bottomSheetDialog == null) {
            OTLogger.a(3, "OTTV", "setupFullHeight: null instance found, recreating bottomSheetDialog");
            bottomSheetDialog = new BottomSheetDialog(getActivity());
        }
        // design_bottom_sheet is the Material container view that holds the sheet content; if it
        // is absent the sheet is left untouched.
        sheetLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (null != sheetLayout) {
            behavior = BottomSheetBehavior.F(sheetLayout);
            ViewGroup.LayoutParams layoutParams = sheetLayout.getLayoutParams();
            int windowHeight = getScreenHeight();
            if (layoutParams != null) {
                // The sheet takes the full display height, for example 1080 on a 1920x1080 screen,
                // rather than its default partial height.
                layoutParams.height = windowHeight;
            }
            sheetLayout.setLayoutParams(layoutParams);

            behavior.f(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * show vendor and purpose fragment
     *
     * @param vendorMap     map of vendors
     * @param showAllMap    -- allow all state
     * @param googleVendors -- whether the Google vendor list is shown
     */
    public final void showVendorList(final HashMap vendorMap, final boolean showAllMap, final boolean googleVendors) {

        //track
        eventTracker.dispatchEvent(new ConsentActionEvent(12), consentData);

        // The fields are copied into locals so that every setter below uses the same values.
        ConsentData consentData = this.consentData;
        OTPublishersHeadlessSDK otSdk = sdk;
        OTConfiguration otConfiguration = this.oneTrustConfig;
        final VendorListFragment vendorListFragment = new VendorListFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("TV_PC_CONTENT", "OT_VENDOR_LIST");
        vendorListFragment.setArguments(arguments);

        vendorListFragment.consentData = consentData;
        vendorListFragment.actionListener = this;
        vendorListFragment.sdk = otSdk;
        // Needs sdk to be set, which onCreate only ensures when an activity was present.
        vendorListFragment.vendorUtils = otSdk.getOtVendorUtils();
        vendorListFragment.showAllVendors = showAllMap;
        // Every caller in this file passes null here.
        vendorListFragment.vendorMap = vendorMap;
        // IAB is the default list type; googleVendors switches it to the Google list.
        vendorListFragment.vendorType = "iab";
        vendorListFragment.oneTrustConfig = otConfiguration;
        if (googleVendors) {
            vendorListFragment.vendorType = "google";
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.d();
        transaction.l(R.id.tv_main_lyt, vendorListFragment, null);
        transaction.c("OT_VENDOR_LIST");
        transaction.d();
    }

    public final void handleClose() {

        // Default label for the final close event; only the banner case replaces it.
        String fragTag = "Preference Center - Close";
        // Track close for each screen
        if (0 == currentScreen) {
            //closed on banner
            eventTracker.dispatchEvent(new ConsentActionEvent(2), consentData);
            // On the banner nothing is popped and no final close event is sent, so the banner
            // stays up and currentScreen stays 0.
            fragTag = "Banner - Close";
        }
        // The screen-1 check must come before the 4, 5 and 6 checks: those reset currentScreen to
        // 1, and if this branch ran after them one close would also send event 6. The 3-to-0 reset
        // is likewise harmless because the 0 check comes first.
        if (1 == currentScreen) {
            // closed on preference center
            eventTracker.dispatchEvent(new ConsentActionEvent(6), consentData);
            //reset
            currentScreen = 0;
        }
        if (3 == currentScreen) {
            // vendor list opened from banner
            eventTracker.dispatchEvent(new ConsentActionEvent(13), consentData);
            //reset
            currentScreen = 0;
        }
        // Traced for screen 4: event 13 is sent and currentScreen becomes 1, the top fragment is
        // popped, and if the count check then passes, event 17 is sent labelled "Preference Center
        // - Close".
        if (4 == currentScreen || 5 == currentScreen) {
            // vendor list opened from preference center
            eventTracker.dispatchEvent(new ConsentActionEvent(13), consentData);
            //reset
            currentScreen = 1;
        }
        if (6 == currentScreen) {
            // list opened from preference center
            eventTracker.dispatchEvent(new ConsentActionEvent(26), consentData);
            //reset
            currentScreen = 1;
        }

        if (!fragTag.equals("Banner - Close")) {
            // pop fragment from stack
            getChildFragmentManager().W();
        }
        // dismiss when nothing is left to go back to
        if (getChildFragmentManager().I() <= 1 && !fragTag.equals("Banner - Close")) {
            // Only reachable with the default label, because the banner label skips this branch.
            final ConsentActionEvent event = new ConsentActionEvent(17);
            event.eventLabel = fragTag;
            eventTracker.dispatchEvent(event, consentData);
            C();
        }
    }

    /**
     * set focus the  element.
     *
     * @param btnIndex element that needs to get focused
     */
    public final void setFocusedButton(int btnIndex) {
        // The index is only stored in the banner's arguments; if there is no banner or it has no
        // arguments, nothing happens.
        if (null != currentFragment && null != currentFragment.getArguments()) {
            currentFragment.getArguments().putInt("OT_TV_FOCUSED_BTN", btnIndex);
        }
    }

    /**
     * The tracking call runs first and the save second, both on a new unnamed thread. The next
     * step on the calling thread does not wait for them, so the save may still be running when it
     * happens, and consentData is shared with that thread.
     */
    public final void runConsentAction(final int action, final String eventTag) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                eventTracker.trackEvent(eventTag, consentData);
                ConsentSaver.saveConsent(consentData, action);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
        C();
    }

    public final void showPreferenceCenter() {
        // Set before the fragment is added so that a close from this screen sends event 6.
        currentScreen = 1;
        ConsentData consentData = this.consentData;
        OTPublishersHeadlessSDK otSdk = sdk;
        OTConfiguration otConfiguration = this.oneTrustConfig;
        PreferenceCenterFragment preferenceCenterFragment = new PreferenceCenterFragment();
        final Bundle arguments = new Bundle();
        // The content argument tells the shared screen to show the preference center, as
        // OT_VENDOR_LIST does for the vendor list.
        arguments.putString("TV_PC_CONTENT", "OT_PC");
        preferenceCenterFragment.setArguments(arguments);

        preferenceCenterFragment.consentData = consentData;
        preferenceCenterFragment.actionListener = this;
        preferenceCenterFragment.sdk = otSdk;
        preferenceCenterFragment.oneTrustConfig = otConfiguration;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.d();
        transaction.l(R.id.tv_main_lyt, preferenceCenterFragment, null);
        transaction.c("OT_PC");
        transaction.d();
    }

    @Override
    public final void onActionSelected(final int action) {
        // These are independent checks on one value, so at most one branch runs and unknown codes
        // are ignored. For example, 11 saves with code 3 under "Banner - Allow All", while 13 and
        // 16 both save with code 2 under different labels.
        if (14 == action) {
            runConsentAction(10, "Preference Center - Confirm");
        }
        if (11 == action) {
            runConsentAction(3, "Banner - Allow All");
        }

        if (12 == action) {
            runConsentAction(4, "Banner - Reject All");
        }
        if (21 == action) {
            runConsentAction(8, "Preference Center - Allow All");
        }
        if (22 == action) {
            runConsentAction(9, "Preference Center - Reject All");
        }

        if (13 == action) {
            runConsentAction(2, "Banner - Close");
        }

        if (16 == action) {
            runConsentAction(2, "Banner - Continue Without Accepting");
        }

        if (15 == action) {
            // Focus index 2 is stored on the banner before the vendor list opens over it.
            currentScreen = 3;
            setFocusedButton(2);
            showVendorList(null, false, false);
        }
        if (17 == action) {
            // Code 17 opens the IAB list from the preference center as screen 5, and code 18 opens
            // the Google list as screen 4.
            currentScreen = 5;
            showVendorList(null, false, false);
        }
        if (18 == action) {
            currentScreen = 4;
            showVendorList(null, false, true);
        }
        if (31 == action) {
            runConsentAction(19, "VendorList - Allow All");
        }
        if (32 == action) {
            runConsentAction(20, "VendorList - Reject All");
        }
        if (33 == action) {
            runConsentAction(14, "VendorList - Confirm");
        }


        // Code 23 is the only one that goes back a screen instead of saving.
        if (23 == action) {
            handleClose();
        }

        if (42 == action) {
            runConsentAction(22, "SDKList - Reject All");
        }
        if (41 == action) {
            runConsentAction(21, "SDKList - Allow All");
        }
        if (43 == action) {
            runConsentAction(23, "SDKList - Confirm");
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The display height can change with the configuration, so the full-height layout is
        // applied again.
        setupFullHeight(dialog);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field for later use by onCreateView.
        activity = getActivity();
        if (null != activity) {
            if (null == sdk) {
                sdk = new OTPublishersHeadlessSDK(activity);
            }
        }
        // Any exception from these singleton setups is logged and creation goes on, so the first
        // screen is still added.
        try {
            if (null != activity) {
                AppConfigHelper.getInstance().init(activity);
                final SdkConfigProvider otSDKProvider = SdkConfigProvider.getInstance();
                otSDKProvider.load(activity);

                final PreferenceStore otPrefsHandler = PreferenceStore.getInstance();
                otPrefsHandler.init(activity);
                // The tracker is only created here, inside the activity check and after the
                // earlier setup calls.
                eventTracker = new EventDispatcher();

                // The same theme configuration is fetched twice, once for ThemeManager, which also
                // loads its values, and once for SdkThemeHolder.
                ThemeManager.getInstance().themeConfig = otSDKProvider.getThemeConfig(activity);
                ThemeManager.getInstance().loadValues(activity);
                SdkThemeHolder.getInstance().themeConfig = otSDKProvider.getThemeConfig(activity);
            }
        } catch (Exception e) {
            OTLogger.a(6, "OneTrust", "error while initializing data on TV, err = " + e);
        }

        Context context = getActivity();
        // Theme handling only happens when ContextHelper.matches accepts the activity with
        // OT_TV_CONTAINER.
        if (ContextHelper.matches(context, "OT_TV_CONTAINER")) {
            // apply the SDK theme when one of the SDK themes is stored
            final String sharedUXTheme = context
                    .getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                            Context.MODE_PRIVATE)
                    .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");

            // A stored null or empty value is treated as NO_SDK_THEME_OVERRIDE.
            String sdkTheme = CommonUtils.isNullOrEmpty(sharedUXTheme) ? "NO_SDK_THEME_OVERRIDE" : sharedUXTheme;

            if (sdkTheme.equals("OT_SDK_UI_THEME")) {
                OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");
                this.H(R.style.OTSDKTheme);
            } else {
                // Reads the same key a second time; this branch accepts the landscape full-screen
                // value instead.
                final String sharedUxTheme = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                        Context.MODE_PRIVATE).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
                String sdkUxTheme = CommonUtils.isNullOrEmpty(sharedUxTheme) ? "NO_SDK_THEME_OVERRIDE" : sharedUxTheme;
                // Both accepted values lead to the same style resource, OTSDKTheme; any other
                // stored value leaves the style unchanged.
                if (sdkUxTheme.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN")) {
                    OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");
                    this.H(R.style.OTSDKTheme);
                }
            }
        }

        // With the default of 0 the banner opens first and currentScreen matches it.
        if (initialMode == 0) {
            currentScreen = 0;
            // configure mapping

            final OTConfiguration otConfiguration = this.oneTrustConfig;
            final TvBannerFragment bannerFragment = new TvBannerFragment();

            Bundle arguments = new Bundle();
            arguments.putString("FRAGMENT_TAG", "OT_BANNER");
            bannerFragment.setArguments(arguments);
            bannerFragment.eventHandler = this;
            bannerFragment.otConfig = otConfiguration;

            // currentFragment must be assigned before setFocusedButton(0), or the focus index
            // would be dropped because currentFragment would still be null.
            currentFragment = bannerFragment;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.d();
            setFocusedButton(0);
            transaction.l(R.id.tv_main_lyt, currentFragment, null);
            transaction.c("OT_BANNER");
            transaction.d();
        } else {
            showPreferenceCenter();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The same layout is inflated either way, and when CommonUtils.needsThemeWrapper asks for
        // it the inflater is first cloned into an AppCompat Light NoActionBar theme. Passing false
        // keeps the view out of the container, which the fragment system attaches itself.
        if (CommonUtils.needsThemeWrapper(activity)) {
            Context contextThemeWrapper = new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar);
            LayoutInflater themedInflater = inflater.cloneInContext(contextThemeWrapper);
            return themedInflater.inflate(R.layout.ot_pc_main_tvfragment, container, false);
        }
        return inflater.inflate(R.layout.ot_pc_main_tvfragment, container, false);
    }
}
