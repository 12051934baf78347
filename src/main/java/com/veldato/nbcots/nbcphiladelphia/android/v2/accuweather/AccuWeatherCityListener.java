/*
 * Callback pair for a city lookup, receiving either the list of matches or the failure.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

import java.util.List;

public interface AccuWeatherCityListener {
	public void onWeatherCityFailed(Exception e);
	public void onWeatherCityRecieved(List<AccuWeatherCity> cities);
}
