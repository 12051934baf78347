/*
 * Builds the settings screen and applies each choice made on it. In onVResume the container is
 * cleared and refilled with rows for text size, publisher-specific items, weather (only if
 * configured), push alerts (only if configured), app actions and admin-only rows, and most
 * interactive rows get a SettingsType tag. Tagged clicks go to onClick, which switches on the tag
 * to toggle a stored value, show a dialog fragment or start another activity. Dialogs report back
 * through the public on... callbacks, which store the value and refresh the matching row found
 * again by its tag. Edition changes and reset finish with CODE_RESTART_APP as the result.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.Publisher;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.managers.ShareManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherData;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherDataListener;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.SettingsAdminAdLocationDialogFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.SettingsAppResetDialogFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.SettingsCategoryLayoutDialogFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.SettingsEditionDialogFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.SettingsFontSizeDialogFragment;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushPreferences;
import com.vervewireless.capi.Locale;
import com.vervewireless.capi.LocaleListener;
import com.vervewireless.capi.PartnerModules;
import com.vervewireless.capi.VerveError;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the shared click listener for tagged rows; the per-tag push switches and the close
 * button use their own inline listeners and skip onClick's double-click filter.
 */
public class SettingsActivity extends VerveFragmentActivity implements View.OnClickListener {

	/**
	 * Values are stored as view tags and read back in onClick. The device type and APID rows carry
	 * tags but have no click listener, so they are only used for lookup.
	 */
	public enum SettingsType {
		UNKNOWN,
		SETTINGS_FONT_SIZE,
		SETTINGS_WEATHER_UNITS, SETTINGS_WEATHER_LOCATION,
		SETTINGS_APP_EDITION, SETTINGS_APP_RECOMMEND, SETTINGS_APP_CONTACT, SETTINGS_APP_ABOUT, SETTINGS_APP_PRIVACY_POLICY, SETTINGS_APP_RESET,
		SETTINGS_ALERTS_VIBRATE, SETTINGS_ALERTS_SOUND,
		SETTINGS_ADMIN_DEVICE_TYPE, SETTINGS_ADMIN_CATEGORY_LAYOUT, SETTINGS_ADMIN_AD_LOCATION, SETTINGS_ADMIN_AD_FEEDBACK,
		SETTINGS_ADMIN_UA_KEY, SETTINGS_ADMIN_UA_SECRET, SETTINGS_ADMIN_UA_GCM_ID, SETTINGS_ADMIN_UA_APID
	}

	private LinearLayout settingsContainer;
	/**
	 * Time in milliseconds of the last click that passed the filter in onClick; starting at 0 lets
	 * the first click through.
	 */
	private long lastOnClickEvent = 0;
	/**
	 * True between onVPause and the next onVResume; dialog fragments are only shown while it is
	 * false, including when an async locale request returns after the user has left.
	 */
	private boolean isPaused = false;
	/**
	 * Position of the current locale in the last fetched locale list, or -1 when no name matched;
	 * both fields always hold the same value when passed to the edition dialog.
	 */
	private int currentLocaleIndex, selectedLocaleIndex;

	/**
	 * Request code for the weather location screen; onActivityResult reacts only to this code.
	 */
	public static final int CODE_CHANGE_WEATHER_LOCATION = 1325;
	/**
	 * Result code the weather location screen must return for onActivityResult to refresh the
	 * weather.
	 */
	public static final int CODE_UPDATE_WEATHER = 1326;
	/**
	 * Set as this activity's result before it finishes after an edition change or an app reset.
	 */
	public static final int CODE_RESTART_APP = 1327;
    
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, SettingsActivity.class);
        // Adds a boolean "POPUP" extra set to true to every intent built here.
        i.putExtra("POPUP", true);
        return i;
    }
	
	@Override
	protected void onVCreate(Bundle savedInstanceState) {
        super.onVCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
        
        // Holds every settings row; onVResume empties and rebuilds it, and the title setters find
        // rows in it by tag.
        settingsContainer = (LinearLayout)findViewById(R.id.settingsContainer);

		// Title
		((TextView)findViewById(R.id.text_title)).setText(R.string.settings);
        
        // Close Button
        Button buttonBack = (Button)findViewById(R.id.button_close);
        // The close button only finishes the activity; no result is set on this path.
        buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                SettingsActivity.this.finish();
            }
        });
	}

	@Override
	public void onVResume(boolean resumedAfterInterstitialAd) {
		super.onVResume(resumedAfterInterstitialAd);
        // Cleared here so dialogs can be shown again after the screen returns to the foreground.
        isPaused = false;

		LayoutInflater inflater = getLayoutInflater();
        // Rows are rebuilt on every resume, so old ones are removed first to avoid duplicates; the
        // old APID row is detached too, so its reference is dropped before the receiver can write
        // to it.
        settingsContainer.removeAllViews();
        ua_apid_row = null;
        
        // BUILD-UP
        // Text size
        View item2 = inflater.inflate(R.layout.settings_item_with_arrow, null);
        // The row shows the stored font size name; onSettingsFontSizeSelected refreshes it later
        // by finding this tag.
        setFontSizeTitle(item2);
        item2.setOnClickListener(this);
        item2.setTag(SettingsType.SETTINGS_FONT_SIZE);
        settingsContainer.addView(item2);
        
        // Publisher specific settings
		Publisher publisher = VerveApplication.getInstance().getConfiguration().getPublisher();
		// Publisher rows are added as returned, after text size and before the weather section;
		// they get no tag or listener from this class.
		List<View> additionalViews = publisher.getPublisherSpecificSettings(this);
		for (View item : additionalViews) {
			settingsContainer.addView(item);
		}

        // Only show weather if configured
        if(VerveApplication.getInstance().getAccuWeatherBlock() != null) {
            // Weather Header
            View item3 = inflater.inflate(R.layout.settings_item_section, null);
            ((TextView)item3.findViewById(R.id.textSection)).setText(R.string.settings_weather);
            settingsContainer.addView(item3);

            // Weather Units
            View item4 = inflater.inflate(R.layout.settings_item_with_button, null);
            ((TextView)item4.findViewById(R.id.textLeft)).setText(R.string.settings_weather_units);
            // The units tag and listener go on the switch button, not the row, so onClick receives
            // the button itself and can restyle it directly.
            View buttonOnOff4 = (View)item4.findViewById(R.id.buttonOnOff);
            setWeatherUnitsButton(buttonOnOff4);
            buttonOnOff4.setOnClickListener(this);
            buttonOnOff4.setTag(SettingsType.SETTINGS_WEATHER_UNITS);
            settingsContainer.addView(item4);

            // Weather Location
            View item5 = inflater.inflate(R.layout.settings_item_with_arrow, null);
            item5.setOnClickListener(this);
            item5.setTag(SettingsType.SETTINGS_WEATHER_LOCATION);
            settingsContainer.addView(item5);
            // setWeatherLocationTitle finds the row by tag in the container, so it works only
            // after the row has been added.
            setWeatherLocationTitle();
        }

        if(SettingsManager.getInstance().isPushConfigured()) {
            // Alerts Header
            View item13 = inflater.inflate(R.layout.settings_item_section, null);
            ((TextView) item13.findViewById(R.id.textSection)).setText(R.string.alerts);
            settingsContainer.addView(item13);

	        // These preferences give the initial on/off state of the tag, vibrate and sound
	        // switches.
	        final PushPreferences pushPrefs = PushManager.shared().getPreferences();
	        final String[] pushTags = SettingsManager.getInstance().getPushTags();
	        // A null or empty tag list adds no per-tag rows, but vibrate and sound are still
	        // shown.
	        if(pushTags != null && pushTags.length > 0) {
		        for (String tag : pushTags) {
			        // Each tag's stored key defaults to true, so a tag that was never toggled
			        // shows as on.
			        final String tagKey = SettingsManager.getInstance().getPushTagKey(tag);
			        View itemPT = inflater.inflate(R.layout.settings_item_with_button, null);
			        ((TextView) itemPT.findViewById(R.id.textLeft)).setText(tag);
			        View buttonOnOffPT = itemPT.findViewById(R.id.buttonOnOff);
			        setOnOffButton(buttonOnOffPT, pushPrefs.getBoolean(tagKey, true));
			        // On click the stored value is read again, not captured, so repeated taps keep
			        // alternating: a tag stored true is written false, the push tag set is
			        // recomputed, and the button is restyled from the stored value.
			        buttonOnOffPT.setOnClickListener(new View.OnClickListener() {
				        @Override
				        public void onClick(View v) {
					        PushPreferences prefs = PushManager.shared().getPreferences();
					        boolean tagValue = prefs.getBoolean(tagKey, true);
					        prefs.put(tagKey, !tagValue);
					        updatePushSettings();
					        setOnOffButton(v, prefs.getBoolean(tagKey, true));
				        }
			        });
			        settingsContainer.addView(itemPT);
		        }
	        }

            // Alerts - Vibrate
            View item14 = inflater.inflate(R.layout.settings_item_with_button, null);
            ((TextView)item14.findViewById(R.id.textLeft)).setText(R.string.vibrate);
            View buttonOnOff14 = (View)item14.findViewById(R.id.buttonOnOff);
            setOnOffButton(buttonOnOff14, pushPrefs.isVibrateEnabled());
            // Vibrate and sound go through onClick using the tag set on their buttons.
            buttonOnOff14.setOnClickListener(this);
            buttonOnOff14.setTag(SettingsType.SETTINGS_ALERTS_VIBRATE);
            settingsContainer.addView(item14);

            // Alerts - Sound
            View item15 = inflater.inflate(R.layout.settings_item_with_button, null);
            ((TextView)item15.findViewById(R.id.textLeft)).setText(R.string.sound);
            View buttonOnOff15 = (View)item15.findViewById(R.id.buttonOnOff);
            setOnOffButton(buttonOnOff15, pushPrefs.isSoundEnabled());
            buttonOnOff15.setOnClickListener(this);
            buttonOnOff15.setTag(SettingsType.SETTINGS_ALERTS_SOUND);
            settingsContainer.addView(item15);
        }

        // App Header
        View item6 = inflater.inflate(R.layout.settings_item_section, null);
        ((TextView)item6.findViewById(R.id.textSection)).setText(R.string.app_name);
        settingsContainer.addView(item6);

        // App - Edition
        View item7 = inflater.inflate(R.layout.settings_item_with_arrow, null);
        setEditionTitle(item7);
        item7.setOnClickListener(this);
        item7.setTag(SettingsType.SETTINGS_APP_EDITION);
        settingsContainer.addView(item7);

        // App - Recommend
        View item8 = inflater.inflate(R.layout.settings_item_with_arrow, null);
        ((TextView)item8.findViewById(R.id.textLeft)).setText(R.string.recommend);
        item8.setOnClickListener(this);
        item8.setTag(SettingsType.SETTINGS_APP_RECOMMEND);
        settingsContainer.addView(item8);
        
        // App - Contact Support
        View item9 = inflater.inflate(R.layout.settings_item_with_arrow, null);
        ((TextView)item9.findViewById(R.id.textLeft)).setText(R.string.contact_support);
        item9.setOnClickListener(this);
        item9.setTag(SettingsType.SETTINGS_APP_CONTACT);
        settingsContainer.addView(item9);
        
        // App - About
        View item10 = inflater.inflate(R.layout.settings_item_with_arrow, null);
        ((TextView)item10.findViewById(R.id.textLeft)).setText(R.string.about);
        item10.setOnClickListener(this);
        item10.setTag(SettingsType.SETTINGS_APP_ABOUT);
        settingsContainer.addView(item10);

	    // App - Privacy policy
	    View item11 = inflater.inflate(R.layout.settings_item_with_arrow, null);
	    ((TextView)item11.findViewById(R.id.textLeft)).setText(R.string.privacy_policy);
	    item11.setOnClickListener(this);
	    item11.setTag(SettingsType.SETTINGS_APP_PRIVACY_POLICY);
	    settingsContainer.addView(item11);

        // App - Reset
        View item12 = inflater.inflate(R.layout.settings_item_with_arrow, null);
        ((TextView)item12.findViewById(R.id.textLeft)).setText(R.string.reset);
        item12.setOnClickListener(this);
        item12.setTag(SettingsType.SETTINGS_APP_RESET);
        settingsContainer.addView(item12);

        // Admin rows are shown only when SettingsManager reports admin mode; the APID row also
        // needs push to be configured.
        if (SettingsManager.getInstance().isAdmin()) {
            // Admin header
            View view_admin_header = inflater.inflate(R.layout.settings_item_section, null);
            ((TextView)view_admin_header.findViewById(R.id.textSection)).setText(R.string.admin);
            settingsContainer.addView(view_admin_header);

            // Admin - Device Type
            View view_admin_device_type = inflater.inflate(R.layout.settings_item, null);
            // The device type row is display only: it has a tag but no click listener.
            setAdminDeviceTypeTitle(view_admin_device_type);
            view_admin_device_type.setTag(SettingsType.SETTINGS_ADMIN_DEVICE_TYPE);
            settingsContainer.addView(view_admin_device_type);

            // Admin - Category Layout
            View view_admin_category_layout = inflater.inflate(R.layout.settings_item_with_arrow, null);
            setAdminCategoryLayoutTitle(view_admin_category_layout);
            view_admin_category_layout.setOnClickListener(this);
            view_admin_category_layout.setTag(SettingsType.SETTINGS_ADMIN_CATEGORY_LAYOUT);
            settingsContainer.addView(view_admin_category_layout);

            // Admin - Ad Location
            View view_admin_ad_location = inflater.inflate(R.layout.settings_item_with_arrow, null);
            setAdminAdLocationTitle(view_admin_ad_location);
            view_admin_ad_location.setOnClickListener(this);
            view_admin_ad_location.setTag(SettingsType.SETTINGS_ADMIN_AD_LOCATION);
            settingsContainer.addView(view_admin_ad_location);
            
            // Admin - Ad Feedback
            View view_admin_ad_feedback = inflater.inflate(R.layout.settings_item_with_button, null);
            ((TextView)view_admin_ad_feedback.findViewById(R.id.textLeft)).setText(R.string.ad_feedback);
            // Like weather units, the ad feedback tag sits on the button so onClick can restyle
            // the view it receives.
            View buttonOnOff = (View)view_admin_ad_feedback.findViewById(R.id.buttonOnOff);
            setOnOffButton(buttonOnOff, SettingsManager.getInstance().getAdminAdFeedback());
            buttonOnOff.setOnClickListener(this);
            buttonOnOff.setTag(SettingsType.SETTINGS_ADMIN_AD_FEEDBACK);
            settingsContainer.addView(view_admin_ad_feedback);

			// The APID row is kept in ua_apid_row so the broadcast receiver can update its text;
			// it stays null when the row is not built.
			if(SettingsManager.getInstance().isPushConfigured()) {
                // Admin - UA_APID
                ua_apid_row = inflater.inflate(R.layout.settings_item, null);
                ((TextView) ua_apid_row.findViewById(R.id.textLeft)).setText(R.string.ua_apid);
                ((TextView) ua_apid_row.findViewById(R.id.textRight)).setText(PushManager.shared().getAPID());
                ua_apid_row.setTag(SettingsType.SETTINGS_ADMIN_UA_APID);
                settingsContainer.addView(ua_apid_row);
            }
        }
        
        // Register receiver for refreshUaApidValueReceiver
        IntentFilter filter1 = new IntentFilter();
        // The receiver is registered on every resume and unregistered in onVPause, so the two
        // calls stay paired through repeated pause and resume cycles.
        filter1.addAction(ACTION_REFRESH_UA_APID_VALUE);
        registerReceiver(refreshUaApidValueReceiver, filter1);

	    // Report a custom page view
	    VerveApplication.getInstance().reportCustomPageview(null, null, PartnerModules.SETTINGS);
	}

	@Override
	public void onVPause() {
		super.onVPause();
        // Set before unregistering so dialog-showing paths see the screen as inactive from here
        // on.
        isPaused = true;
        
        // unregister receiver for refreshUaApidValueReceiver
        unregisterReceiver(refreshUaApidValueReceiver);
	}
	
	private void setFontSizeTitle(View v) {
		((TextView)v.findViewById(R.id.textLeft)).setText(R.string.text_size);
		((TextView)v.findViewById(R.id.textRight)).setText(SettingsManager.getInstance().getFontSize().getName());
	}
	
	/**
	 * Mode 0 shows the Fahrenheit label (textOff) highlighted on the off background; any other
	 * mode highlights the Celsius label on the on background.
	 */
	private void setWeatherUnitsButton(View v) {
		((TextView)v.findViewById(R.id.textOff)).setText(R.string.weather_unit_fahrenheit);
		((TextView)v.findViewById(R.id.textOn)).setText(R.string.weather_unit_celsius);
		// Only 0 is treated as Fahrenheit; onClick toggles between 0 and 1.
		if(SettingsManager.getInstance().getWeatherUnitsMode() == 0) {
			v.setBackgroundResource(R.drawable.settings_btn_off);
			((TextView)v.findViewById(R.id.textOff)).setTextColor(getResources().getColor(R.color.appv2_settings_on));
			((TextView)v.findViewById(R.id.textOn)).setTextColor(getResources().getColor(R.color.appv2_settings_off));
		}
		else {
			v.setBackgroundResource(R.drawable.settings_btn_on);
			((TextView)v.findViewById(R.id.textOff)).setTextColor(getResources().getColor(R.color.appv2_settings_off));
			((TextView)v.findViewById(R.id.textOn)).setTextColor(getResources().getColor(R.color.appv2_settings_on));
		}
	}


    /**
     * Does nothing when the weather row does not exist, e.g. when no weather block is configured.
     * The label is the city, then the country code if non-empty, then the admin area only for
     * "US": ("Springfield", "US", "IL") gives "Springfield, US, IL", ("Springfield", "FR", "IDF")
     * gives "Springfield, FR".
     */
    public void setWeatherLocationTitle() {
        View v = settingsContainer.findViewWithTag(SettingsType.SETTINGS_WEATHER_LOCATION);
        if(v != null) {
            ((TextView) v.findViewById(R.id.textLeft)).setText(R.string.settings_weather_location);
            // With no weather data the right-hand text is cleared instead of keeping an old
            // location.
            if (VerveApplication.getInstance().getWeatherData() != null) {
                String city = VerveApplication.getInstance().getWeatherData().getLocalCity();
                String countryCode = VerveApplication.getInstance().getWeatherData().getLocalCountryCode();
                String area = VerveApplication.getInstance().getWeatherData().getLocalAdminArea();

                String location_name = city;
                if (countryCode != null && countryCode.length() > 0) {
                    location_name += ", " + countryCode;
                    if (countryCode.equals("US") && area != null && area.length() > 0) {
                        location_name += ", " + area;
                    }
                }
                ((TextView) v.findViewById(R.id.textRight)).setText(location_name);
            } else {
                ((TextView) v.findViewById(R.id.textRight)).setText("");
            }
        }
    }
	
	/**
	 * Shows the name of the locale the API currently uses.
	 */
	private void setEditionTitle(View v) {
		((TextView)v.findViewById(R.id.textLeft)).setText(R.string.edition);
		((TextView)v.findViewById(R.id.textRight)).setText(VerveApplication.getInstance().api_getLocale().getName());
	}
	
	/**
	 * Highlights textOn on the on background when on is true and textOff on the off background
	 * otherwise, matching setWeatherUnitsButton.
	 */
	private void setOnOffButton(View v, boolean on) {
		if(on) {
			v.setBackgroundResource(R.drawable.settings_btn_on);
			((TextView)v.findViewById(R.id.textOff)).setTextColor(getResources().getColor(R.color.appv2_settings_off));
			((TextView)v.findViewById(R.id.textOn)).setTextColor(getResources().getColor(R.color.appv2_settings_on));
		}
		else {
			v.setBackgroundResource(R.drawable.settings_btn_off);
			((TextView)v.findViewById(R.id.textOff)).setTextColor(getResources().getColor(R.color.appv2_settings_on));
			((TextView)v.findViewById(R.id.textOn)).setTextColor(getResources().getColor(R.color.appv2_settings_off));
		}
	}

	/**
	 * Finds the ad location row by tag so onAdminAdLocationChanged can refresh it without holding
	 * a reference.
	 */
	private void setAdminAdLocationTitle() {
		View view_admin_ad_location = settingsContainer.findViewWithTag(SettingsType.SETTINGS_ADMIN_AD_LOCATION);
		setAdminAdLocationTitle(view_admin_ad_location);
	}

	/**
	 * Writes the stored location's latitude and longitude with "0.0##", so 39.95233 shows as
	 * "39.952" and 40 as "40.0"; with no location the text is cleared.
	 */
	private void setAdminAdLocationTitle(View v) {
		((TextView)v.findViewById(R.id.textLeft)).setText(R.string.ad_location);
		Location loc = SettingsManager.getInstance().getAdminAdLocation();
		if (loc != null) {
			String lat_long = String.format(getResources().getString(R.string.lat_long_),
					new DecimalFormat("0.0##").format(loc.getLatitude()),
					new DecimalFormat("0.0##").format(loc.getLongitude()));
			((TextView)v.findViewById(R.id.textRight)).setText(lat_long);
		}
		else {
			((TextView)v.findViewById(R.id.textRight)).setText("");
		}
	}

	/**
	 * Shows tablet or phone from the application's isTablet flag.
	 */
	private void setAdminDeviceTypeTitle(View v) {
		((TextView)v.findViewById(R.id.textLeft)).setText(R.string.device_type);
		((TextView)v.findViewById(R.id.textRight)).setText(VerveApplication.getInstance().isTablet()
				? R.string.device_type_tablet : R.string.device_type_phone);
	}

	/**
	 * Shows the name of the stored category layout mode.
	 */
	private void setAdminCategoryLayoutTitle(View v) {
		((TextView)v.findViewById(R.id.textLeft)).setText(R.string.category_layout);
		((TextView)v.findViewById(R.id.textRight)).setText(SettingsManager.getInstance().getAdminCategoryLayoutMode().getName());
	}
	
	@Override
	public void onClick(View v) {
		// Filter double click
		long now = (new Date()).getTime();
		// Clicks within 600 ms of the last accepted click are dropped. Ignored clicks do not move
		// lastOnClickEvent, so with clicks at 1000, 1500 and 1601 the second is dropped and the
		// third is accepted.
		if((now - lastOnClickEvent) <= 600) {
			Logger.logDebug("Ignored double click");
			return;
		}
		lastOnClickEvent = now;
		// determine type
		SettingsType type;
		// A tag that is not a SettingsType makes the cast throw, which maps to UNKNOWN and ends in
		// the default branch.
		try {
			type = (SettingsType)v.getTag();
		}
		catch(Exception e) {
			type = SettingsType.UNKNOWN;
		}

		switch(type) {
			case SETTINGS_FONT_SIZE:
                // Dialogs are not shown while paused; the click is then lost, not queued.
                if (!isPaused) {
					SettingsFontSizeDialogFragment dialog = SettingsFontSizeDialogFragment.newInstance();
					dialog.show(getSupportFragmentManager(), "font_size_dialog");
                }
				break;
			case SETTINGS_WEATHER_UNITS:
				int currentWeatherUnitsMode = SettingsManager.getInstance().getWeatherUnitsMode();
				// Toggles 0 and 1, restyles the button from the new stored mode, then refetches
				// weather because the units changed.
				SettingsManager.getInstance().setWeatherUnitsMode((currentWeatherUnitsMode == 0) ? 1 : 0);
				setWeatherUnitsButton(v);
				updateWeatherData();
				break;
			case SETTINGS_WEATHER_LOCATION:
				Intent intent1 = SettingsWeatherLocationActivity.createIntent(this);
				// The answer comes back in onActivityResult under CODE_CHANGE_WEATHER_LOCATION.
				startActivityForResult(intent1, CODE_CHANGE_WEATHER_LOCATION);
				break;
			case SETTINGS_APP_EDITION:
				// The edition dialog needs the locale list first, so this starts an async fetch
				// instead of opening a dialog directly.
				settingsAppEdition();
				break;
			case SETTINGS_APP_RECOMMEND:
				// The recommend email has an empty recipient; subject and body are filled with the
				// app name and package name.
				ShareManager.getInstance().sendEmail(this, getSupportFragmentManager(), "", getString(R.string.recommend_subject, getString(R.string.app_name)), getString(R.string.recommend_body, getString(R.string.app_name), VerveApplication.getInstance().getPackageName().toString()), null, getString(R.string.recommend));
				break;
			case SETTINGS_APP_CONTACT:
                // The support email body is filled with app name, version, revision, locale key,
                // registration id, device model and OS release.
                ShareManager.getInstance().sendEmail(this, getSupportFragmentManager(), getString(R.string.contact_support_to), getString(R.string.contact_support_subject, getString(R.string.app_name)), getString(R.string.contact_support_body,
						getString(R.string.app_name),
						VerveApplication.getInstance().api_getApiInfo().getApplicationVersion(),
						getString(R.string.app_revision),
						VerveApplication.getInstance().api_getLocale().getKey(),
						VerveApplication.getInstance().api_getApiInfo().getRegistrationId(),
						Build.MODEL,
						Build.VERSION.RELEASE), null, getString(R.string.contact_support));
				break;
			case SETTINGS_APP_ABOUT:
                Intent intent2 = SettingsAboutActivity.createIntent(this);
                startActivity(intent2);
				break;
			case SETTINGS_APP_PRIVACY_POLICY:
				// The privacy URL comes from user preferences under "privacy_url", with a fixed
				// fallback when it is not set.
				String url = VerveApplication.getInstance().api_getUserPreferences().getValue("privacy_url", "http://vendor.example/privacy.html");
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(browserIntent);
				break;
			case SETTINGS_APP_RESET:
				if (!isPaused) {
					SettingsAppResetDialogFragment dialog1 = SettingsAppResetDialogFragment.newInstance();
					dialog1.show(getSupportFragmentManager(), "app_reset_dialog");
				}
				break;
			// Braces give each case its own prefs variable so the name can be reused in the sound
			// case.
			case SETTINGS_ALERTS_VIBRATE: {
				PushPreferences prefs = PushManager.shared().getPreferences();
				boolean vibrate = prefs.isVibrateEnabled();
				prefs.setVibrateEnabled(!vibrate);
				// The button is restyled from the value read back after writing, so it shows what
				// was stored.
				setOnOffButton(v, prefs.isVibrateEnabled());
				break;
			}
			case SETTINGS_ALERTS_SOUND: {
				PushPreferences prefs = PushManager.shared().getPreferences();
				boolean sound = prefs.isSoundEnabled();
				prefs.setSoundEnabled(!sound);
				setOnOffButton(v, prefs.isSoundEnabled());
				break;
			}
			case SETTINGS_ADMIN_CATEGORY_LAYOUT:
				if (!isPaused) {
					SettingsCategoryLayoutDialogFragment dialog2 = SettingsCategoryLayoutDialogFragment.newInstance();
					dialog2.show(getSupportFragmentManager(), "admin_category_layout_dialog");
				}
				break;
			case SETTINGS_ADMIN_AD_LOCATION:
				if (!isPaused) {
					SettingsAdminAdLocationDialogFragment dialog3 = SettingsAdminAdLocationDialogFragment.newInstance();
					dialog3.show(getSupportFragmentManager(), "admin_ad_location_dialog");
				}
				break;
			case SETTINGS_ADMIN_AD_FEEDBACK:
				{
					// Flips the stored ad feedback flag and restyles the button from the value
					// read back.
					boolean adFeedback = SettingsManager.getInstance().getAdminAdFeedback();
					SettingsManager.getInstance().setAdminAdFeedback(!adFeedback);
					setOnOffButton(v, SettingsManager.getInstance().getAdminAdFeedback());
				}
				break;
			default:
				// Reached for UNKNOWN and for any tag without a case; these are only logged.
				Logger.logDebug("Settings type: " + type.toString() + " ?!?");
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Weather is refreshed only when the location screen returns CODE_UPDATE_WEATHER; the
		// refresh is posted 500 ms later on the thread running this callback.
		if(requestCode == CODE_CHANGE_WEATHER_LOCATION && resultCode == CODE_UPDATE_WEATHER) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					updateWeatherData();
				}
			}, 500);
		}
	}
	
	/**
	 * Shows a progress dialog and forces a weather refresh. Success stores the new data and
	 * updates the location row; failure clears the stored data so the row's right-hand text
	 * becomes empty.
	 */
	private void updateWeatherData() {
        VerveUtils.showProgressDialog(getResources().getString(R.string.refreshing_weather_), "", this);
        VerveApplication.getInstance().refreshWeatherData(true, this, new AccuWeatherDataListener() {
			@Override
			public void onWeatherDataRecieved(AccuWeatherData weatherData) {
                VerveUtils.closeProgressDialog();
				// Store weather data
				VerveApplication.getInstance().setWeatherData(weatherData);
				setWeatherLocationTitle();
			}
			
			@Override
			public void onWeatherDataFailed(Exception ex) {
				VerveUtils.closeProgressDialog();
				VerveApplication.getInstance().setWeatherData(null);
				setWeatherLocationTitle();
			}
		});
	}

	/**
	 * Rebuilds the set of push tags whose stored value is true (default true). Tags A and B with B
	 * switched off give {A}. An empty set disables push if it is enabled; otherwise the set is
	 * applied.
	 */
	private void updatePushSettings() {
        PushPreferences pushPrefs = PushManager.shared().getPreferences();
        Set<String> tags = new HashSet<String>();

	    String[] pushTags = SettingsManager.getInstance().getPushTags();
	    if(pushTags != null && pushTags.length > 0) {
		    for (String tag : pushTags) {
			    String tagKey = SettingsManager.getInstance().getPushTagKey(tag);
			    if (pushPrefs.getBoolean(tagKey, true)) {
				    tags.add(tag);
			    }
		    }
	    }

        if (tags.isEmpty()) {
            if (pushPrefs.isPushEnabled()) {
                PushManager.disablePush();
            }
        } else {
            // When push is off, the tags are written into the preferences before push is turned
            // on, and the method returns so they are not applied a second time.
            if (!pushPrefs.isPushEnabled()) {
                PushManager.shared().getPreferences().setTags(tags);
                PushManager.enablePush();
                return;
            }
            // Push is already on here, so the new tag set is applied directly through the push
            // manager.
            PushManager.shared().setTags(tags);
        }
    }
	
	/**
	 * Public entry point that lets the edition dialog trigger a fresh locale fetch and a new
	 * dialog.
	 */
	public void onAppEditionLocalesNeeded() {
        settingsAppEdition();
	}
	
	@Override
	protected void onVDestroy() {
		// dismiss the progress dialog
		VerveUtils.closeProgressDialog();
		// Closes any progress dialog left open by a pending weather or locale request before the
		// activity goes away.
		super.onVDestroy();
	}
	
	public void onAppEditionSelected(Locale locale) {
		// The chosen locale is stored for re-registration and the screen closes with
		// CODE_RESTART_APP; no locale change is applied here.
		VerveApplication.getInstance().setReRegisterLocale(locale);
		setResult(SettingsActivity.CODE_RESTART_APP);
		finish();
	}
	
	private void settingsAppEdition() {
		// Locales are fetched asynchronously behind a progress dialog; the dialog is closed on
		// both success and failure.
		VerveUtils.showProgressDialog(getResources().getString(R.string.loading_locales_), "", this);
		
		VerveApplication.getInstance().api_getLocales(new LocaleListener() {
			
			@Override
			public void onLocalesRecieved(List<Locale> locales) {
				currentLocaleIndex = selectedLocaleIndex = -1;
				Locale selectedLocale = VerveApplication.getInstance().api_getLocale();
				int i1 = 0;
				for(Locale locale: locales) {
					// The current locale is matched by exact name. For locales [A, B, C] with
					// current B both indexes become 1; with no match they stay -1.
					if(locale.getName().compareTo(selectedLocale.getName()) == 0) {
						currentLocaleIndex = selectedLocaleIndex = i1;
						break;
					}
					i1++;
				}
				
				// The progress dialog is closed before the isPaused check, so it does not stay
				// open if the user has already left.
				VerveUtils.closeProgressDialog();
	
				if (!isPaused) {
					SettingsEditionDialogFragment dialog = SettingsEditionDialogFragment.newInstance(locales, currentLocaleIndex, selectedLocaleIndex);
					dialog.show(getSupportFragmentManager(), "dialog_edition_select");
				}
			}
			
			@Override
			public void onLocalesFailed(VerveError error) {
				VerveUtils.closeProgressDialog();
				// On failure an OK dialog shows the error text under the "show locales" title.
				VerveUtils.showDialogOK(getString(R.string.show_locales), VerveUtils.getErrorString(error, SettingsActivity.this), SettingsActivity.this);
			}
		});
	}

	public void onSettingsFontSizeSelected(int selectedFontSizeMode) {
		// selectedFontSizeMode is used directly as an index into FONT_SIZES, so it must be within
		// that array's bounds.
		SettingsManager.getInstance().setFontSize(SettingsManager.FontSize.FONT_SIZES[selectedFontSizeMode]);

		View view = settingsContainer.findViewWithTag(SettingsType.SETTINGS_FONT_SIZE);

		if (view != null) {
			// The row is refreshed only if it exists in the current container.
			setFontSizeTitle(view);
		}
	}
	
	public void onAppResetClicked() {
		// Reset push notifications
        UAirship airship = UAirship.shared();
        // The "firstTime" push preference is set to true only when the push library is already
        // running.
        if (airship.isFlying()){
            // If airship is already initialized, store the update in the preferences.
            PushPreferences prefs_push = PushManager.shared().getPreferences();
            prefs_push.put("firstTime",true);
        }

        // Settings are reset before the API state, and the caller receives CODE_RESTART_APP when
        // this activity finishes.
        SettingsManager.getInstance().reset();
		VerveApplication.getInstance().api_reset();
		setResult(SettingsActivity.CODE_RESTART_APP);
		finish();
	}
	
	public void onAdminCategoryLayoutSelected(SettingsManager.CategoryLayoutMode categoryLayoutMode) {
		// Stores the chosen mode, then refreshes the admin row if it is present.
		SettingsManager.getInstance().setAdminCategoryLayoutMode(categoryLayoutMode);

		View view = settingsContainer.findViewWithTag(SettingsType.SETTINGS_ADMIN_CATEGORY_LAYOUT);
		if (view != null) {
			setAdminCategoryLayoutTitle(view);
		}
	}

	public void onAdminAdLocationChanged(String lat, String lng) {
		// A location is stored only when both strings are non-empty and parse as doubles; "39.95"
		// with "abc" throws on parsing, so the stored location is cleared. The row is refreshed in
		// every case.
		if(lat.equals("") == false && lng.equals("") == false) {
			// "Storage" is just the provider name given to the Location object that holds the
			// typed coordinates.
			Location locNew = new Location("Storage");
			try {
				double val1 = Double.parseDouble(lat);
				double val2 = Double.parseDouble(lng);
				locNew.setLatitude(val1);
				locNew.setLongitude(val2);
			}
			catch(Exception e) {
				locNew = null;
			}
	
			if(locNew != null) {
				SettingsManager.getInstance().setAdminAdLocation(locNew);
			}
			else {
				SettingsManager.getInstance().clearAdminAdLocation();
			}
		}
		else {
			SettingsManager.getInstance().clearAdminAdLocation();
		}
		setAdminAdLocationTitle();
	}
	
	// REFRESH ADMIN UA APID VALUE BROADCAST
	private View ua_apid_row;
	/**
	 * The action name is this class's name plus a suffix, so it identifies this receiver's
	 * broadcast.
	 */
	public static String ACTION_REFRESH_UA_APID_VALUE = SettingsActivity.class.getName() + ".REFRESH_UA_APID_VALUE";	
	/**
	 * Updates the APID row's text from the push manager when the broadcast arrives; does nothing
	 * when the row was not built, i.e. outside admin mode or without push.
	 */
	private BroadcastReceiver refreshUaApidValueReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.logDebug("Broadcast received - refresh UA APID value!");
			if(ua_apid_row != null) {
				((TextView)ua_apid_row.findViewById(R.id.textRight)).setText(PushManager.shared().getAPID());
			}
		}
	};

}
