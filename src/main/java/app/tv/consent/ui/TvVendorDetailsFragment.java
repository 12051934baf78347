/*
 * Shows one vendor's details on TV. onCreateView loads the vendor entry "google" with optionsJson
 * into the shared IabVendorConfig, fills the name, privacy notice and consent label, checks the
 * box from optionsJson's "consent" value, and colors everything from VendorDataHolder. Focus
 * changes switch the consent card and privacy notice between default colors and consentStyle. Key
 * actions toggle the checkbox, open the privacy link, or send navigation codes 23 and 24 to
 * navigationListener. optionsJson and navigationListener are read but never assigned in this
 * class, so they must be set before the view is built and keys arrive.
 */
package app.tv.consent.ui;

import app.consent.sdk.internal.core.StringUtils;
import app.consent.sdk.internal.core.events.ConsentData;
import app.consent.theme.parser.ButtonStyle;
import app.consent.sdk.internal.ui.tv.data.IabVendorConfig;
import app.consent.sdk.internal.ui.tv.data.VendorDataHolder;
import app.consent.sdk.internal.ui.util.ViewStyleUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

public class TvVendorDetailsFragment extends Fragment implements View.OnKeyListener, View.OnFocusChangeListener {

    public Context context;
    public TextView vendorNameText, privacyNoticeText, consentLabelText;
    public CheckBox consentCheckBox;
    public ScrollView scrollView;
    public RelativeLayout vendorLayout;
    public LinearLayout consentLayout, legitimateInterestLayout;
    public CardView consentCard;
    public IabVendorConfig vendorListData;
    public ConsentData vendorConfig;
    public VendorListFragment navigationListener;
    /**
     * Derived in onCreateView through ViewStyleUtils.adjustColor; the unfocused consent row and
     * privacy notice use it, while vendorLayout keeps the unadjusted background.
     */
    public String defaultBgColor;
    /**
     * False during the initial setChecked in onCreateView; onKey sets it to true just before a
     * user toggle.
     */
    public boolean consentChanged = true;
    public VendorDataHolder vendorDetails;
    public OTPublishersHeadlessSDK sdk;
    public JSONObject optionsJson;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateView uses this stored context for the TV check and the theme wrapper, so
        // onCreate must have run first.
        context = getContext(); // Initialize context
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (StringUtils.isTvDevice(context)) {
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar);
            inflater = inflater.cloneInContext(contextWrapper);
        }

        View view = inflater.inflate(R.layout.ot_vendor_details_tv_fragment, container, false);

        // Initialize views
        vendorListData = IabVendorConfig.getInstance();
        vendorNameText = view.findViewById(R.id.vendor_name_tv);
        privacyNoticeText = view.findViewById(R.id.vendors_privacy_notice_tv);
        vendorLayout = view.findViewById(R.id.vd_linearLyt_tv);
        consentCard = view.findViewById(R.id.tv_vd_card_consent);
        consentLayout = view.findViewById(R.id.vd_consent_lyt);
        legitimateInterestLayout = view.findViewById(R.id.vd_li_lyt);
        consentLabelText = view.findViewById(R.id.vd_consent_label_tv);
        consentCheckBox = view.findViewById(R.id.tv_vd_consent_cb);
        scrollView = view.findViewById(R.id.bg_main);

        // The listener is attached before the initial setChecked below, so that call also reaches
        // it whenever it changes the checked state.
        consentCheckBox.setOnCheckedChangeListener(new com.google.android.material.chip.a_2(this, 2));
        // Set up focus and key listeners
        consentCard.setOnKeyListener(this);
        consentCard.setOnFocusChangeListener(this);
        privacyNoticeText.setOnKeyListener(this);
        privacyNoticeText.setOnFocusChangeListener(this);
        // The legitimate-interest row is always hidden; only the consent card is shown.
        legitimateInterestLayout.setVisibility(View.GONE);
        // Must run before the vendorName, privacyNotice and privacyUrl fields of the same
        // singleton are read.
        vendorListData.loadVendor("google", optionsJson);
        vendorDetails = VendorDataHolder.getInstance();

        // Initialize consent data and UI
        scrollView.setSmoothScrollingEnabled(true);
        vendorNameText.setText(vendorListData.vendorName);
        privacyNoticeText.setText(vendorListData.privacyNotice);
        consentLabelText.setText(vendorDetails.consentLabel);
        consentCard.setVisibility(View.VISIBLE);
        // Reset before the programmatic setChecked, so that change happens with the flag false.
        consentChanged = false;

        // optInt returns 0 for a missing or non-numeric key, so the box is checked only for a
        // value of 1; for example {"consent":0} and {} both leave it unchecked.
        int vdConsentId = optionsJson.optInt("consent");
        boolean isVdConsentId = vdConsentId == 1;
        consentCheckBox.setChecked(isVdConsentId);
        defaultBgColor = ViewStyleUtils.adjustColor(vendorDetails.getBackgroundColor());
        String textColor = vendorDetails.getTextColor();
        vendorNameText.setTextColor(Color.parseColor(textColor));
        privacyNoticeText.setTextColor(Color.parseColor(textColor));
        vendorLayout.setBackgroundColor(Color.parseColor(vendorDetails.getBackgroundColor()));
        // Elevation 1 marks the unfocused card, and onFocusChange raises it to 6 while focused.
        consentCard.setCardElevation(1);
        applyColors(textColor, defaultBgColor);

        return view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A focused consent card takes consentStyle's foreground and background with elevation 6;
        // losing focus restores the text color, defaultBgColor and elevation 1.
        if (view.getId() == R.id.tv_vd_card_consent) {
            if(hasFocus) {

                ButtonStyle acceptStyle = vendorDetails.theme.consentStyle;
                applyColors(acceptStyle.foregroundColor,acceptStyle.backgroundColor);
                consentCard.setCardElevation(6);
            } else {
               applyColors(vendorDetails.getTextColor(),defaultBgColor);
               consentCard.setCardElevation(1);
            }
        }
        // The privacy notice swaps to consentStyle's colors on focus and back to defaultBgColor
        // and the vendor text color on blur.
        if (view.getId() == R.id.vendors_privacy_notice_tv) {
            if(hasFocus) {
               privacyNoticeText.setBackgroundColor(Color.parseColor(vendorDetails.theme.consentStyle.backgroundColor));
               privacyNoticeText.setTextColor(Color.parseColor(vendorDetails.theme.consentStyle.foregroundColor));
            } else {
             privacyNoticeText.setBackgroundColor(Color.parseColor(defaultBgColor));
             privacyNoticeText.setTextColor(Color.parseColor(vendorDetails.getTextColor()));
            }
        }

    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Toggle consent on the consent card
        if (view.getId() == R.id.tv_vd_card_consent && ViewStyleUtils.getKeyAction(keyCode, event) == 21) {
            // Set before the toggle, so the checked-change listener fired by setChecked runs with
            // the flag already true.
            consentChanged = true;
            consentCheckBox.setChecked(!consentCheckBox.isChecked());
        }
        if (view.getId() == R.id.vendors_privacy_notice_tv && ViewStyleUtils.getKeyAction(keyCode, event) == 21) {
            FragmentActivity activity = this.getActivity();
            // Open the privacy notice link
            ViewStyleUtils.openPrivacyLink(activity,vendorListData.privacyUrl, vendorListData.privacyNotice, vendorDetails.theme.consentStyle);
        }
        // check when back button pressed
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)) {
            // Reported for a BACK release on either view, without consuming it, since this branch
            // does not return.
            navigationListener.onNavigationAction(23);
        }
        // Action 24 is the only case consumed with true; every other path returns false.
        if (ViewStyleUtils.getKeyAction(keyCode, event) == 24) {
            navigationListener.onNavigationAction(24);
            return true;
        }
        return false;
    }

      /**
       * Both state entries use the same foreground, so the checkbox tint is the same checked or
       * unchecked. The empty state array matches any state not caught by the first entry. The
       * label takes the foreground, and the consent row takes the background.
       */
      public final void applyColors(String foregroundColor, String backgroundColor) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked },
                new int[] { }
        };
          int[] colors = new int[] {
                  Color.parseColor(foregroundColor),// Color when checked
                  Color.parseColor(foregroundColor) // Color when unchecked

          };
        consentCheckBox.setButtonTintList(new android.content.res.ColorStateList(states, colors));
        consentLabelText.setTextColor(Color.parseColor(foregroundColor));
        consentLayout.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    /**
     * Prefers the privacy notice when it has text and falls back to the consent card. Both null
     * checks make a call before onCreateView request nothing.
     */
    public final void requestInitialFocus() {
        if (privacyNoticeText != null && !StringUtils.isEmpty(privacyNoticeText.getText().toString())) {
            privacyNoticeText.requestFocus();
        } else if (consentCard != null) {
            consentCard.requestFocus();
        }
    }

    public interface TvVendorDetailsListener{}
}
