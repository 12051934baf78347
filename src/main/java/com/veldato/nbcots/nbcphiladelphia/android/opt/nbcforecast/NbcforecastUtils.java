/*
 * Reads and writes weather preferences in the private shared-preferences file named "NBCWeather".
 * That file holds the last chosen city as five keys, plus an integer degrees mode.
 */
package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;

public class NbcforecastUtils {
	public static void resetSettings() {
		// Remove all settings
		SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("NBCWeather", Context.MODE_PRIVATE);
		// Clearing the file also drops the degrees mode, so it falls back to 0.
		settings.edit().clear().commit();
	}
	
	// Returns the last selected city from the list
	public static NbcforecastCity getLastCity() {
		SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("NBCWeather", Context.MODE_PRIVATE);
		
		NbcforecastCity city = null;
		// The city exists only if lastcity_id was stored. Other missing keys fall back to empty
		// strings, and isDefault falls back to true.
		if (settings.contains("lastcity_id")) {
			city = new NbcforecastCity();
			city.setCityId(settings.getString("lastcity_id", ""));
			city.setCityName(settings.getString("lastcity_name", ""));
			city.setStateAbbr(settings.getString("lastcity_stateabbr", ""));
			city.setZipCode(settings.getString("lastcity_zipcode", ""));
			city.setIsDefaultLocation(settings.getBoolean("lastcity_isdefault", true));
		}
		return city;
	}

	// Sets the last selected city
	public static void setLastCity(NbcforecastCity city, boolean isDefault) {
		SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("NBCWeather", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// All five keys go into one editor and one commit, so getLastCity always reads a matching
		// set.
		editor.putString("lastcity_id", city.getCityId());
		editor.putString("lastcity_name", city.getCityName());
		editor.putString("lastcity_stateabbr", city.getStateAbbr());
		editor.putString("lastcity_zipcode", city.getZipCode());
		editor.putBoolean("lastcity_isdefault", isDefault);
		editor.commit();
	}
	
	// Returns the current degrees mode
	public static int getDegreesMode() {
		SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("NBCWeather", Context.MODE_PRIVATE);
		// Returns 0 when no mode has ever been set.
		return settings.getInt("degrees_mode", 0);
	}
	
	// Sets the current degrees mode
	public static void setDegreesMode(int mode) {
		SharedPreferences settings = VerveApplication.getInstance().getSharedPreferences("NBCWeather", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("degrees_mode", mode);
		editor.commit();
	}
}
