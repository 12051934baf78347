/*
 * Binds a RadioGroup root with four RadioButtons, one per graph choice. inflate builds the tree
 * from the layout and hands it to bind, which resolves the buttons in declaration order. bind
 * returns a binding only when all four exist. Otherwise it throws naming the first missing id.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for view_graph_type_selection.xml: its root and the views with ids.
 */
public final class ViewGraphTypeSelectionBinding implements ViewBinding {
  /**
   * The root is the RadioGroup itself, so getRoot() returns the group whose checked-button id
   * callers can compare against the four button ids.
   */
  private final RadioGroup rootView;

  public final RadioButton tempPrecipitation;

  public final RadioButton tempFeelsLike;

  public final RadioButton tempHumidity;

  public final RadioButton wind;

  public ViewGraphTypeSelectionBinding(RadioGroup rootView, RadioButton tempPrecipitation, RadioButton tempFeelsLike, RadioButton tempHumidity, RadioButton wind) {
    this.rootView = rootView;
    this.tempPrecipitation = tempPrecipitation;
    this.tempFeelsLike = tempFeelsLike;
    this.tempHumidity = tempHumidity;
    this.wind = wind;
  }

  @Override
  public RadioGroup getRoot() {
    return rootView;
  }

  public static ViewGraphTypeSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params; the root is added afterwards when
   * attachToParent is true, which requires a non-null parent.
   */
  public static ViewGraphTypeSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_graph_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewGraphTypeSelectionBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so with tempHumidity and wind both missing, the error names
    // tempHumidity.
    missingId: {
      id = R.id.tempPrecipitation;
      RadioButton tempPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (tempPrecipitation == null) {
        break missingId;
      }
      id = R.id.tempFeelsLike;
      RadioButton tempFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (tempFeelsLike == null) {
        break missingId;
      }
      id = R.id.tempHumidity;
      RadioButton tempHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidity == null) {
        break missingId;
      }
      id = R.id.wind;
      RadioButton wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }
      // Reached only after all four buttons are found; a root that is not a RadioGroup throws a
      // ClassCastException here.
      return new ViewGraphTypeSelectionBinding((RadioGroup) rootView, tempPrecipitation, tempFeelsLike, tempHumidity, wind);
    }
    // The int id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
