/*
 * Shows a small weather icon next to the current temperature, both read from the weather data
 * cached on the application object. Construction builds the two child views and fills them from
 * that cache at once. refreshWeatherIcon asks the application to refresh the data with this view
 * as listener, and both callbacks re-render from the cache. With no cached data the whole view is
 * hidden.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;

public class AccuWeatherIconView extends LinearLayout implements AccuWeatherDataListener {
	private ImageView imgCurrentCondWeather;
	private TextView textCurrentCondTemperature;
	
	public AccuWeatherIconView(Context context) {
		super(context);
		initialize(context);
	}
	
	public AccuWeatherIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	
	private void initialize(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		
		imgCurrentCondWeather = new ImageView(getContext());
		addView(imgCurrentCondWeather, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// The label is white when the app's primary color is dark and black otherwise, so its
		// color follows the darkness of that color.
		boolean isPrimaryColorDark = VerveUtils.isColorDark(getResources().getColor(R.color.appv2_primary));
		textCurrentCondTemperature = new TextView(getContext());
		// Only a left inset of 5dp, converted to pixels, separating the number from the icon.
		textCurrentCondTemperature.setPadding(VerveUtils.pixFromDip(5, getContext()), 0, 0, 0);
		textCurrentCondTemperature.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textCurrentCondTemperature.setTextColor(getResources().getColor(isPrimaryColorDark ? R.color.solid_white : R.color.solid_black)); 
		addView(textCurrentCondTemperature, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		refreshView();
	}
	
	private void refreshView() {
		AccuWeatherData data = VerveApplication.getInstance().getWeatherData();
		// Null means no weather has been cached yet; GONE also gives up the layout space, unlike
		// INVISIBLE.
		if (data == null) {
			setVisibility(View.GONE);
		} else {
			imgCurrentCondWeather.setImageDrawable(VerveUtils.getWeatherSmallIcon(
					data.getCurrentCondWeatherIcon(), getContext()));
			// The string resource is a format pattern that receives the integer temperature.
			textCurrentCondTemperature.setText(String.format(getResources().getString(
					R.string.accu_weather_temperature), data.getCurrentCondTemperature()));
			
			setVisibility(View.VISIBLE);
		}		
	}
	
	public void refreshWeatherIcon() {
		// The outcome comes back through the two listener callbacks below.
		VerveApplication.getInstance().refreshWeatherData(false, getContext(), this);
	}

	@Override
	public void onWeatherDataRecieved(AccuWeatherData data) {
		// Stored application-wide first because refreshView reads from that cache, not from the
		// argument.
		VerveApplication.getInstance().setWeatherData(data);
		refreshView();
	}
	
	@Override
	public void onWeatherDataFailed(Exception ex) {
		// A failure leaves the cache as it was, so the view keeps showing older data if there is
		// any, or stays hidden.
		refreshView();
	}
}
