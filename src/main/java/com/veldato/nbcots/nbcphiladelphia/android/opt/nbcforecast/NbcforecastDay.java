/*
 * Holds one day's forecast: its date, high and low temperatures in both scales, an icon code and a
 * sky description. The values are plain fields with no validation. Numeric fields default to 0, so
 * an unset temperature reads as zero.
 */
package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import java.util.Date;

/**
 * POJO class to store the forecast for a day.
 */
public class NbcforecastDay {
      
    /**
     * This is stored as a plain Date, and only the field name marks it as UTC.
     */
    private Date dateUtc;
    /**
     * The four temperatures are set independently, and nothing converts between Fahrenheit and
     * Celsius.
     */
    private int hiTempF = 0;
    private int loTempF = 0;
    private int hiTempC = 0;
    private int loTempC = 0;
    private int iconCode = 0;
    private String sky;

    public Date getDateUtc() {
        return dateUtc;
    }
    public int getHiTempF() {
        return hiTempF;
    }
    public int getLoTempF() {
        return loTempF;
    }
    public int getHiTempC() {
        return hiTempC;
    }
    public int getLoTempC() {
        return loTempC;
    }
    public int getIconCode() {
        return iconCode;
    }
    public String getSky() {
        return sky;
    }
    public void setDateUtc(Date dateUtc) {
        this.dateUtc = dateUtc;
    }
    public void setHiTempF(int hiTempF) {
        this.hiTempF = hiTempF;
    }
    public void setLoTempF(int loTempF) {
        this.loTempF = loTempF;
    }
    public void setHiTempC(int hiTempC) {
        this.hiTempC = hiTempC;
    }
    public void setLoTempC(int loTempC) {
        this.loTempC = loTempC;
    }
    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }
    public void setSky(String sky) {
        this.sky = sky;
    }
    
}
