/*
 * Concrete settings-screen binding that only locates views. create runs mapBindings over the
 * inflated root with a 33-slot array, casts each slot to its view class and passes them to the
 * constructor in the superclass's name order. Slot 0 is the root ConstraintLayout, which is not
 * kept as a field, and slots 1 to 32 come from sViewsWithIds. The binding has no variables or
 * observable fields, so mDirtyFlags only records that a rebind was requested, and executeBindings
 * clears it.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.RadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    /**
     * Slot numbers run from 1 to 32 with no gaps, so the array size given to mapBindings must stay
     * 33, one per id plus the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarDivider, 2);
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.scrollView, 3);
        sViewsWithIds.put(R.id.title_alerts_and_notifications, 4);
        sViewsWithIds.put(R.id.news_alerts, 5);
        sViewsWithIds.put(R.id.weather_location_alerts, 6);
        sViewsWithIds.put(R.id.ongoing_notification_text, 7);
        sViewsWithIds.put(R.id.ongoing_notification_switch, 8);
        // Resource ids are case-sensitive, so the capital N must match the id in the layout
        // exactly.
        sViewsWithIds.put(R.id.alert_weather_Notification_message, 9);
        sViewsWithIds.put(R.id.alert_weather_notification_interval, 10);
        sViewsWithIds.put(R.id.alert_weather_notification_interval_current, 11);
        sViewsWithIds.put(R.id.alert_weather_notification_interval_message, 12);
        sViewsWithIds.put(R.id.title_weather_units, 13);
        sViewsWithIds.put(R.id.temperateUnitChange, 14);
        sViewsWithIds.put(R.id.temperature_label, 15);
        sViewsWithIds.put(R.id.temperature_radio_group, 16);
        sViewsWithIds.put(R.id.celsius_button, 17);
        sViewsWithIds.put(R.id.fahrenheit_button, 18);
        sViewsWithIds.put(R.id.title_video_media, 19);
        sViewsWithIds.put(R.id.video_auto_play, 20);
        sViewsWithIds.put(R.id.title_legal, 21);
        sViewsWithIds.put(R.id.ad_solutions, 22);
        sViewsWithIds.put(R.id.privacy_policy, 23);
        sViewsWithIds.put(R.id.do_not_sell_my_personal_info, 24);
        sViewsWithIds.put(R.id.do_not_sell_my_personal_info_icon, 25);
        sViewsWithIds.put(R.id.do_not_sell_my_personal_info_text, 26);
        sViewsWithIds.put(R.id.ca_notice, 27);
        sViewsWithIds.put(R.id.terms_of_service, 28);
        sViewsWithIds.put(R.id.support_and_feedback, 29);
        sViewsWithIds.put(R.id.closed_captioning_faq, 30);
        sViewsWithIds.put(R.id.general_feedback, 31);
        sViewsWithIds.put(R.id.appVersion, 32);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No view takes a bound value, so a pass only marks the binding clean.
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and the value ignored, because the binding stores no variables.
        return true;
    }

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView adSolutions, LinearLayout alertWeatherNotificationInterval, TextView alertWeatherNotificationIntervalCurrent, TextView alertWeatherNotificationIntervalMessage, TextView alertWeatherNotificationMessage, TextView appVersion, TextView caNotice, RadioButton celsiusButton, TextView closedCaptioningFaq, LinearLayout doNotSellMyPersonalInfo, ImageView doNotSellMyPersonalInfoIcon, TextView doNotSellMyPersonalInfoText, RadioButton fahrenheitButton, TextView generalFeedback, TextView newsAlerts, SwitchCompat ongoingNotificationSwitch, TextView ongoingNotificationText, TextView privacyPolicy, NestedScrollView scrollView, TextView supportAndFeedback, LinearLayout temperateUnitChange, TextView temperatureLabel, RadioGroup temperatureRadioGroup, TextView termsOfService, TextView titleAlertsAndNotifications, TextView titleLegal, TextView titleVideoMedia, TextView titleWeatherUnits, NbcMaterialToolbar toolbar, View toolbarDivider, SwitchCompat videoAutoPlay, TextView weatherLocationAlerts) {
        super(bindingComponent, root, adSolutions, alertWeatherNotificationInterval, alertWeatherNotificationIntervalCurrent, alertWeatherNotificationIntervalMessage, alertWeatherNotificationMessage, appVersion, caNotice, celsiusButton, closedCaptioningFaq, doNotSellMyPersonalInfo, doNotSellMyPersonalInfoIcon, doNotSellMyPersonalInfoText, fahrenheitButton, generalFeedback, newsAlerts, ongoingNotificationSwitch, ongoingNotificationText, privacyPolicy, scrollView, supportAndFeedback, temperateUnitChange, temperatureLabel, temperatureRadioGroup, termsOfService, titleAlertsAndNotifications, titleLegal, titleVideoMedia, titleWeatherUnits, toolbar, toolbarDivider, videoAutoPlay, weatherLocationAlerts);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static SettingsFragmentBindingImpl create(DataBindingComponent component, View view) {
    // 33 is the root plus the 32 mapped ids; the null means no included layouts are mapped.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 33, null, SettingsFragmentBindingImpl.sViewsWithIds);
    // Each local is named after its slot. They are read in the constructor's name order, so slot
    // 22 (ad_solutions) comes first. A cast throws ClassCastException if a view's type in the
    // layout changes.
    TextView textView22 = (TextView) bindings[22];
    LinearLayout linearLayout10 = (LinearLayout) bindings[10];
    TextView textView11 = (TextView) bindings[11];
    TextView textView12 = (TextView) bindings[12];
    TextView textView9 = (TextView) bindings[9];
    TextView textView32 = (TextView) bindings[32];
    TextView textView27 = (TextView) bindings[27];
    RadioButton radioButton17 = (RadioButton) bindings[17];
    TextView textView30 = (TextView) bindings[30];
    LinearLayout linearLayout24 = (LinearLayout) bindings[24];
    ImageView imageView25 = (ImageView) bindings[25];
    TextView textView26 = (TextView) bindings[26];
    RadioButton radioButton18 = (RadioButton) bindings[18];
    TextView textView31 = (TextView) bindings[31];
    TextView textView5 = (TextView) bindings[5];
    SwitchCompat switchCompat8 = (SwitchCompat) bindings[8];
    TextView textView7 = (TextView) bindings[7];
    TextView textView23 = (TextView) bindings[23];
    // Slot 3 is the scroll container.
    NestedScrollView scrollView = (NestedScrollView) bindings[3];
    TextView textView29 = (TextView) bindings[29];
    LinearLayout linearLayout14 = (LinearLayout) bindings[14];
    TextView textView15 = (TextView) bindings[15];
    RadioGroup radioGroup = (RadioGroup) bindings[16];
    TextView textView28 = (TextView) bindings[28];
    TextView textView4 = (TextView) bindings[4];
    TextView textView21 = (TextView) bindings[21];
    TextView textView19 = (TextView) bindings[19];
    TextView textView13 = (TextView) bindings[13];
    NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[1];
    View toolbarDivider = (View) bindings[2];
    SwitchCompat switchCompat20 = (SwitchCompat) bindings[20];
    TextView textView6 = (TextView) bindings[6];
    // Argument order must follow the superclass constructor's name order; swapping two TextViews
    // would still compile but put views in the wrong fields.
    SettingsFragmentBindingImpl binding = new SettingsFragmentBindingImpl(component, view, textView22,
        linearLayout10, textView11, textView12, textView9, textView32, textView27, radioButton17, textView30, linearLayout24, imageView25, textView26, radioButton18, textView31, textView5,
        switchCompat8, textView7, textView23, scrollView, textView29, linearLayout14, textView15, radioGroup, textView28, textView4, textView21, textView19, textView13, toolbar, toolbarDivider,
        switchCompat20, textView6);
    // All bits are set, so the binding is pending until its first pass. Slot 0, the root
    // ConstraintLayout, has no field; only the plain tag it carried for mapping is cleared.
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores the binding on the root so it can be found again from the view.
    binding.setRootTag(view);
    // Narrows the flags to 0x1 and schedules the pass that clears them.
    binding.invalidateAll();
    return binding;
  }
}
