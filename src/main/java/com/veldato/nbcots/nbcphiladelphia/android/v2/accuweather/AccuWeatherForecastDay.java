/*
 * One forecast date holding its observation date, a day code string, and separate day-time and
 * night-time AccuWeatherForecast objects. Each field starts null and is only stored and returned.
 * Either half of the day stays null unless its setter was called.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

import java.util.Date;

public class AccuWeatherForecastDay {
	private Date obsDate;
	private String dayCode;
	private AccuWeatherForecast dayTimeForecast;
	private AccuWeatherForecast nightTimeForecast;

	public Date getObsDate() {
		return obsDate;
	}

	public String getDayCode() {
		return dayCode;
	}

	public AccuWeatherForecast getDayTimeForecast() {
		return dayTimeForecast;
	}

	public AccuWeatherForecast getNightTimeForecast() {
		return nightTimeForecast;
	}

	public void setObsDate(Date obsDate) {
		this.obsDate = obsDate;
	}

	public void setDayCode(String dayCode) {
		this.dayCode = dayCode;
	}

	public void setDayTimeForecast(AccuWeatherForecast dayTimeForecast) {
		this.dayTimeForecast = dayTimeForecast;
	}

	public void setNightTimeForecast(AccuWeatherForecast nightTimeForecast) {
		this.nightTimeForecast = nightTimeForecast;
	}
}
