/*
 * Binds the radar timeline selector: a LinearLayout root with a mode icon, a mode label and a
 * dropdown icon. inflate builds the tree and passes it to bind, which resolves the three children
 * in that order. bind returns a binding only when all three exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for radar_timeline_selector.xml: its root and the views with ids.
 */
public final class RadarTimelineSelectorBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Both icons are ImageViews, so a view under either id that is of another class fails the
   * assignment in bind with a ClassCastException.
   */
  public final ImageView modeIcon;

  public final TextView modeLabel;

  public final ImageView dropdownIcon;

  public RadarTimelineSelectorBinding(LinearLayout rootView, ImageView modeIcon, TextView modeLabel, ImageView dropdownIcon) {
    this.rootView = rootView;
    this.modeIcon = modeIcon;
    this.modeLabel = modeLabel;
    this.dropdownIcon = dropdownIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadarTimelineSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached to parent after inflation only when attachToParent is true, which then
   * needs a non-null parent.
   */
  public static RadarTimelineSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radar_timeline_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadarTimelineSelectorBinding bind(View rootView) {
    int id;
    // Because id is updated before each search, a missing modeLabel with a present modeIcon
    // reports modeLabel, and a missing modeIcon is reported before anything else.
    missingId: {
      id = R.id.modeIcon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }
      id = R.id.modeLabel;
      TextView modeLabel = ViewBindings.findChildViewById(rootView, id);
      if (modeLabel == null) {
        break missingId;
      }
      id = R.id.dropdownIcon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }
      // The root cast happens last, so a wrongly typed root is only detected after all children
      // were found.
      return new RadarTimelineSelectorBinding((LinearLayout) rootView, modeIcon, modeLabel, dropdownIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
