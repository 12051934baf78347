/*
 * Persists the app's settings in Android SharedPreferences. Font size, ad and report timestamps
 * and a launch counter go to the default preferences, while location, weather, push, admin and
 * breaking-news values each use their own named file; reset clears all of these together. A lazily
 * created singleton serves the accessors, and a static flag caches whether the stored user mode is
 * ADMIN, so isAdmin and getCategoryLayoutMode skip a read; setUserMode and reset keep that flag in
 * step with storage. Keyed getters return a fixed default or null when their key is missing, and
 * every write uses commit, so it is stored before the method returns.
 */
package com.veldato.nbcots.nbcphiladelphia.android.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherCity;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class SettingsManager {

    /**
     * Each layout has a lowercase value, matched against preference strings, and a display name
     * for UI lists. setAdminCategoryLayoutMode persists the ordinal, so reordering these constants
     * changes what previously saved admin choices mean.
     */
    public enum CategoryLayoutMode {
        THUMBNAILS("thumbnails", "Thumbnails and Titles"),
        PHOTO("photo", "Photo Centric"),
        SUMMARIES("summaries", "Summaries");

        private String value;
        private String name;

        private CategoryLayoutMode(String value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * Matches case-insensitively against value, not the display name, so "Photo" or "PHOTO"
         * both return PHOTO. A null or unmatched string throws IllegalArgumentException, which
         * getDefaultCategoryLayoutMode catches to apply its fallback.
         */
        public static CategoryLayoutMode getEnum(String value) {
            if (value == null)
                throw new IllegalArgumentException();
            for (CategoryLayoutMode v : values())
                if (value.equalsIgnoreCase(v.getValue()))
                    return v;
            throw new IllegalArgumentException();
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
        
        /**
         * Names come back in declaration order, so index i of the array corresponds to values()[i]
         * and to the ordinal stored for an admin choice.
         */
        public static String[] getNames()
        {
        	List<String> items = new ArrayList<String>();
        	for(CategoryLayoutMode value : CategoryLayoutMode.values())
        	{
        		items.add(value.getName());
        	}
        	
        	return items.toArray(new String[items.size()]);
        }
        
    }
    
    /**
     * Font size choices; settings persist the display name, not the position, and map it back
     * through getObjectForName.
     */
    public static class FontSize
	{
		/**
		 * Equals this entry's index in FONT_SIZES.
		 */
		private int pos;
		private String name;
		/**
		 * Integer resource value for this size, read when FONT_SIZES is built.
		 */
		private int webSize;
		
		private FontSize(int pos_, String name_, int wsize_)
		{
			pos = pos_;
			name = name_;
			webSize = wsize_;
		}
		
		public int getPos()
		{
			return pos;
		}
		public String getName()
		{
			return name;
		}
		public int getWebSize()
		{
			return webSize;
		}
		
		/**
		 * Built when FontSize is first loaded, reading localized strings and integers through
		 * VerveApplication.getInstance(), so that instance must exist by then. The order fixes the
		 * defaults: index 1 is used when nothing is stored, and index 0 when a stored name matches
		 * nothing.
		 */
		public static final FontSize[] FONT_SIZES = 
			{
			new FontSize(0, VerveApplication.getInstance().getString(R.string.small), VerveApplication.getInstance().getResources().getInteger(R.integer.font_web_small)),
			new FontSize(1, VerveApplication.getInstance().getString(R.string.medium), VerveApplication.getInstance().getResources().getInteger(R.integer.font_web_medium)),
			new FontSize(2, VerveApplication.getInstance().getString(R.string.large), VerveApplication.getInstance().getResources().getInteger(R.integer.font_web_large))
			};
		
		/**
		 * Linear search by exact, case-sensitive name. A null or unknown name, such as one saved
		 * while a different locale's string was in effect, returns FONT_SIZES[0] rather than
		 * failing.
		 */
		public static FontSize getObjectForName(String name_)
		{
			for(FontSize v : FONT_SIZES)
			{
				if(v.getName().equals(name_))
				{
					return v;
				}
			}
			return FONT_SIZES[0];
		}
		
		/**
		 * Same order as FONT_SIZES, so a selected index i maps back to FONT_SIZES[i].
		 */
		public static String[] getFontSizeNames()
		{
			int leng = FONT_SIZES.length;
			String[] names = new String[leng];
			for(int i=0; i<leng; ++i)
			{
				names[i] = FONT_SIZES[i].getName();
			}
			return names;
		}
		
	}

    // user mode
    public enum UserMode {
        NORMAL, ADMIN
    }

    private static SettingsManager me = null;
    /**
     * Cached result of getUserMode() == ADMIN. It is refreshed only on first creation, in
     * setUserMode and in reset, so a change made to the Admin file by other means is not seen by
     * isAdmin.
     */
    private static boolean isAdmin = false;

    // Singleton
    public static SettingsManager getInstance() {
        // The admin flag is seeded from storage once, when the instance is first created.
        if (me == null) {
            me = new SettingsManager();
            isAdmin = me.getUserMode() == UserMode.ADMIN;
        }
        return me;
    }

    // reset all preferences, be aware!
    public void reset() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        preferences.edit().clear().commit();

        SharedPreferences location_settings = VerveApplication.getInstance().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
        location_settings.edit().clear().commit();

        SharedPreferences weather_settings = VerveApplication.getInstance().getSharedPreferences("AccuWeather", Context.MODE_PRIVATE);
        weather_settings.edit().clear().commit();

        SharedPreferences push_settings = VerveApplication.getInstance().getSharedPreferences("UAirshipSettings", Context.MODE_PRIVATE);
        push_settings.edit().clear().commit();

        SharedPreferences admin_settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        admin_settings.edit().clear().commit();
        // Recomputed right after the Admin file is cleared: with user_mode gone, getUserMode
        // returns NORMAL, so the cached flag becomes false.
        isAdmin = me.getUserMode() == UserMode.ADMIN;

        SharedPreferences breaking_settings = VerveApplication.getInstance().getSharedPreferences("BreakingNews", Context.MODE_PRIVATE);
        breaking_settings.edit().clear().commit();

        VerveApplication.getInstance().getConfiguration().getPublisher().resetPublisherSpecificSettings();
    }

    /**
     * Stored as a string, not an int, so getLocationMode must parse it back; the value written is
     * always a decimal integer.
     */
    public void setLocationMode(int mode) {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("mode", String.valueOf(mode));
        editor.commit();
    }

    /**
     * Returns 0 when no mode has been saved. A saved value comes from String.valueOf(int), so
     * parsing succeeds: mode 2 is stored as "2" and reads back as 2.
     */
    public int getLocationMode() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
        if (settings.contains("mode")) {
            return Integer.parseInt(settings.getString("mode", "0"));
        }
        return 0;
    }

    public void setLastPostal(String postal) {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("postal", postal);
        editor.commit();
    }

    /**
     * Returns an empty string when no postal code is saved; the "0" default is not reached because
     * contains was checked first.
     */
    public String getLastPostal() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
        if (settings.contains("postal")) {
            return settings.getString("postal", "0");
        }
        return "";
    }

    /**
     * Latitude and longitude are saved as strings so the full double value survives, since
     * SharedPreferences has no double type. Accuracy and fix time keep their float and long types.
     * location must be non-null.
     */
    public void setLastLocation(Location location) {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Lat", String.valueOf(location.getLatitude()));
        editor.putString("Long", String.valueOf(location.getLongitude()));
        editor.putFloat("locAccuracy", location.getAccuracy());
        editor.putLong("locTime", location.getTime());
        editor.commit();
    }

    /**
     * Returns null until a latitude has been stored. The rebuilt Location carries the provider
     * name "Storage", because the provider of the original fix is not saved.
     */
    public Location getLastLocation() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
        Location location = null;
        if (settings.contains("Lat")) {
            location = new Location("Storage");
            location.setLatitude(Double.parseDouble(settings.getString("Lat", "0")));
            location.setLongitude(Double.parseDouble(settings.getString("Long", "0")));
            location.setAccuracy(settings.getFloat("locAccuracy", 0));
            location.setTime(settings.getLong("locTime", 0));
        }
        return location;
    }
    
    /**
     * Persists the display name under "_fontsize" in the default preferences.
     */
    public void setFontSize(FontSize fs)
    {
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
    	preferences.edit().putString("_fontsize", fs.getName()).commit();
    }
    
    public FontSize getFontSize()
    {
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
    	// With nothing stored, the default is the second entry's name; a stored name that matches
    	// nothing resolves to the first entry.
    	String name = preferences.getString("_fontsize", FontSize.FONT_SIZES[1].getName());
    	return FontSize.getObjectForName(name);
    }

    // weather units selector
    public void setWeatherUnitsMode(int mode) {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("AccuWeather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("units_mode", mode);
        editor.commit();
    }

    // weather units selector
    public int getWeatherUnitsMode() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("AccuWeather", Context.MODE_PRIVATE);
        // Defaults to 0 when no units mode has been chosen.
        return settings.getInt("units_mode", 0);
    }

    // weather location
    public void setWeatherLocation(AccuWeatherCity city) {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("AccuWeather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("city_name", city.getCity());
        editor.putString("city_admin_area", city.getAdminArea());
        editor.putString("city_country_code", city.getCountryCode());
        editor.putString("city_country", city.getCountry());
        editor.putString("city_location_id", city.getLocationId());
        editor.commit();
    }

    // clear weather location
    public void clearWeatherLocation() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("AccuWeather", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("city_name");
        editor.remove("city_admin_area");
        editor.remove("city_country_code");
        editor.remove("city_country");
        editor.remove("city_location_id");
        editor.commit();
    }

    // weather location getter
    public AccuWeatherCity getWeatherLocation() {
        // Stays null when no location id is stored; any other missing field reads back as an empty
        // string.
        AccuWeatherCity city = null;
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("AccuWeather", Context.MODE_PRIVATE);
        if (settings.contains("city_location_id")) {
            city = new AccuWeatherCity();
            city.setCity(settings.getString("city_name", ""));
            city.setAdminArea(settings.getString("city_admin_area", ""));
            city.setCountryCode(settings.getString("city_country_code", ""));
            city.setCountry(settings.getString("city_country", ""));
            city.setLocationId(settings.getString("city_location_id", ""));
        }
        return city;
    }

    // UAirship method
    public void setUAirshipSettings(String ua_key, String ua_secret, String ua_key_dev, String ua_secret_dev, String ua_gcm_id, String[] ua_tags) {

        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("UAirshipSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if ((ua_key_dev != null) && (ua_secret_dev != null)) {
            editor.putString("ua-key-dev", ua_key_dev);
            editor.putString("ua-secret-dev", ua_secret_dev);
        }
        if ((ua_key != null) && (ua_secret != null)) {
            editor.putString("ua-key", ua_key);
            editor.putString("ua-secret", ua_secret);
        }
        // put GCM Id and tags
        if (ua_gcm_id != null) {
            editor.putString("ua-gcm-id", ua_gcm_id);
        }

        // Joins tags with ";" and no leading separator, so {"news", "weather"} becomes
        // "news;weather". Null or an empty array stores "", which getPushTags reports as null, and
        // a tag containing ";" splits into two on read.
        String tags = "";
        if (ua_tags != null) {
            for (String tag : ua_tags) {
                tags += (tags.length() > 0 ? ";" : "") + tag;
            }
        }
        editor.putString("ua-tags", tags);

        editor.commit();
    }

    // UAirship method
    public SharedPreferences getUAirshipSettings() {
        return VerveApplication.getInstance().getSharedPreferences("UAirshipSettings", Context.MODE_PRIVATE);
    }

    // UAirship method
    public boolean isPushConfigured() {

        // True only when the UAirship config exists and is valid, at least one complete key/secret
        // pair (production or development) is stored, and a GCM id is stored.
        AirshipConfigOptions ua_opt = UAirship.shared().getAirshipConfigOptions();

        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("UAirshipSettings", Context.MODE_PRIVATE);
        String ua_key = settings.getString("ua-key", null);
        String ua_secret = settings.getString("ua-secret", null);
        String ua_key_dev = settings.getString("ua-key-dev", null);
        String ua_secret_dev = settings.getString("ua-secret-dev", null);
        String ua_gcm_id = settings.getString("ua-gcm-id", null);

        return ((ua_opt != null) && (ua_opt.isValid()) && ((((ua_key != null) && (ua_secret != null)) || (((ua_key_dev != null) && (ua_secret_dev != null)))) && (ua_gcm_id != null)));
    }

    // UAirship push tags getter
    public String[] getPushTags() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("UAirshipSettings", Context.MODE_PRIVATE);
        String ua_tags = settings.getString("ua-tags", null);
        if (ua_tags != null) {
            if (ua_tags.length() > 0)
                return ua_tags.split(";");
        }
        return null;
    }

    // UAirship SharedPref tag key getter
    public String getPushTagKey(String tag) {
        // Prefixes "tag" and drops spaces, so "Breaking News" becomes "tagBreakingNews". Tags that
        // differ only in spaces share one key.
        return "tag" + tag.replace(" ", "");
    }

    /**
     * Returns the cached flag without reading preferences.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    // user mode
    public void setUserMode(UserMode mode) {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("user_mode", mode.toString().toLowerCase());
        editor.commit();
        isAdmin = mode == UserMode.ADMIN;
    }

    /**
     * Reads the Admin file directly rather than the cache. The default "normal" becomes NORMAL
     * through valueOf, and any value that does not upper-case to a constant name, such as "guest",
     * makes valueOf throw and lands on NORMAL in the catch.
     */
    public UserMode getUserMode() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        String mode = settings.getString("user_mode", "normal");
        UserMode user_mode;
        try {
            user_mode = UserMode.valueOf(mode.toUpperCase());
        } catch (Exception e) {
            user_mode = UserMode.NORMAL;
        }
        return user_mode;
    }

    // admin FORCES ad location
    public void setAdminAdLocation(Location location) {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("AdminAdLat", String.valueOf(location.getLatitude()));
        editor.putString("AdminAdLong", String.valueOf(location.getLongitude()));
        editor.commit();
    }

    /**
     * Returns null unless both coordinates are stored.
     */
    public Location getAdminAdLocation() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        Location location = null;
        if (settings.contains("AdminAdLat") && settings.contains("AdminAdLong")) {
            location = new Location("Storage");
            location.setLatitude(Double.parseDouble(settings.getString("AdminAdLat", "0")));
            location.setLongitude(Double.parseDouble(settings.getString("AdminAdLong", "0")));
        }
        return location;
    }

    public void clearAdminAdLocation() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("AdminAdLat");
        editor.remove("AdminAdLong");
        editor.commit();
    }

    // admin FORCES display feedback button for ads (on/off)
    public void setAdminAdFeedback(boolean displayFeedbackButton) {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("AdminAdFeedback", displayFeedbackButton);
        editor.commit();
    }

    /**
     * Defaults to false when the admin has never set it.
     */
    public boolean getAdminAdFeedback() {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        return settings.getBoolean("AdminAdFeedback", false);
    }

    // admin sets category layout
    public void setAdminCategoryLayoutMode(CategoryLayoutMode mode) {
        String key = VerveApplication.getInstance().isTablet() ? "AdminCategoryLayoutModeTablet" : "AdminCategoryLayoutMode";
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, mode.ordinal());
        editor.commit();
    }

    /**
     * Admins get their stored override, falling back to the default when there is none; everyone
     * else gets only the default, whatever override is stored.
     */
    public CategoryLayoutMode getCategoryLayoutMode() {
        return isAdmin() ? getAdminCategoryLayoutMode() : getDefaultCategoryLayoutMode();
    }

    /**
     * A missing key yields the default layout. So does a stored ordinal outside values(): with
     * three constants, a stored 5 throws ArrayIndexOutOfBoundsException, which is caught.
     */
    public CategoryLayoutMode getAdminCategoryLayoutMode() {
        String key = VerveApplication.getInstance().isTablet() ? "AdminCategoryLayoutModeTablet" : "AdminCategoryLayoutMode";

        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("Admin", Context.MODE_PRIVATE);
        CategoryLayoutMode mode;
        if (settings.contains(key)) {
            try {
                mode = CategoryLayoutMode.values()[settings.getInt(key, 0)];
            } catch (Exception e) {
                mode = getDefaultCategoryLayoutMode();
            }
        } else {
            mode = getDefaultCategoryLayoutMode();
        }
        return mode;
    }

    /**
     * Reads the layout string from the API user preferences, with separate keys and defaults for
     * tablet ("photo") and phone ("thumbnails"). A value that getEnum rejects maps to that same
     * per-device default.
     */
    public CategoryLayoutMode getDefaultCategoryLayoutMode() {
        CategoryLayoutMode mode;

        final UserPreferences prefs = VerveApplication.getInstance().api_getUserPreferences();

        if (VerveApplication.getInstance().isTablet()) {
            String mode_string = prefs.getValue("category_layout_tablet", "photo");
            try {
                mode = CategoryLayoutMode.getEnum(mode_string);
            } catch (Exception e) {
                mode = CategoryLayoutMode.PHOTO;
            }
        } else {
            String mode_string = prefs.getValue("category_layout", "thumbnails");
            try {
                mode = CategoryLayoutMode.getEnum(mode_string);
            } catch (Exception e) {
                mode = CategoryLayoutMode.THUMBNAILS;
            }
        }
        return mode;
    }

    /**
     * Only one breaking-news item is tracked. The result is true when the stored publication time
     * in milliseconds equals this item's exactly, so two items with identical publication times
     * count as the same, and item and its pubDate must be non-null.
     */
    public boolean isContentItemMarkedAsSeen(final ContentItem item)
    {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("BreakingNews", Context.MODE_PRIVATE);
        return settings.contains("bn_recent_date_seen") && item.getPubDate().getTime() == settings.getLong("bn_recent_date_seen", 0);
    }

    /**
     * Overwrites the single stored timestamp with this item's pubDate in milliseconds, replacing
     * any earlier mark.
     */
    public void markContentItemAsSeen(final ContentItem item)
    {
        SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("BreakingNews", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("bn_recent_date_seen", item.getPubDate().getTime());
        editor.commit();
    }

    // Last splash ad time
    public void setSplashAdLast(long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        preferences.edit().putLong("splashad_last", time).commit();
    }

    public long getSplashAdLast() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        return preferences.getLong("splashad_last", 0);
    }

    // Last interstitial ad time
    public void setInterstitialAdLast(long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        preferences.edit().putLong("interstitial_last", time).commit();
    }

    public long getInterstitialAdLast() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        return preferences.getLong("interstitial_last", 0);
    }

    // Last reports flush time
    public void setFlushReportsLast(long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        preferences.edit().putLong("flushreports_last", time).commit();
    }

    public long getFlushReportsLast() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        return preferences.getLong("flushreports_last", 0);
    }

    // Last BlueKai time
    public void setBlueKaiLast(long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        preferences.edit().putLong("bluekai_last", time).commit();
    }

    public long getBlueKaiLast() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        return preferences.getLong("bluekai_last", 0);
    }

    public void setSavedNewsLastChange(long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        preferences.edit().putLong("savednews_last", time).commit();
    }

    public long getSavedNewsLastChange() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        return preferences.getLong("savednews_last", 0);
    }

    public void setSavedVideosLastChange(long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        preferences.edit().putLong("savedvideos_last", time).commit();
    }

    public long getSavedVideosLastChange() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        return preferences.getLong("savedvideos_last", 0);
    }

    public void setSavedPhotosLastChange(long time) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        preferences.edit().putLong("savedphotos_last", time).commit();
    }

    public long getSavedPhotosLastChange() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        return preferences.getLong("savedphotos_last", 0);
    }

    /**
     * Reads the stored count (0 when absent) and writes it back plus one, so the first call stores
     * 1.
     */
    public void increaseAppLaunchCounter()  {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        final long counter = preferences.getLong("app_launch_count", 0);
        preferences.edit().putLong("app_launch_count", counter + 1).commit();
    }

    public long getAppLaunchCounter()  {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VerveApplication.getInstance());
        return preferences.getLong("app_launch_count", 0);
    }
}
