package com.cylara.news.home.databinding;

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

/**
 * Settings binding with no variable bindings. Its dirty state only tracks whether the one-time
 * bind has run.
 */
public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 1 to 32 follow layout order, and slot 0 is the root. Entries without a field, such
        // as section titles, still take a slot.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarDivider, 2);
        // This id comes from another library's R class, so renaming that resource there breaks
        // this lookup.
        sViewsWithIds.put(com.wsi.mapsdk.R.id.scrollView, 3);
        sViewsWithIds.put(R.id.title_alerts_and_notifications, 4);
        sViewsWithIds.put(R.id.news_alerts, 5);
        sViewsWithIds.put(R.id.weather_location_alerts, 6);
        sViewsWithIds.put(R.id.ongoing_notification_text, 7);
        sViewsWithIds.put(R.id.ongoing_notification_switch, 8);
        // The capital letter in this id must match the layout resource name exactly.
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

    /**
     * Nothing is bound from data, so executing the bindings only clears the flag.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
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
            // One bit marks the whole binding for its rebind.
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
        // Accepts every variable id without storing anything.
        return true;
    }

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView adSolutions, LinearLayout alertWeatherNotificationInterval,
            TextView alertWeatherNotificationIntervalCurrent, TextView alertWeatherNotificationIntervalMessage,
            TextView alertWeatherNotificationMessage, TextView appVersion, TextView caNotice,
            LinearLayout doNotSellMyPersonalInfo, ImageView doNotSellMyPersonalInfoIcon,
            TextView doNotSellMyPersonalInfoText, TextView generalFeedback, TextView newsAlerts,
            SwitchCompat ongoingNotificationSwitch, TextView privacyPolicy, TextView supportAndFeedback,
            LinearLayout temperateUnitChange, TextView temperatureLabel, RadioGroup temperatureRadioGroup,
            TextView termsOfService, TextView titleWeatherUnits, NbcMaterialToolbar toolbar,
            View toolbarDivider, SwitchCompat videoAutoPlay, TextView weatherLocationAlerts) {
        // Arguments pass through in the same order the abstract class declares its fields.
        super(bindingComponent, root, adSolutions, alertWeatherNotificationInterval,
                alertWeatherNotificationIntervalCurrent, alertWeatherNotificationIntervalMessage,
                alertWeatherNotificationMessage, appVersion, caNotice, doNotSellMyPersonalInfo,
                doNotSellMyPersonalInfoIcon, doNotSellMyPersonalInfoText, generalFeedback, newsAlerts,
                ongoingNotificationSwitch, privacyPolicy, supportAndFeedback, temperateUnitChange,
                temperatureLabel, temperatureRadioGroup, termsOfService, titleWeatherUnits, toolbar,
                toolbarDivider, videoAutoPlay, weatherLocationAlerts);
    }
}
