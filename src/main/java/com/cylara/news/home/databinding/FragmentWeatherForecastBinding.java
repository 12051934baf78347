/*
 * Gathers the forecast screen's FrameLayout root and ten child views covering video, web content,
 * the scrolling forecast, radar controls and alert controls. inflate builds the tree from the
 * layout and passes it to bind, which resolves the children one at a time in declaration order. A
 * binding is only returned when every child was found. Otherwise bind throws a
 * NullPointerException naming the first missing id. The fields are final, so the binding always
 * points at the views found at bind time.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylara.news.browser.NbcWebView;
import com.cylara.news.weather.forecast.WeatherAlertsTabView;
import com.cylara.news.weather.forecast.WeatherForecastView;
import com.cylara.news.weather.interactiveradar.RadarTimeLineView;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for fragment_weather_forecast.xml: its root and the views with ids.
 */
public final class FragmentWeatherForecastBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Looked up by the snake_case id weather_video_player_container; the field carries its camelCase
   * form, so renaming the id in the layout means changing the lookup in bind as well.
   */
  public final FrameLayout weatherVideoPlayerContainer;

  public final NbcWebView webView;

  public final NestedScrollView scrollView;

  public final WeatherForecastView weatherForecastView;

  public final FrameLayout radarAdContainer;

  public final RadarTimeLineView radarTimeLine;

  public final WeatherAlertsTabView weatherAlertsTab;

  /**
   * Typed as plain View, so bind only requires that some view carries this id, whatever its class.
   */
  public final View alertsTabOverlay;

  public final ImageView closeButton;

  public final ProgressBar progressBar;

  public FragmentWeatherForecastBinding(FrameLayout rootView, FrameLayout weatherVideoPlayerContainer, NbcWebView webView, NestedScrollView scrollView, WeatherForecastView weatherForecastView, FrameLayout radarAdContainer, RadarTimeLineView radarTimeLine, WeatherAlertsTabView weatherAlertsTab, View alertsTabOverlay, ImageView closeButton, ProgressBar progressBar) {
    this.rootView = rootView;
    this.weatherVideoPlayerContainer = weatherVideoPlayerContainer;
    this.webView = webView;
    this.scrollView = scrollView;
    this.weatherForecastView = weatherForecastView;
    this.radarAdContainer = radarAdContainer;
    this.radarTimeLine = radarTimeLine;
    this.weatherAlertsTab = weatherAlertsTab;
    this.alertsTabOverlay = alertsTabOverlay;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentWeatherForecastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is attached afterwards, and
   * only when attachToParent is true, in which case parent must not be null.
   */
  public static FragmentWeatherForecastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWeatherForecastBinding bind(View rootView) {
    int id;
    // The ten lookups run in this order, and id is updated before each one, so the error names the
    // earliest missing view. findChildViewById returns a generic type inferred from the local
    // variable, so a view with the right id but the wrong class fails with a ClassCastException at
    // the assignment rather than with the missing-id message.
    missingId: {
      id = R.id.weather_video_player_container;
      FrameLayout weatherVideoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherVideoPlayerContainer == null) {
        break missingId;
      }
      id = R.id.webView;
      NbcWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.weatherForecastView;
      WeatherForecastView weatherForecastView = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastView == null) {
        break missingId;
      }
      id = R.id.radarAdContainer;
      FrameLayout radarAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (radarAdContainer == null) {
        break missingId;
      }
      id = R.id.radarTimeLine;
      RadarTimeLineView radarTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (radarTimeLine == null) {
        break missingId;
      }
      id = R.id.weatherAlertsTab;
      WeatherAlertsTabView weatherAlertsTab = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertsTab == null) {
        break missingId;
      }
      id = R.id.alertsTabOverlay;
      View alertsTabOverlay = ViewBindings.findChildViewById(rootView, id);
      if (alertsTabOverlay == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Only reached when all ten lookups succeeded; the root is cast here, so a non-FrameLayout
      // root throws a ClassCastException.
      return new FragmentWeatherForecastBinding((FrameLayout) rootView, weatherVideoPlayerContainer, webView, scrollView, weatherForecastView, radarAdContainer, radarTimeLine, weatherAlertsTab, alertsTabOverlay, closeButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
