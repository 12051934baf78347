/*
 * Holds one selectable location's id, name, state abbreviation and zip code, plus a flag marking
 * it as the default location. The values are plain fields with no validation.
 */
package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

/**
 * Bean class for storing city information.
 */
public class NbcforecastCity {
  private String cityId;
  private String cityName;
  private String stateAbbr;
  private String zipCode;
  /**
   * Starts true, so a newly created city counts as the default until setIsDefaultLocation(false)
   * is called.
   */
  private boolean isDefaultLocation = true;

  public String getCityId() {
    return cityId;
  }
  public String getCityName() {
    return cityName;
  }
  public String getStateAbbr() {
    return stateAbbr;
  }
  public String getZipCode() {
    return zipCode;
  }
  public boolean isDefaultLocation() {
    return isDefaultLocation;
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
  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }
  public void setIsDefaultLocation(boolean isDefaultLocation) {
    this.isDefaultLocation = isDefaultLocation;
  }

  


}
