/*
 * Holds one location's current conditions together with a list of NbcforecastDay entries for the
 * days ahead. The fields are set one by one through the setters and read back through the getters,
 * with no checks or conversions. Numeric fields start at 0, so an unset value cannot be told from
 * a real zero reading.
 */
package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO class to store forecast information.
 */
public class Nbcforecast {
  private String cityId;
  private String cityName;
  private String stateAbbr;
  /**
   * Fahrenheit and Celsius are stored separately. Setting one never updates the other, so callers
   * must fill both.
   */
  private int tempF = 0;
  private int tempC = 0;
  private int feelsLikeF = 0;
  private int feelsLikeC = 0;
  private int humidity = 0;
  private int wndSpdMph = 0;
  private String wndDirCardinal;
  private String precip;
  private int iconCode = 0;
  private String sky;
  /**
   * This starts as an empty list, so getDailyForecast returns an empty list rather than null until
   * setDailyForecast replaces it.
   */
  private List<NbcforecastDay> dailyForecast = new ArrayList<NbcforecastDay>();

  public String getCityId() {
    return cityId;
  }

  public String getCityName() {
    return cityName;
  }

  public String getStateAbbr() {
    return stateAbbr;
  }

  public int getTempF() {
    return tempF;
  }

  public int getTempC() {
    return tempC;
  }

  public int getFeelsLikeF() {
    return feelsLikeF;
  }

  public int getFeelsLikeC() {
    return feelsLikeC;
  }

  public int getHumidity() {
    return humidity;
  }

  public int getWndSpdMph() {
    return wndSpdMph;
  }

  public String getWndDirCardinal() {
    return wndDirCardinal;
  }

  public String getPrecip() {
    return precip;
  }

  public int getIconCode() {
    return iconCode;
  }

  public String getSky() {
    return sky;
  }

  /**
   * Returns the stored list itself, so adding to the result changes this object's forecast.
   */
  public List<NbcforecastDay> getDailyForecast() {
    return dailyForecast;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public void setStateAbbr(String stateAbbr) {
    this.stateAbbr = stateAbbr;
  }

  public void setTempF(int tempF) {
    this.tempF = tempF;
  }

  public void setTempC(int tempC) {
    this.tempC = tempC;
  }

  public void setFeelsLikeF(int feelsLikeF) {
    this.feelsLikeF = feelsLikeF;
  }

  public void setFeelsLikeC(int feelsLikeC) {
    this.feelsLikeC = feelsLikeC;
  }

  public void setHumidity(int humidity) {
    this.humidity = humidity;
  }

  public void setWndSpdMph(int wndSpdMph) {
    this.wndSpdMph = wndSpdMph;
  }

  public void setWndDirCardinal(String wndDirCardinal) {
    this.wndDirCardinal = wndDirCardinal;
  }

  public void setPrecip(String precip) {
    this.precip = precip;
  }

  public void setIconCode(int iconCode) {
    this.iconCode = iconCode;
  }

  public void setSky(String sky) {
    this.sky = sky;
  }

  /**
   * Replaces the list reference without copying it, and accepts null.
   */
  public void setDailyForecast(List<NbcforecastDay> dailyForecast) {
    this.dailyForecast = dailyForecast;
  }
  
  
}
