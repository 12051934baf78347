/*
 * Holds the radar timeline control: a LinearLayout root with a play button, start and end labels
 * around a seek bar, and a selector view. inflate builds the tree and calls bind, which resolves
 * the five children in that order. bind throws a NullPointerException naming the first one
 * missing. Each child is typed by class, so a view found under the right id but of another class
 * fails at assignment.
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
import com.cylara.news.core.ui.view.IndicatorSeekBar;
import com.cylara.news.weather.interactiveradar.RadarTimelineSelector;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for radar_time_line.xml: its root and the views with ids.
 */
public final class RadarTimeLineBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView playButton;

  public final TextView startLabel;

  /**
   * Typed as the project's IndicatorSeekBar; a plain SeekBar under this id would pass the null
   * check but fail the cast in bind.
   */
  public final IndicatorSeekBar timeline;

  public final TextView endLabel;

  public final RadarTimelineSelector timelineSelector;

  public RadarTimeLineBinding(LinearLayout rootView, ImageView playButton, TextView startLabel, IndicatorSeekBar timeline, TextView endLabel, RadarTimelineSelector timelineSelector) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.startLabel = startLabel;
    this.timeline = timeline;
    this.endLabel = endLabel;
    this.timelineSelector = timelineSelector;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadarTimeLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent contributes layout params during inflation; attachment happens afterwards and only
   * if requested, which requires a non-null parent.
   */
  public static RadarTimeLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radar_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadarTimeLineBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so if both startLabel and endLabel are missing, the error
    // names startLabel because it is searched first.
    missingId: {
      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.startLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }
      id = R.id.timeline;
      IndicatorSeekBar timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }
      id = R.id.endLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }
      id = R.id.timelineSelector;
      RadarTimelineSelector timelineSelector = ViewBindings.findChildViewById(rootView, id);
      if (timelineSelector == null) {
        break missingId;
      }
      // Reached only after all five lookups succeed; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new RadarTimeLineBinding((LinearLayout) rootView, playButton, startLabel, timeline, endLabel, timelineSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
