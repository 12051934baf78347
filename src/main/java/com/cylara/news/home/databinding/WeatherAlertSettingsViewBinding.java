/*
 * Binds the weather alert settings view: a LinearLayout root with a title, three alert-type icons
 * and a permission button. inflate builds the tree and passes it to bind, which resolves the five
 * children in declaration order. bind returns a binding only when every child exists. Otherwise it
 * throws a NullPointerException naming the first missing id. Each field is final and typed by
 * class, so views of the wrong class fail during bind, not later.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for weather_alert_settings_view.xml: its root and the views with ids.
 */
public final class WeatherAlertSettingsViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  /**
   * The three alert icons are all ImageViews, so severeWeather, lightning and precipitation share
   * one type and differ only by id.
   */
  public final ImageView severeWeather;

  public final ImageView lightning;

  public final ImageView precipitation;

  /**
   * Typed as Button, so a view under this id that is not a Button fails the assignment in bind
   * with a ClassCastException.
   */
  public final Button permissionButton;

  public WeatherAlertSettingsViewBinding(LinearLayout rootView, TextView title, ImageView severeWeather, ImageView lightning, ImageView precipitation, Button permissionButton) {
    this.rootView = rootView;
    this.title = title;
    this.severeWeather = severeWeather;
    this.lightning = lightning;
    this.precipitation = precipitation;
    this.permissionButton = permissionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WeatherAlertSettingsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens after inflation and only when requested; a null parent with attachToParent
   * true throws in addView.
   */
  public static WeatherAlertSettingsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_alert_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherAlertSettingsViewBinding bind(View rootView) {
    int id;
    // title is searched first and permissionButton last, and id tracks each search, so the error
    // names the earliest missing view in that order.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.severeWeather;
      ImageView severeWeather = ViewBindings.findChildViewById(rootView, id);
      if (severeWeather == null) {
        break missingId;
      }
      id = R.id.lightning;
      ImageView lightning = ViewBindings.findChildViewById(rootView, id);
      if (lightning == null) {
        break missingId;
      }
      id = R.id.precipitation;
      ImageView precipitation = ViewBindings.findChildViewById(rootView, id);
      if (precipitation == null) {
        break missingId;
      }
      id = R.id.permissionButton;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }
      // The root cast comes after the five lookups; a root that is not a LinearLayout throws a
      // ClassCastException.
      return new WeatherAlertSettingsViewBinding((LinearLayout) rootView, title, severeWeather, lightning, precipitation, permissionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
