/*
 * Holds one forecast period's short and long text, icon number, temperatures, real-feel
 * temperatures and wind as plain fields set through setters, with no checks or unit conversion.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

/**
 * The forecast for the day time or the night time of one day.
 */
public class AccuWeatherForecast {
	private String textShort;
	private String textLong;
	/**
	 * The icon number is stored exactly as it is given; nothing here maps it to an image.
	 */
	private int weatherIcon;
	/**
	 * Int fields start at 0 until they are set, so an unset temperature or wind speed reads the
	 * same as a real 0.
	 */
	private int highTemperature;
	private int lowTemperature;
	private int realFeelHigh;
	private int realFeelLow;
	private int windSpeed;
	private String windDirection;

	public String getTextShort() {
		return textShort;
	}

	public void setTextShort(String textShort) {
		this.textShort = textShort;
	}

	public void setTextLong(String textLong) {
		this.textLong = textLong;
	}

	public int getWeatherIcon() {
		return weatherIcon;
	}

	public void setWeatherIcon(int weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	public int getHighTemperature() {
		return highTemperature;
	}

	public void setHighTemperature(int highTemperature) {
		this.highTemperature = highTemperature;
	}

	public int getLowTemperature() {
		return lowTemperature;
	}

	public void setLowTemperature(int lowTemperature) {
		this.lowTemperature = lowTemperature;
	}

	public void setRealFeelHigh(int realFeelHigh) {
		this.realFeelHigh = realFeelHigh;
	}

	public void setRealFeelLow(int realFeelLow) {
		this.realFeelLow = realFeelLow;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(int windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}
}
