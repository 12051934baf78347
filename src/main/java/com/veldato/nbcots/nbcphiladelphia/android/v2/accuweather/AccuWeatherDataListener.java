/*
 * Callback for a weather data request, receiving either the filled data or the failure.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

public interface AccuWeatherDataListener {
	public void onWeatherDataFailed(Exception e);
	public void onWeatherDataRecieved(AccuWeatherData data);
}
