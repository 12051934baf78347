/*
 * Binds the alerts tab: a ConstraintLayout root with a toolbar, a background view, two alert
 * labels and two dividers. inflate builds the tree and hands it to bind, which resolves the six
 * children in declaration order. bind returns a binding only when all six are present. Otherwise
 * it throws naming the first missing id. Three of the lookups use snake_case ids whose fields
 * carry camelCase names, so renaming any id requires changing bind.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylara.news.ui.view.NbcMaterialToolbar;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for weather_alerts_tab.xml: its root and the views with ids.
 */
public final class WeatherAlertsTabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NbcMaterialToolbar toolbar;

  /**
   * Found under alerts_background; verticalDivider and horizontalDivider likewise come from
   * vertical_divider and horizontal_divider.
   */
  public final View alertsBackground;

  public final TextView weatherAlerts;

  /**
   * Both dividers and the background are plain Views, so only their presence under the id is
   * checked, not their class.
   */
  public final View verticalDivider;

  public final TextView schoolClosingAlerts;

  public final View horizontalDivider;

  public WeatherAlertsTabBinding(ConstraintLayout rootView, NbcMaterialToolbar toolbar, View alertsBackground, TextView weatherAlerts, View verticalDivider, TextView schoolClosingAlerts, View horizontalDivider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.alertsBackground = alertsBackground;
    this.weatherAlerts = weatherAlerts;
    this.verticalDivider = verticalDivider;
    this.schoolClosingAlerts = schoolClosingAlerts;
    this.horizontalDivider = horizontalDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WeatherAlertsTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params during inflation; the root is added to it afterwards only when
   * attachToParent is true, which needs a non-null parent.
   */
  public static WeatherAlertsTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_alerts_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherAlertsTabBinding bind(View rootView) {
    int id;
    // The toolbar is looked up first and horizontal_divider last; since id is set before each
    // search, if both are missing the toolbar id is reported.
    missingId: {
      id = R.id.toolbar;
      NbcMaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.alerts_background;
      View alertsBackground = ViewBindings.findChildViewById(rootView, id);
      if (alertsBackground == null) {
        break missingId;
      }
      id = R.id.weatherAlerts;
      TextView weatherAlerts = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlerts == null) {
        break missingId;
      }
      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }
      id = R.id.schoolClosingAlerts;
      TextView schoolClosingAlerts = ViewBindings.findChildViewById(rootView, id);
      if (schoolClosingAlerts == null) {
        break missingId;
      }
      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }
      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws a
      // ClassCastException.
      return new WeatherAlertsTabBinding((ConstraintLayout) rootView, toolbar, alertsBackground, weatherAlerts, verticalDivider, schoolClosingAlerts, horizontalDivider);
    }
    // getResourceName gives the full resource name of the missing id, for example one ending in
    // alerts_background, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
