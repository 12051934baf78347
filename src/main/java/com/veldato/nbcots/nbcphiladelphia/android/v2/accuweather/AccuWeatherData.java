/*
 * Mutable container for one weather report: unit labels, the resolved location, current conditions
 * and a list of forecast days. Fields are filled through setters and read through the matching
 * getters, and nothing is checked or derived. The forecast list starts empty rather than null.
 * setForecastDays can replace it with any list, and getForecastDays returns the stored list
 * itself.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccuWeatherData {
	private List<AccuWeatherForecastDay> forecastDays;
	private Date lastUpdate;
	
	// units
	private String unitsTemp;
	/**
	 * Unit labels are only stored as text; this class converts nothing, so readers must pair each
	 * value with its label.
	 */
	private String unitsDist;
	private String unitsSpeed;
	private String unitsPres;
	private String unitsPrec;
	
	// local
	private String localCityId;
	/**
	 * The string fields stay null and the latitude and longitude stay 0 until set.
	 */
	private String localCity;
	private String localAdminArea;
	private String localCountryCode;
	private String localCountry;
	private String localPostalCode;
	private float localLat;
	private float localLon;
	
	// current
	private boolean currentCondDaylight;
	/**
	 * Temperature, real-feel and wind speed are whole numbers, while humidity and wind direction
	 * are kept as text.
	 */
	private int currentCondTemperature;
	private int currentCondRealFeel;
	private String currentCondHumidity;
	private String currentCondWeatherText;
	/**
	 * Icon number kept as supplied; no mapping to an image happens here.
	 */
	private int currentCondWeatherIcon;
	private int currentCondWindSpeed;
	private String currentCondWindDirection;
	
	/**
	 * Starts with an empty list, so getForecastDays returns null only if setForecastDays stored
	 * null.
	 */
	public AccuWeatherData() {
		forecastDays = new ArrayList<AccuWeatherForecastDay>();
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public String getUnitsTemp() {
		return unitsTemp;
	}

	public String getUnitsDist() {
		return unitsDist;
	}

	public String getUnitsSpeed() {
		return unitsSpeed;
	}

	public String getUnitsPres() {
		return unitsPres;
	}

	public String getUnitsPrec() {
		return unitsPrec;
	}

	public String getLocalCityId() {
		return localCityId;
	}

	public String getLocalCity() {
		return localCity;
	}

	public String getLocalAdminArea() {
		return localAdminArea;
	}

	public String getLocalCountryCode() {
		return localCountryCode;
	}

	public String getLocalCountry() {
		return localCountry;
	}

	public String getLocalPostalCode() {
		return localPostalCode;
	}

	public float getLocalLat() {
		return localLat;
	}

	public float getLocalLon() {
		return localLon;
	}

	public boolean isCurrentCondDaylight() {
		return currentCondDaylight;
	}

	public int getCurrentCondTemperature() {
		return currentCondTemperature;
	}

	public int getCurrentCondRealFeel() {
		return currentCondRealFeel;
	}

	public String getCurrentCondHumidity() {
		return currentCondHumidity;
	}

	public String getCurrentCondWeatherText() {
		return currentCondWeatherText;
	}

	public int getCurrentCondWeatherIcon() {
		return currentCondWeatherIcon;
	}

	public int getCurrentCondWindSpeed() {
		return currentCondWindSpeed;
	}

	public String getCurrentCondWindDirection() {
		return currentCondWindDirection;
	}

	/**
	 * Returns the live list, not a copy, so callers that add days change this object.
	 */
	public List<AccuWeatherForecastDay> getForecastDays() {
		return forecastDays;
	}
	
	/**
	 * The Date is kept by reference, so later changes to the same object show through
	 * getLastUpdate.
	 */
	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setUnitsTemp(String unitsTemp) {
		this.unitsTemp = unitsTemp;
	}

	public void setUnitsDist(String unitsDist) {
		this.unitsDist = unitsDist;
	}

	public void setUnitsSpeed(String unitsSpeed) {
		this.unitsSpeed = unitsSpeed;
	}

	public void setUnitsPres(String unitsPres) {
		this.unitsPres = unitsPres;
	}

	public void setUnitsPrec(String unitsPrec) {
		this.unitsPrec = unitsPrec;
	}

	public void setLocalCityId(String localCityId) {
		this.localCityId = localCityId;
	}

	public void setLocalCity(String localCity) {
		this.localCity = localCity;
	}

	public void setLocalAdminArea(String localAdminArea) {
		this.localAdminArea = localAdminArea;
	}

	public void setLocalCountryCode(String localCountryCode) {
		this.localCountryCode = localCountryCode;
	}

	public void setLocalCountry(String localCountry) {
		this.localCountry = localCountry;
	}

	public void setLocalPostalCode(String localPostalCode) {
		this.localPostalCode = localPostalCode;
	}

	public void setLocalLat(float localLat) {
		this.localLat = localLat;
	}

	public void setLocalLon(float localLon) {
		this.localLon = localLon;
	}

	public void setCurrentCondDaylight(boolean currentCondDaylight) {
		this.currentCondDaylight = currentCondDaylight;
	}

	public void setCurrentCondTemperature(int currentCondTemperature) {
		this.currentCondTemperature = currentCondTemperature;
	}

	public void setCurrentCondRealFeel(int currentCondRealFeel) {
		this.currentCondRealFeel = currentCondRealFeel;
	}

	public void setCurrentCondHumidity(String currentCondHumidity) {
		this.currentCondHumidity = currentCondHumidity;
	}

	public void setCurrentCondWeatherText(String currentCondWeatherText) {
		this.currentCondWeatherText = currentCondWeatherText;
	}

	public void setCurrentCondWeatherIcon(int currentCondWeatherIcon) {
		this.currentCondWeatherIcon = currentCondWeatherIcon;
	}

	public void setCurrentCondWindSpeed(int currentCondWindSpeed) {
		this.currentCondWindSpeed = currentCondWindSpeed;
	}

	public void setCurrentCondWindDirection(String currentCondWindDirection) {
		this.currentCondWindDirection = currentCondWindDirection;
	}

	/**
	 * Replaces the list outright; the earlier one is not merged.
	 */
	public void setForecastDays(List<AccuWeatherForecastDay> forecastDays) {
		this.forecastDays = forecastDays;
	}
}
