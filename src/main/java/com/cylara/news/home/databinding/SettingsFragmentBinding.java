/*
 * Abstract binding for the settings screen. It holds one final field for each id-bearing view:
 * toolbar, scroll container, section titles, notification and autoplay switches, temperature radio
 * controls, legal and feedback rows, and the version text. Nothing is bound to data. inflate
 * inflates the layout and passes the root to SettingsFragmentBindingImpl.create, which locates the
 * views and fills these fields through the constructor.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Fields are listed in name order, matching the constructor's parameters rather than the slot
   * numbers in SettingsFragmentBindingImpl.
   */
  public final TextView adSolutions;

  public final LinearLayout alertWeatherNotificationInterval;

  public final TextView alertWeatherNotificationIntervalCurrent;

  public final TextView alertWeatherNotificationIntervalMessage;

  public final TextView alertWeatherNotificationMessage;

  public final TextView appVersion;

  public final TextView caNotice;

  public final RadioButton celsiusButton;

  public final TextView closedCaptioningFaq;

  public final LinearLayout doNotSellMyPersonalInfo;

  public final ImageView doNotSellMyPersonalInfoIcon;

  public final TextView doNotSellMyPersonalInfoText;

  public final RadioButton fahrenheitButton;

  public final TextView generalFeedback;

  public final TextView newsAlerts;

  public final SwitchCompat ongoingNotificationSwitch;

  public final TextView ongoingNotificationText;

  public final TextView privacyPolicy;

  /**
   * Slot 3 in the implementation's id table, between the toolbar divider and the alerts title.
   */
  public final NestedScrollView scrollView;

  public final TextView supportAndFeedback;

  public final LinearLayout temperateUnitChange;

  public final TextView temperatureLabel;

  public final RadioGroup temperatureRadioGroup;

  public final TextView termsOfService;

  public final TextView titleAlertsAndNotifications;

  public final TextView titleLegal;

  public final TextView titleVideoMedia;

  public final TextView titleWeatherUnits;

  public final NbcMaterialToolbar toolbar;

  /**
   * Declared as a plain View, so the layout may use any view class for the divider.
   */
  public final View toolbarDivider;

  public final SwitchCompat videoAutoPlay;

  public final TextView weatherLocationAlerts;

  static {
    DEFAULT_VALUE = 0;
  }

  public SettingsFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      TextView adSolutions, LinearLayout alertWeatherNotificationInterval, TextView alertWeatherNotificationIntervalCurrent, TextView alertWeatherNotificationIntervalMessage, TextView alertWeatherNotificationMessage, TextView appVersion, TextView caNotice, RadioButton celsiusButton, TextView closedCaptioningFaq, LinearLayout doNotSellMyPersonalInfo, ImageView doNotSellMyPersonalInfoIcon, TextView doNotSellMyPersonalInfoText, RadioButton fahrenheitButton, TextView generalFeedback, TextView newsAlerts, SwitchCompat ongoingNotificationSwitch, TextView ongoingNotificationText, TextView privacyPolicy, NestedScrollView scrollView, TextView supportAndFeedback, LinearLayout temperateUnitChange, TextView temperatureLabel, RadioGroup temperatureRadioGroup, TextView termsOfService, TextView titleAlertsAndNotifications, TextView titleLegal, TextView titleVideoMedia, TextView titleWeatherUnits, NbcMaterialToolbar toolbar, View toolbarDivider, SwitchCompat videoAutoPlay, TextView weatherLocationAlerts) {
    // No observable fields, so the local field count is 0.
    super(_bindingComponent, _root, 0);
    this.adSolutions = adSolutions;
    this.alertWeatherNotificationInterval = alertWeatherNotificationInterval;
    this.alertWeatherNotificationIntervalCurrent = alertWeatherNotificationIntervalCurrent;
    this.alertWeatherNotificationIntervalMessage = alertWeatherNotificationIntervalMessage;
    this.alertWeatherNotificationMessage = alertWeatherNotificationMessage;
    this.appVersion = appVersion;
    this.caNotice = caNotice;
    this.celsiusButton = celsiusButton;
    this.closedCaptioningFaq = closedCaptioningFaq;
    this.doNotSellMyPersonalInfo = doNotSellMyPersonalInfo;
    this.doNotSellMyPersonalInfoIcon = doNotSellMyPersonalInfoIcon;
    this.doNotSellMyPersonalInfoText = doNotSellMyPersonalInfoText;
    this.fahrenheitButton = fahrenheitButton;
    this.generalFeedback = generalFeedback;
    this.newsAlerts = newsAlerts;
    this.ongoingNotificationSwitch = ongoingNotificationSwitch;
    this.ongoingNotificationText = ongoingNotificationText;
    this.privacyPolicy = privacyPolicy;
    this.scrollView = scrollView;
    this.supportAndFeedback = supportAndFeedback;
    this.temperateUnitChange = temperateUnitChange;
    this.temperatureLabel = temperatureLabel;
    this.temperatureRadioGroup = temperatureRadioGroup;
    this.termsOfService = termsOfService;
    this.titleAlertsAndNotifications = titleAlertsAndNotifications;
    this.titleLegal = titleLegal;
    this.titleVideoMedia = titleVideoMedia;
    this.titleWeatherUnits = titleWeatherUnits;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.videoAutoPlay = videoAutoPlay;
    this.weatherLocationAlerts = weatherLocationAlerts;
  }

  public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding can be built on a detached root; the parent is still used
    // for the root's layout params.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // When asked, the root is attached by hand before the binding is created.
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes straight to the default implementation with no binding component; no other layout
    // variant is considered here.
    return SettingsFragmentBindingImpl.create(null, root);
  }
}
