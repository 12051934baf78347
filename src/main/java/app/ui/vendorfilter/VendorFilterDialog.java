/*
 * Shows a bottom-sheet list of filter groups that the user can check, then either apply or cancel.
 * The caller sets the public fields first: otSdk, otConfig, listType, selectedFilters,
 * initialFilters and applyHandler. onCreate may pick an SDK theme from shared preferences.
 * onCreateView reads preference center JSON from otSdk and fills gaps in the parsed theme. It then
 * builds the group list and hands it with selectedFilters to a VendorFilterAdapter before styling
 * the cancel and apply views. Applying, by button or by onFilterResult(1), passes the adapter's
 * selection to applyHandler and then calls C(); cancelling swaps selectedFilters back to
 * initialFilters.
 */
package app.ui.vendorfilter;

import app.consent.event.EventDispatcher;
import app.consent.common.JsonUtils;
import app.consent.common.StringUtils;
import app.consent.logging.ExceptionLogger;
import app.consent.storage.EncryptedPreferences;
import app.consent.tcf.GroupsParser;
import app.consent.theme.parser.ButtonStyle;
import app.consent.theme.parser.FontStyle;
import app.consent.theme.parser.PreferenceCenterTheme2;
import app.consent.theme.parser.TextElementStyle;
import app.consent.theme.parser.ThemeParser;
import app.consent.ui.FilterSelectionListener;
import app.consent.util.ContextUtils;
import app.consent.vendor.VendorFilterAdapter;
import app.consent.OnFilterChangeListener;
import app.consent.listener.DialogShowListener;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's callback (onFilterResult) and as the click listener for both footer
 * controls; state lives in public fields that callers write directly.
 */
public class VendorFilterDialog extends BottomSheetDialogFragment
        implements VendorFilterAdapter.VendorFilterAdapterListener, View.OnClickListener, OnFilterChangeListener {

    /**
     * Source of the preference center JSON; it must be set before onCreateView, which calls
     * getPreferenceCenterData on it without a null check.
     */
    public OTPublishersHeadlessSDK otSdk;
    public Context appContext;
    public OTConfiguration otConfig;
    public BottomSheetDialog bottomSheetDialog;
    public RecyclerView filterList2;
    public VendorFilterAdapter filterAdapter;
    /**
     * Given to the adapter as the starting checked state; cancel replaces it with the
     * initialFilters reference.
     */
    public Map selectedFilters;
    public String listType;
    public PreferenceCenterTheme2 themeConfig;
    public TextView filterList;
    public Map initialFilters;
    public Button applyButton;
    public ContextUtils themeHelper;
    public RelativeLayout footerLayout, filterLayout;
    public View cancelDivider;
    /**
     * Receives the selection as a HashMap, so the adapter's getSelectedFilters result must really
     * be a HashMap or the casts below throw ClassCastException.
     */
    public FilterSelectionListener applyHandler;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this,7));
        return dialog;
    }

    @Override
    public void onFilterResult(int status) {
        // Only status 1 applies the selection; every other value is ignored and the dialog stays
        // as it is.
        if (1 == status) {
            applyHandler.applySelection((HashMap) this.filterAdapter.getSelectedFilters());
            C();
        }
    }

    @Override
    public void onClick(View v) {
        // Both controls are wired to this method in onCreateView, so the view id alone decides
        // between apply and cancel.
        if (v.getId() == R.id.btn_apply_filter) {
            this.applyHandler.applySelection((HashMap) this.filterAdapter.getSelectedFilters());
            this.C();
        } else if (v.getId() == R.id.ot_cancel_filter) {
            // Cancel never calls applyHandler; it only points selectedFilters back at the map held
            // in initialFilters, discarding nothing inside the adapter itself.
            this.selectedFilters = this.initialFilters;
            this.C();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the dialog theme after rotation or similar changes, using the context
        // captured in onCreateView.
        themeHelper.applyDialogTheme(this.appContext, bottomSheetDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection deprecation
        setRetainInstance(true);
        // There is no return after C(), so the theme lookup below still runs when otSdk is null.
        if (otSdk == null) {
            C();
        }

        Context context = getActivity();
        // H(OTSDKTheme) is reached when the stored theme is OT_SDK_UI_THEME or the landscape
        // full-screen value; any other value returns early. For example, an empty stored string
        // becomes NO_SDK_THEME_OVERRIDE, matches neither, and leaves the theme untouched.
        if (ContextUtils.isFeatureEnabled(context, "OT_VENDOR_FILTER")) {
            SharedPreferences appConfig = context.getSharedPreferences(
                    "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE);
            String savedTheme = appConfig.getString(
                    "OT_UX_SDK_THEME",
                    "NO_SDK_THEME_OVERRIDE");
            savedTheme = StringUtils.isNullOrEmpty(savedTheme) ?
                    "NO_SDK_THEME_OVERRIDE" :
                    savedTheme;
            if (!savedTheme.equals("OT_SDK_UI_THEME")) {

                // This reads the same file and key again, so it yields the value already checked;
                // only the constant it is compared with differs.
                savedTheme = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE).getString(
                        "OT_UX_SDK_THEME",
                        "NO_SDK_THEME_OVERRIDE");
                savedTheme = StringUtils.isNullOrEmpty(savedTheme) ?
                        "NO_SDK_THEME_OVERRIDE" :
                        savedTheme
                ;
                if (!(savedTheme.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN"))) {

                    return;
                }
            }

            OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");
            H(R.style.OTSDKTheme);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appContext = getContext();
        themeHelper = new ContextUtils();
        // On tablets the layout is inflated through an AppCompat Light NoActionBar wrapper so its
        // theme attributes resolve against that style.
        if (StringUtils.isTablet(appContext)) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(appContext, com.wsi.mapsdk.R.style.Theme_AppCompat_Light_NoActionBar);
            inflater = inflater.cloneInContext(wrapper);
        }
        View view = inflater.inflate(R.layout.fragment_ot_purpose_list, container, false);
        JSONObject purposeListValue = null;
        PreferenceCenterTheme2 theme = null;
        // The ui type selects the theme variant read below and the default colors used when both
        // theme and SDK data are empty.
        int uiType = EventDispatcher.getUiType(this.appContext, this.otConfig);
        try {
            purposeListValue = this.otSdk.getPreferenceCenterData();
            theme = new ThemeParser(this.appContext).readVendorListTheme(uiType);

            // Colors missing from the theme fall back to the preference center data, then to defaults (ui type 11 is dark)
            String backgroundColor = theme.backgroundColor;
            // optString returns an empty string for a missing key, so the isNullOrEmpty checks
            // treat absent keys like blank values. For example, with an empty theme color, no
            // PcBackgroundColor and uiType 11, the result is #2F2F2F.
            String backgroundColorSdk = purposeListValue.optString("PcBackgroundColor");

            if (StringUtils.isNullOrEmpty(backgroundColor)) {
                if (!StringUtils.isNullOrEmpty(backgroundColorSdk)) {
                    backgroundColor = backgroundColorSdk;
                } else if (uiType == 11) {
                    backgroundColor = "#2F2F2F";
                } else {
                    backgroundColor = "#FFFFFF";
                }

            }

            theme.backgroundColor = backgroundColor;
            String buttonColor = theme.buttonColor;
            String buttonColorSdk = purposeListValue.optString("PcButtonColor");

            if (StringUtils.isNullOrEmpty(buttonColor)) {

                if (!StringUtils.isNullOrEmpty(buttonColorSdk)) {
                    buttonColor = buttonColorSdk;
                } else if (uiType == 11) {
                    buttonColor = "#80BE5A";
                } else {
                    buttonColor = "#6CC04A";
                }

            }

            theme.buttonColor = buttonColor;
            String textColor = theme.titleStyle.textColor;
            String textColorSdk = purposeListValue.optString("PcTextColor");

            if (StringUtils.isNullOrEmpty(textColor)) {
                if (!StringUtils.isNullOrEmpty(textColorSdk)) {
                    textColor = textColorSdk;
                } else if (uiType == 11) {
                    textColor = "#FFFFFF";
                } else {
                    textColor = "#696969";
                }
            }

            theme.titleStyle.textColor = textColor;
            ButtonStyle applyFiltersButtonTheme = theme.applyButtonStyle;
            // Unlike the cancel text below, the apply text is always overwritten from the SDK
            // data, even when the theme already had one.
            applyFiltersButtonTheme.text = purposeListValue.optString("PCenterApplyFiltersText");
            if (StringUtils.isNullOrEmpty(applyFiltersButtonTheme.textColor)) {
                applyFiltersButtonTheme.textColor = purposeListValue.optString("PcButtonTextColor");
            }

            // This branch fills textSize from the button color when the theme leaves it empty.
            if (StringUtils.isNullOrEmpty(applyFiltersButtonTheme.textSize)) {
                applyFiltersButtonTheme.textSize = purposeListValue.optString("PcButtonColor");
            }

            // Cancel label and color are only filled when the theme leaves them empty; PcTextColor
            // doubles as the cancel text color.
            TextElementStyle cancelFiltersTheme = theme.cancelStyle;
            if (StringUtils.isNullOrEmpty(cancelFiltersTheme.text)) {
                cancelFiltersTheme.text = purposeListValue.optString("PCenterCancelFiltersText");
            }
            if (StringUtils.isNullOrEmpty(cancelFiltersTheme.textColor)) {
                cancelFiltersTheme.textColor = purposeListValue.optString("PcTextColor");
            }

            TextElementStyle searchBarTheme = theme.titleStyle;
            if (StringUtils.isNullOrEmpty(searchBarTheme.textColor)) {
                searchBarTheme.text = purposeListValue.optString("PcTextColor");
            }

        } catch (JSONException e) {
            // A JSON failure skips the remaining fallbacks but the view is still built. The theme
            // may then be null or partly filled, and the styling block below runs only for a
            // non-null theme.
            ExceptionLogger.log("failed to initialize SDK list filter data, e: ", e, 6, "VendorListFilter");
        }
        this.filterList2 = (RecyclerView) view.findViewById(R.id.filter_list);
        this.filterList2.setHasFixedSize(true);
        this.filterList2.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        this.filterList = (TextView) view.findViewById(R.id.ot_cancel_filter);
        this.footerLayout = (RelativeLayout) view.findViewById(R.id.footer_layout);
        this.applyButton = (Button) view.findViewById(R.id.btn_apply_filter);
        this.footerLayout = (RelativeLayout) view.findViewById(R.id.footer_layout);
        this.filterLayout = (RelativeLayout) view.findViewById(R.id.filter_layout);
        this.cancelDivider = (View) view.findViewById(R.id.cancel_divider);

        // Both controls share this fragment as listener; onClick tells them apart by id.
        this.applyButton.setOnClickListener(this);
        this.filterList.setOnClickListener(this);

        this.themeConfig = theme;
        JSONArray jsonarray;

        // The comparison ignores case, so "General" or "GENERAL" also takes this branch.
        if ("general".equalsIgnoreCase(this.listType)) {
            // Keep only the culture domain groups that link general vendors
            Context context = this.appContext;
            jsonarray = new JSONArray();
            SharedPreferences defaultUserPrefs = context.getSharedPreferences(
                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
            SharedPreferences profilePrefs = null;
            boolean multiProfile = false;
            // When the multi-profile check passes, culture data is read from EncryptedPreferences
            // for the active profile id; otherwise it comes straight from the default user
            // preferences.
            SharedPreferences appPrefs = androidx.lifecycle.b_2.a(context, 0);
            if (androidx.lifecycle.b_2.y(Boolean.FALSE, appPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                String profileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                profilePrefs = new EncryptedPreferences(context, defaultUserPrefs, profileId);
                multiProfile = true;
            }
            String cultureDomainValue = (multiProfile ? profilePrefs : defaultUserPrefs).getString("OTT_CULTURE_DOMAIN_DATA", "");
            JSONObject cultureDomainData = null;
            // Text that is missing or unparsable ends as an empty JSONObject (the parse error is
            // logged), which yields an empty group list.
            if (!StringUtils.isNullOrEmpty(cultureDomainValue)) {
                try {
                    cultureDomainData = new JSONObject(cultureDomainValue);
                } catch (JSONException e) {
                    androidx.lifecycle.b_2.B(e,
                            new StringBuilder("error while returning culture domain data, err: "), 6, "OneTrust");
                }
            }
            if (cultureDomainData == null) {
                cultureDomainData = new JSONObject();
            }
            if (!JsonUtils.isNullOrEmpty(cultureDomainData) && cultureDomainData.has("Groups")) {
                try {
                    JSONArray groups = cultureDomainData.getJSONArray("Groups");
                    for (int i = 0; i < groups.length(); i++) {
                        JSONObject group = groups.getJSONObject(i);
                        // getJSONArray throws if a group has no GeneralVendorsIds key, which ends
                        // the loop and keeps only the groups added so far. For example, groups A
                        // with ids [1], B with [] and C with [2] give [A, C].
                        if (!JsonUtils.isNullOrEmptyArray(group.getJSONArray("GeneralVendorsIds"))) {
                            jsonarray.put(group);
                        }
                    }
                } catch (JSONException e) {
                    ExceptionLogger.log("error while filtering groups: ", e, 6, "GeneralVendors");
                }
            }
            OTLogger.a(4, "GeneralVendors", "General Vendor Linked Groups on Filter: " + jsonarray);

        } else {
            // Other list types take the groups parsed from the preference center data, filtered by
            // EventDispatcher.
            jsonarray = EventDispatcher.getFilteredVendors(GroupsParser.parseGroups(purposeListValue));

        }

        // The fragment passes itself as the adapter's listener, which is how onFilterResult is
        // reached.
        this.filterAdapter = new VendorFilterAdapter(jsonarray, this.selectedFilters, this.themeConfig, this.otConfig, this);
        this.filterList2.setAdapter(this.filterAdapter);
        if (this.themeConfig != null) {
            // Color.parseColor throws on an invalid string; after the fallbacks above the
            // background color is never empty when parsing succeeded.
            this.filterLayout.setBackgroundColor(Color.parseColor(this.themeConfig.backgroundColor));
            this.footerLayout.setBackgroundColor(Color.parseColor(this.themeConfig.backgroundColor));
            TextElementStyle cancelFilters = this.themeConfig.cancelStyle;
            this.filterList.setText(cancelFilters.text);

            FontStyle elementFont = cancelFilters.font;
            OTConfiguration otConfig = this.otConfig;
            String otTypeFace = elementFont.otFontFamily;
            Typeface typeFace;
            int fontStyle;
            // Font choice runs in order: a typeface registered in otConfig under otFontFamily,
            // then the named family with the style, then the current typeface with the style.
            if (!StringUtils.isNullOrEmpty(otTypeFace) && otConfig != null && (typeFace = otConfig.getOtTypeFaceMap(otTypeFace)) != null) {
                filterList.setTypeface(typeFace);
            } else {
                fontStyle = elementFont.fontStyle;
                // A style of -1 means "keep the current style". For example, with a bold current
                // typeface the style becomes Typeface.BOLD before Typeface.create is called.
                if (fontStyle == -1) {
                    Typeface existingTf = filterList.getTypeface();
                    if (existingTf != null) {
                        fontStyle = existingTf.getStyle();
                    }
                }
                String fontFamilyName = elementFont.family;
                if (!StringUtils.isNullOrEmpty(fontFamilyName)) {
                    filterList.setTypeface(Typeface.create(fontFamilyName, fontStyle));
                } else {
                    filterList.setTypeface(Typeface.create(filterList.getTypeface(), fontStyle));
                }
            }
            if (!StringUtils.isNullOrEmpty(elementFont.textSize)) {
                // setTextSize(float) interprets the value as scaled pixels; a non-numeric string
                // throws NumberFormatException.
                filterList.setTextSize(Float.parseFloat(elementFont.textSize));
            }
            if (!StringUtils.isNullOrEmpty(cancelFilters.textColor)) {
                filterList.setTextColor(Color.parseColor(cancelFilters.textColor));
            }
            if (!StringUtils.isNullOrEmpty(cancelFilters.textSize)) {
                // When set, the cancel style's own text size is handed to EventDispatcher after
                // the font size, and it must parse as an integer.
                EventDispatcher.applyTextSize(filterList, Integer.parseInt(cancelFilters.textSize));
            }

            ButtonStyle applyFiltersButtonTheme = this.themeConfig.applyButtonStyle;
            // The divider keeps its layout color unless the theme names one.
            if (!StringUtils.isNullOrEmpty(this.themeConfig.cancelDividerColor)) {
                this.cancelDivider.setBackgroundColor(Color.parseColor(this.themeConfig.cancelDividerColor));
            }

            // Set without a check because the apply text was already filled from
            // PCenterApplyFiltersText during theme setup.
            this.applyButton.setText(applyFiltersButtonTheme.text);

            FontStyle elementFont2 = applyFiltersButtonTheme.font;
            OTConfiguration otConfig2 = this.otConfig;
            String otTypeFace2 = elementFont2.otFontFamily;
            Typeface typeFace2;
            int fontStyle2;
            // Same three-step font resolution as for the cancel label, applied to the apply
            // button.
            if (!StringUtils.isNullOrEmpty(otTypeFace2) && otConfig2 != null && (typeFace2 = otConfig2.getOtTypeFaceMap(otTypeFace2)) != null) {
                applyButton.setTypeface(typeFace2);
            } else {
                fontStyle2 = elementFont2.fontStyle;
                if (fontStyle2 == -1) {
                    Typeface existingTf = applyButton.getTypeface();
                    if (existingTf != null) {
                        fontStyle2 = existingTf.getStyle();
                    }
                }
                String fontFamilyName = elementFont2.family;
                if (!StringUtils.isNullOrEmpty(fontFamilyName)) {
                    applyButton.setTypeface(Typeface.create(fontFamilyName, fontStyle2));
                } else {
                    applyButton.setTypeface(Typeface.create(applyButton.getTypeface(), fontStyle2));
                }
            }
            if (!StringUtils.isNullOrEmpty(elementFont2.textSize)) {
                applyButton.setTextSize(Float.parseFloat(elementFont2.textSize));
            }
            if (!StringUtils.isNullOrEmpty(applyFiltersButtonTheme.textColor)) {
                applyButton.setTextColor(Color.parseColor(applyFiltersButtonTheme.textColor));
            }
            // Final button styling uses the button theme with its textSize and borderColor and
            // runs after the text color is set.
            EventDispatcher.applyButtonStyle(appContext, applyButton, applyFiltersButtonTheme, applyFiltersButtonTheme.textSize, applyFiltersButtonTheme.borderColor);
        }

        return view;
    }

    public interface FilterDialogListener {
    }
}
