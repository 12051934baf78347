/*
 * Binds the radar timeline popup: a LinearLayout root with three TextViews for past, future and
 * both. bind finds the three children in that order and throws naming the first missing id. The
 * root is also exposed a second time as container.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for radar_timeline_popup.xml: its root and the views with ids.
 */
public final class RadarTimelinePopupBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Not looked up: the constructor sets it to the same object as rootView, so container and
   * getRoot() always return one view.
   */
  public final LinearLayout container;

  public final TextView past;

  public final TextView future;

  public final TextView both;

  /**
   * Takes no container argument, so any direct construction also gets container equal to rootView.
   */
  public RadarTimelinePopupBinding(LinearLayout rootView, TextView past, TextView future, TextView both) {
    this.rootView = rootView;
    this.container = rootView;
    this.past = past;
    this.future = future;
    this.both = both;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadarTimelinePopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment to parent happens after inflation and only when requested; parent must then be
   * non-null.
   */
  public static RadarTimelinePopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radar_timeline_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadarTimelinePopupBinding bind(View rootView) {
    int id;
    // The three lookups run in declaration order, and id tracks the current one, so the message
    // names the first missing TextView.
    missingId: {
      id = R.id.past;
      TextView past = ViewBindings.findChildViewById(rootView, id);
      if (past == null) {
        break missingId;
      }
      id = R.id.future;
      TextView future = ViewBindings.findChildViewById(rootView, id);
      if (future == null) {
        break missingId;
      }
      id = R.id.both;
      TextView both = ViewBindings.findChildViewById(rootView, id);
      if (both == null) {
        break missingId;
      }
      // The root is cast, not searched for; it becomes both rootView and container.
      return new RadarTimelinePopupBinding((LinearLayout) rootView, past, future, both);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
