/*
 * Holds typed references to the weather forecast layout's root and its ten id-bearing child views:
 * the location bar and tabs, current conditions, two ads, the hourly chart, the daily list, the
 * video card, and the map/radar title and list. inflate() creates the view tree without attaching
 * it, adds it to the parent only on request, and hands the root to bind(). bind() looks every
 * child up by id and builds the binding. A layout lacking any of these ids fails at bind time
 * instead of leaving a null field.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylara.news.core.ui.view.NbcAdView;
import com.cylara.news.weather.forecast.CurrentConditionsView;
import com.cylara.news.weather.forecast.hourly.NbcChartView;
import com.google.android.material.tabs.TabLayout;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for weather_forecast.xml: its root and the views with ids.
 */
public final class WeatherForecastBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed only through getRoot(); bind() casts it to LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout locationBar;

  public final TabLayout locationsList;

  public final CurrentConditionsView currentConditions;

  public final NbcAdView bannerAd;

  public final NbcChartView nbcChartView;

  public final RecyclerView dailyForecastList;

  public final ConstraintLayout weatherVideoCard;

  public final TextView txtMapRadarTitle;

  public final RecyclerView mapsRadarRecyclerView;

  public final NbcAdView boxAd;

  public WeatherForecastBinding(LinearLayout rootView, LinearLayout locationBar, TabLayout locationsList, CurrentConditionsView currentConditions, NbcAdView bannerAd, NbcChartView nbcChartView, RecyclerView dailyForecastList, ConstraintLayout weatherVideoCard, TextView txtMapRadarTitle, RecyclerView mapsRadarRecyclerView, NbcAdView boxAd) {
    this.rootView = rootView;
    this.locationBar = locationBar;
    this.locationsList = locationsList;
    this.currentConditions = currentConditions;
    this.bannerAd = bannerAd;
    this.nbcChartView = nbcChartView;
    this.dailyForecastList = dailyForecastList;
    this.weatherVideoCard = weatherVideoCard;
    this.txtMapRadarTitle = txtMapRadarTitle;
    this.mapsRadarRecyclerView = mapsRadarRecyclerView;
    this.boxAd = boxAd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WeatherForecastBinding inflate(LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not applied against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static WeatherForecastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root and not the parent,
    // while the parent still supplies the root's layout params. Passing attachToParent true with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.weather_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherForecastBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup stores its id first, so breaking out leaves id holding the first
    // missing view, checked in order from locationBar to boxAd.
    missingId: {
      id = R.id.locationBar;
      LinearLayout locationBar = ViewBindings.findChildViewById(rootView, id);
      if (locationBar == null) {
        break missingId;
      }
      id = R.id.locationsList;
      TabLayout locationsList = ViewBindings.findChildViewById(rootView, id);
      if (locationsList == null) {
        break missingId;
      }
      id = R.id.currentConditions;
      CurrentConditionsView currentConditions = ViewBindings.findChildViewById(rootView, id);
      if (currentConditions == null) {
        break missingId;
      }
      id = R.id.bannerAd;
      NbcAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      id = R.id.nbcChartView;
      NbcChartView nbcChartView = ViewBindings.findChildViewById(rootView, id);
      if (nbcChartView == null) {
        break missingId;
      }
      id = R.id.dailyForecastList;
      RecyclerView dailyForecastList = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastList == null) {
        break missingId;
      }
      id = R.id.weather_video_card;
      ConstraintLayout weatherVideoCard = ViewBindings.findChildViewById(rootView, id);
      if (weatherVideoCard == null) {
        break missingId;
      }
      id = R.id.txtMapRadarTitle;
      TextView txtMapRadarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMapRadarTitle == null) {
        break missingId;
      }
      id = R.id.mapsRadarRecyclerView;
      RecyclerView mapsRadarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapsRadarRecyclerView == null) {
        break missingId;
      }
      id = R.id.boxAd;
      NbcAdView boxAd = ViewBindings.findChildViewById(rootView, id);
      if (boxAd == null) {
        break missingId;
      }
      // Reached only when all ten views were found; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new WeatherForecastBinding((LinearLayout) rootView, locationBar, locationsList, currentConditions, bannerAd, nbcChartView, dailyForecastList, weatherVideoCard, txtMapRadarTitle, mapsRadarRecyclerView, boxAd);
    }
    // Turns the numeric id into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
