/*
 * Exposes the custom views' attribute arrays under one class in this package. Each field holds the
 * same array object as its R.styleable entry, and view code passes it to obtainStyledAttributes
 * and reads each value by the attribute's index in it.
 */
package com.cylara.news.home;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * The attribute arrays of the custom views that read their attributes by index.
 */
public final class HomeStyleable {
  public static final int[] FadingEdgeLayout = R.styleable.FadingEdgeLayout;

  public static final int[] IndicatorSeekBar = R.styleable.IndicatorSeekBar;

  public static final int[] NbcMaterialToolbar = R.styleable.NbcMaterialToolbar;

  public static final int[] WeatherAlertSettingsView = R.styleable.WeatherAlertSettingsView;

  public static final int[] ThumbnailView = R.styleable.ThumbnailView;

  public static final int[] NameValueView = R.styleable.NameValueView;

  public static final int[] WeatherAlertsTabLayout = R.styleable.WeatherAlertsTabLayout;

  public static final int[] NbcChartLegendView = R.styleable.NbcChartLegendView;

  /**
   * Private, as the class only holds constants.
   */
  private HomeStyleable() {
  }
}
