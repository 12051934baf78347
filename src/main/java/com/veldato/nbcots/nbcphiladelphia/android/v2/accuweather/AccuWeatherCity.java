/*
 * Mutable holder for one city match: its name, administrative area, country and country code, and
 * location id. Lists of these are passed to AccuWeatherCityListener.onWeatherCityRecieved. Each
 * field stays null until its setter is called.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

public class AccuWeatherCity {
	private String city;
	private String adminArea;
	private String countryCode;
	private String country;
	private String locationId;
	
	public String getCity() {
		return city;
	}

	public String getAdminArea() {
		return adminArea;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountry() {
		return country;
	}

	public String getLocationId() {
		return locationId;
	}
	
	public void setCity(String city) {
		this.city = city;
	}

	public void setAdminArea(String adminArea) {
		this.adminArea = adminArea;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
}
