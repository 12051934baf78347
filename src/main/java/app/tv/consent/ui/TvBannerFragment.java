/*
 * Builds and drives a TV consent banner. onCreateView inflates the layout, binds the views and
 * registers this fragment as their key and focus listener. It then arranges the buttons by the
 * configured placement and styles text, buttons, logo, close controls and an optional QR code from
 * the shared UiDataStore, then focuses one control chosen by focusedButtonIndex. onFocusChange
 * restyles whichever control gains or loses focus, and onKey turns a key action on a control into
 * a call on eventHandler. The helpers styleText, showStyledText, updateCloseIcon and styleButton
 * read bannerData or activity, so they rely on onCreateView having set those fields first.
 */
package app.tv.consent.ui;

import app.consent.sdk.internal.core.StringUtils;
import app.consent.sdk.internal.core.events.ConsentActionEvent;
import app.consent.sdk.internal.core.network.OfflineDataUtils;
import app.consent.tcf.GroupsParser;
import app.consent.sdk.internal.core.storage.EncryptedPreferences;
import app.consent.sdk.internal.ui.common.ContextUtils;
import app.consent.theme.parser.ButtonStyle;
import app.consent.theme.parser.LinkStyle;
import app.consent.theme.parser.TextElementStyle;
import app.consent.sdk.internal.ui.tv.data.OtUiConfig;
import app.consent.sdk.internal.ui.tv.data.UiDataStore;
import app.consent.sdk.internal.ui.util.BannerConfigData;
import app.consent.sdk.internal.ui.util.EventDispatcher;
import app.consent.sdk.internal.ui.util.ViewStyleUtils;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public class TvBannerFragment extends Fragment implements View.OnKeyListener,View.OnFocusChangeListener {
    public Button acceptButton, rejectButton, partnersButton, vlLinkButton, closeTextButton;
    public TextView titleText, descText, iabTitleText, iabDescText;
    public TextView adAfterDescText, adAfterTitleText, adAfterDpdText;
    public TextView qrCodeText;
    public LinearLayout bannerLayout, buttonLayout, bottomButtonLayout,qrCodeLayout;
    public ImageView closeIcon, logoImage;
    /**
     * Chooses the control focused at the end of onCreateView: 0 picks the first visible control, 1
     * the partners button, 2 the VL link button, and any other value requests no focus. Because
     * the instance is retained, the last value survives view recreation unless the
     * "OT_TV_FOCUSED_BTN" argument overrides it.
     */
    public int focusedButtonIndex;
    public ImageView qrCodeImage;
    public UiDataStore bannerData;
    public View dividerView;
    /**
     * onKey dereferences this for every action, so it must be assigned before any key reaches a
     * banner control.
     */
    public TvConsentDialogFragment eventHandler;
    public FragmentActivity activity;

    /**
     * Supplies the logo drawable when offline data is in use; if this or its logo is null,
     * logoImage keeps whatever the layout gave it.
     */
    public OTConfiguration otConfig;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so fields such as
        // focusedButtonIndex outlive the recreated view.
        setRetainInstance(true);
        activity = getActivity();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Read again here because a retained fragment outlives its activity, so after a
        // configuration change the activity captured in onCreate may no longer be current.
        activity = getActivity();
        if (StringUtils.isTvDevice(activity)) {
            // On TV devices the inflater is cloned with an AppCompat light, no-action-bar theme,
            // so the layout inflates under that theme whatever the host activity's theme is.
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar);
            inflater = inflater.cloneInContext(contextWrapper);
        }
        View view = inflater.inflate(R.layout.ot_banner_tvfragment, container, false);
        acceptButton = view.findViewById(R.id.btn_accept_TV);
        rejectButton = view.findViewById(R.id.btn_reject_TV);
        partnersButton = view.findViewById(R.id.btn_mp_TV);
        titleText = view.findViewById(R.id.banner_title_tv);
        descText = view.findViewById(R.id.banner_desc_tv);
        bannerLayout = view.findViewById(R.id.banner_tv_layout);
        iabTitleText = view.findViewById(R.id.banner_iab_title_tv);
        iabDescText = view.findViewById(R.id.banner_iab_desc_tv);
         dividerView = view.findViewById(R.id.ot_tv_button_divider);
         closeIcon = view.findViewById(R.id.tv_close_banner);
         logoImage = view.findViewById(R.id.ot_tv_banner_logo);
         adAfterDescText = view.findViewById(R.id.banner_ad_after_desc_tv);
         adAfterTitleText = view.findViewById(R.id.banner_ad_after_title_tv);
         adAfterDpdText = view.findViewById(R.id.banner_ad_after_dpd_tv);
         vlLinkButton = view.findViewById(R.id.btn_VL_link_TV);
         closeTextButton = view.findViewById(R.id.tv_close_banner_text);
        bottomButtonLayout = view.findViewById(R.id.button_layout_bottom);
        buttonLayout = view.findViewById(R.id.button_layout);
        qrCodeLayout = view.findViewById(R.id.tv_qr_code_banner);
        qrCodeImage = view.findViewById(R.id.qrcode_img_tv_banner);
        qrCodeText = view.findViewById(R.id.tv_qr_code_text_banner);
        //setListeners
        acceptButton.setOnKeyListener(this);
        rejectButton.setOnKeyListener(this);
        partnersButton.setOnKeyListener(this);
        closeIcon.setOnKeyListener(this);
        vlLinkButton.setOnKeyListener(this);
        closeTextButton.setOnKeyListener(this);
        // The QR image and text get key listeners, but onKey has no branch for their ids, so keys
        // on them reach only the final return false.
        qrCodeImage.setOnKeyListener(this);
        qrCodeText.setOnKeyListener(this);

        acceptButton.setOnFocusChangeListener(this);
        rejectButton.setOnFocusChangeListener(this);
        partnersButton.setOnFocusChangeListener(this);
        vlLinkButton.setOnFocusChangeListener(this);
        closeTextButton.setOnFocusChangeListener(this);
        closeIcon.setOnFocusChangeListener(this);

        // The index is overwritten only when the argument is present; otherwise the retained
        // value, or the default 0 on first creation, stays.
        if (getArguments() != null && getArguments().containsKey("OT_TV_FOCUSED_BTN")) {
            focusedButtonIndex = getArguments().getInt("OT_TV_FOCUSED_BTN");
        }

        bannerData = UiDataStore.getInstance();
        // Set the button visibility to BOTTOM, hide divider and show button layout
        if(OtUiConfig.getInstance().buttonPlacement.equalsIgnoreCase("bottom")) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);

            // One params object is shared by all four addView calls, giving each button weight 1,
            // margins of 20 left and 10 right, and vertical centering.
            LinearLayout.LayoutParams buttonLayoutParams = (new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            buttonLayoutParams.weight = 1;
            buttonLayoutParams.setMargins(20,0,10,0);
            buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            // Detaches every child of buttonLayout first; addView throws IllegalStateException for
            // a view that still has a parent, so the buttons must be removed before being added to
            // bottomButtonLayout.
            buttonLayout.removeAllViewsInLayout();
            bottomButtonLayout.addView(acceptButton,buttonLayoutParams);
            bottomButtonLayout.addView(rejectButton,buttonLayoutParams);
            bottomButtonLayout.addView(partnersButton,buttonLayoutParams);
            bottomButtonLayout.addView(vlLinkButton,buttonLayoutParams);
        } else {
            //Set the button placement as DEFAULT OR SPLIT
            bottomButtonLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }

        //Set styles to Views
        styleText(bannerData.theme.titleStyle, titleText);
        styleText(bannerData.theme.descStyle, descText);
        styleText(bannerData.theme.iabTitleStyle, iabTitleText);
        styleText(bannerData.theme.iabDescStyle, iabDescText);

        TextElementStyle adStyle = bannerData.theme.adStyle;
        String adText = adStyle.text;
        String placement = bannerData.placement;

        // The ad text shows only when its text is non-empty and hasContent() is true. The
        // placement picks the target: "AfterTitle" uses adAfterTitleText, "AfterDPD" uses
        // adAfterDpdText, and any other value uses adAfterDescText. For example, placement
        // "AfterDPD" makes adAfterDpdText visible with the ad style.
        if (!StringUtils.isEmpty(adText) && adStyle.hasContent()) {
            TextView adTextView;

            switch (placement) {
                case "AfterTitle":
                    adTextView = adAfterTitleText;
                    break;
                case "AfterDPD":
                    adTextView = adAfterDpdText;
                    break;
                default:
                    adTextView = adAfterDescText;
            }
            showStyledText(adTextView, adStyle);
        }

        //set logo image
        if(bannerData.theme.logo.isEnabled()){
            // When the multi-profile flag is set, the preference store is EncryptedPreferences
            // over the defaults, keyed by the "OT_ACTIVE_PROFILE_ID" value, or by an empty id if
            // that is absent; otherwise it is the default preferences.
            SharedPreferences defaultPreferences = activity.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            boolean enablePc = androidx.lifecycle.b_2.y(Boolean.FALSE,
                    activity.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                    "OT_ENABLE_MULTI_PROFILE");
            SharedPreferences otSharedPreferences;
            if(enablePc){
                String pcId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID","");
                otSharedPreferences = new EncryptedPreferences(activity, defaultPreferences,pcId);
            } else {
                otSharedPreferences = defaultPreferences;
            }
            //check if offline data is loaded
            
            boolean isOfflineDataLoaded = otSharedPreferences.getBoolean("OTT_LOAD_OFFLINE_DATA", false);
            // The logo source is chosen three ways. Loaded offline data uses the configured logo.
            // Otherwise, if the offline-data-set flag is on and no network is available, the
            // configured logo is used as well. In every remaining case the logo is fetched from
            // the theme URL.
            if (isOfflineDataLoaded) {
                 // use the logo supplied in the configuration
                 if (otConfig != null && otConfig.getPcLogo() != null)
                     logoImage.setImageDrawable(otConfig.getPcLogo());
            } else {
                // A second store is resolved the same way to read "OTT_OFFLINE_DATA_SET_FLAG".
                SharedPreferences defaultPreferences2 = activity.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                boolean enablePc2 = androidx.lifecycle.b_2.y(Boolean.FALSE,
                        activity.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                        "OT_ENABLE_MULTI_PROFILE");
                SharedPreferences otSharedPreferences2;
                if(enablePc2){
                    String pcId = defaultPreferences2.getString("OT_ACTIVE_PROFILE_ID","");
                    otSharedPreferences2 = new EncryptedPreferences(activity, defaultPreferences2,pcId);
                } else {
                    otSharedPreferences2 = defaultPreferences2;
                }
                if (otSharedPreferences2.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)
                    && !OfflineDataUtils.isNetworkAvailable(activity)) {
                    // offline data set and no network: use the logo supplied in the configuration
                    if (otConfig != null && otConfig.getPcLogo() != null)
                        logoImage.setImageDrawable(otConfig.getPcLogo());
                } else {
                    // Glide.with(this) ties the request to this fragment's lifecycle. The timeout
                    // is 10000 ms, and ic_ot is shown when the logo URL is null.
                    Glide.with(this)
                            .load(bannerData.theme.logo.getUrl())
                            .fitCenter()
                            .timeout(10000)
                            .fallback(R.drawable.ic_ot)
                            .into(logoImage);
                }
            }
        }
        
            // bgColor falls back to "#FFFFFF" whenever it is null, here and in every helper below,
            // while the divider takes the description text color.
            String bgColor = bannerData.theme.bgColor;
            //set backgrounds
            dividerView.setBackgroundColor(Color.parseColor(bannerData.theme.descStyle.color));
            bannerLayout.setBackgroundColor(Color.parseColor(bgColor != null ? bgColor : "#FFFFFF"));
            bottomButtonLayout.setBackgroundColor(Color.parseColor(bgColor != null ? bgColor : "#FFFFFF"));

            //set Button Styles
            ViewStyleUtils.applyButtonStyle(bannerData.theme.acceptStyle,acceptButton);
            ViewStyleUtils.applyButtonStyle(bannerData.theme.rejectStyle,rejectButton);
            ViewStyleUtils.applyButtonStyle(bannerData.theme.partnersStyle,partnersButton);
            ViewStyleUtils.applyButtonStyle(bannerData.vlLinkStyle,vlLinkButton);
            //Set close Icon & text style
            BannerConfigData bannerConfig = bannerData.bannerConfig;
            // The close icon starts in its unfocused colors; onFocusChange later calls the same
            // method with the real focus state.
            updateCloseIcon(false, bannerData.theme.acceptStyle);
            closeIcon.setVisibility(bannerConfig.closeIconVisibility);

            // The close text is set only when non-empty. When closeTextStyle has a label it gets
            // the full button style; otherwise styleButton gives it an underlined, link-like look.
            // Its visibility is applied afterwards either way.
            if (!StringUtils.isEmpty(bannerConfig.getCloseText())) {
                closeTextButton.setText(bannerConfig.getCloseText());
                if (GroupsParser.isPresent(bannerConfig.closeTextStyle.label)){
                    ViewStyleUtils.applyButtonStyle(bannerConfig.closeTextStyle,closeTextButton);
                } else {
                    String colorCode = bannerConfig.getCloseTextColor();
                    styleButton(closeTextButton,colorCode);
                }
            }
            closeTextButton.setVisibility(bannerConfig.closeTextVisibility);

            LinkStyle linkStyle = bannerData.theme.linkStyle;
            final String qrCodeUrl = linkStyle.qrCodeUrl;

            // The QR block appears only when the code value is present, the URL is non-empty and
            // the "OT_BANNER" feature check passes. Any exception is caught, so a QR failure does
            // not stop the banner from being built or focused.
            try {
                if (GroupsParser.isPresent(linkStyle.qrCodeValue) && !StringUtils.isEmpty(qrCodeUrl) && ContextUtils.isFeatureEnabled(this.getActivity(), "OT_BANNER")) {
                    qrCodeLayout.setVisibility(View.VISIBLE);
                    // The code is drawn against the banner background, with a "#FFFFFF" fallback,
                    // in the description text color.
                    GroupsParser.loadQrCode(qrCodeUrl, getActivity(),
                            bannerData.theme.bgColor == null ? "#FFFFFF" : bannerData.theme.bgColor,
                            bannerData.theme.descStyle.color, qrCodeImage,false);
                    // Set qr code text
                    String qrCodeTextVal = linkStyle.qrCodeTextStyle.text;
                    if (!StringUtils.isEmpty(qrCodeTextVal)) {
                        qrCodeText.setText(qrCodeTextVal);
                    }
                    // set text text color
                    if (!StringUtils.isEmpty(bannerData.theme.descStyle.color)) {
                        qrCodeText.setTextColor(Color.parseColor(bannerData.theme.descStyle.color));
                    }
                } else {
                    qrCodeLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                OTLogger.a(6, "TV_BANNER", "setQRCodeIfConfigured() : " + e);
            }

            // With index 0, controls are tried in a fixed order: accept, reject, partners, close
            // icon, close text; a visibility of 0 is View.VISIBLE. For example, with accept hidden
            // (8) and reject visible (0), reject gets focus. If none is visible, nothing is
            // focused.
            if(focusedButtonIndex == 0) {
            // Focus the first visible button
            if(bannerData.theme.acceptStyle.visibility ==0) {
                acceptButton.requestFocus();
            } else if(bannerData.theme.rejectStyle.visibility ==0) {
                rejectButton.requestFocus();
            } else if(bannerData.theme.partnersStyle.visibility ==0) {
                partnersButton.requestFocus();
            } else if(bannerConfig.closeIconVisibility ==0) {
                closeIcon.requestFocus();
            } else if(bannerConfig.closeTextVisibility ==0) {
                closeTextButton.requestFocus();
            }
        } else if(focusedButtonIndex == 1) {
           // Index 1 matches onKey, which passes 1 to eventHandler.setFocusedButton after opening
           // the preference center from this button.
           partnersButton.requestFocus();
        } else if(focusedButtonIndex == 2) {
          vlLinkButton.requestFocus();
        }
        return view;
    }


    /**
     * Applies the style's own visibility before its color and text; style.color must be a string
     * Color.parseColor accepts.
     */
    public final void styleText(TextElementStyle style, TextView view) {
        view.setVisibility(style.visibility);
        view.setTextColor(Color.parseColor(style.color));
        EventDispatcher.applyTextStyle(activity, view, style.text);
    }


    /**
     * Unlike styleText, this forces the view visible whatever the style's visibility is, and skips
     * the text when it is null, leaving the view's existing text.
     */
    public final void showStyledText(TextView targetView, TextElementStyle style) {
        targetView.setVisibility(View.VISIBLE);
        targetView.setTextColor(Color.parseColor(style.color));
        if (style.text != null) {
            EventDispatcher.applyTextStyle(activity, targetView, style.text);
        }
    }

    /**
     * Builds a background from the accept style and banner colors, then tints the current
     * background and icon. Focused, it uses the accept background and foreground, but only when
     * both are non-empty. Unfocused, it uses the banner colors inverted: description color behind,
     * background color on the icon. The built drawable replaces the background only when
     * acceptStyle.backgroundImage is non-empty.
     */
    public final void updateCloseIcon(boolean isSelected,ButtonStyle acceptStyle) {
            GradientDrawable closeIconDrawable = ViewStyleUtils.createBackground(isSelected, acceptStyle.borderColor, acceptStyle.backgroundColor, bannerData.theme.bgColor == null ? "#FFFFFF" : bannerData.theme.bgColor, bannerData.theme.descStyle.color, closeIcon);
            if(isSelected)  {
                //for accept/ enable focus
                // Update closed icon tint accordingly
                if (!StringUtils.isEmpty(acceptStyle.backgroundColor) && !StringUtils.isEmpty(acceptStyle.foregroundColor)) {
                    closeIcon.getBackground().setTint(Color.parseColor(acceptStyle.backgroundColor));
                    closeIcon.getDrawable().setTint(Color.parseColor(acceptStyle.foregroundColor));
                }
            } else {
                //remove focus
                closeIcon.getBackground().setTint(Color.parseColor(bannerData.theme.descStyle.color));
                closeIcon.getDrawable().setTint(Color.parseColor(bannerData.theme.bgColor != null ? bannerData.theme.bgColor : "#FFFFFF"));
            }
            if (!StringUtils.isEmpty(acceptStyle.backgroundImage)) {
                closeIcon.setBackground(closeIconDrawable);
            }
    }


    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The id checks are independent ifs, each matching one control; the four main buttons
        // share applyFocusStyle with their own style.
        if (view.getId() == R.id.btn_accept_TV) {
            ViewStyleUtils.applyFocusStyle(hasFocus, bannerData.theme.acceptStyle, acceptButton);
        }

        if (view.getId() == R.id.btn_reject_TV) {
            ViewStyleUtils.applyFocusStyle(hasFocus, bannerData.theme.rejectStyle, rejectButton);
        }

        if (view.getId() == R.id.btn_mp_TV) {
            ViewStyleUtils.applyFocusStyle(hasFocus, bannerData.theme.partnersStyle, partnersButton);
        }

        if (view.getId() == R.id.btn_VL_link_TV) {
            ViewStyleUtils.applyFocusStyle(hasFocus, bannerData.vlLinkStyle, vlLinkButton);
        }

        if (view.getId() == R.id.tv_close_banner_text) {
            ButtonStyle style = bannerData.bannerConfig.closeTextStyle;

            // A close text without a label is styled as a link. On focus it takes the focus style
            // with the underline cleared, and on blur styleButton restores the underline, its text
            // color and the banner-colored background.
            if (GroupsParser.isPresent(style.label)) {
                ViewStyleUtils.applyFocusStyle(hasFocus, style, closeTextButton);
            } else {
                String colorCode = bannerData.bannerConfig.getCloseTextColor();
                if (hasFocus) {
                    ViewStyleUtils.applyFocusStyle(true, style, closeTextButton);
                    // Clearing only UNDERLINE_TEXT_FLAG with a bitwise AND-NOT keeps every other
                    // paint flag.
                    closeTextButton.setPaintFlags(closeTextButton.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    styleButton(closeTextButton, colorCode);
                }
            }
        }

        if (view.getId() == R.id.tv_close_banner) {
            updateCloseIcon(hasFocus, bannerData.theme.acceptStyle);
        }
    }

    /**
     * The text color is set only when colorCode is non-empty. The underline flag is ORed in,
     * keeping the other flags. The background is tinted with the banner color and elevation is set
     * to 0. The button must already have a background drawable, since its tint is set directly.
     */
    public final void styleButton(Button button, String colorCode) {
        if (!StringUtils.isEmpty(colorCode)) {
            button.setTextColor(Color.parseColor(colorCode));
        }
        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Drawable buttonDrawable = button.getBackground();
        String bgColor = bannerData.theme.bgColor;
        buttonDrawable.setTint(Color.parseColor(bgColor == null? "#FFFFFF" : bgColor));
        button.setElevation(0);
    }

    /**
     * Every branch fires only when ViewStyleUtils.getKeyAction returns 21 for that view. Accept,
     * reject, close icon, close text and VL link pass action codes 11, 12, 13, 16 and 15 to
     * eventHandler. The method always returns false, so the key event also continues to default
     * handling.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handle key events for each button
        if (v.getId() == R.id.btn_accept_TV && ViewStyleUtils.getKeyAction(keyCode, event) == 21) {
            eventHandler.onActionSelected(11);
        }

        if (v.getId() == R.id.btn_reject_TV && ViewStyleUtils.getKeyAction(keyCode, event) == 21) {
            eventHandler.onActionSelected(12);
        }

        if (v.getId() == R.id.btn_mp_TV && ViewStyleUtils.getKeyAction(keyCode, event) == 21) {
            // The partners button does not use an action code. It dispatches a
            // ConsentActionEvent(5) carrying display reason 210 with eventHandler.consentData,
            // then opens the preference center and records focus index 1.
            OTUIDisplayReason reason = new OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210));
            ConsentActionEvent actionEvent = new ConsentActionEvent(5);
            actionEvent.displayReason = reason;
            EventDispatcher.dispatchEvent(actionEvent, eventHandler.consentData);
            eventHandler.showPreferenceCenter();
            eventHandler.setFocusedButton(1);
        }

        if (v.getId() == R.id.tv_close_banner && ViewStyleUtils.getKeyAction(keyCode, event) == 21) {
            eventHandler.onActionSelected(13);
        }

        if (v.getId() == R.id.tv_close_banner_text && ViewStyleUtils.getKeyAction(keyCode, event) == 21) {
            eventHandler.onActionSelected(16);
        }

        if (v.getId() == R.id.btn_VL_link_TV && ViewStyleUtils.getKeyAction(keyCode, event) == 21) {
            eventHandler.onActionSelected(15);
        }

        return false;

    }

    public interface TvBannerListener{}
}
