/*
 * Wraps the ad layout, whose root FrameLayout is itself the ad container, so rootView and
 * adContainer are the same view.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for ad.xml: its root and the views with ids.
 */
public final class AdBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout adContainer;

  public AdBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.adContainer = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's root rather than the parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.ad, parent, false);
    // With the one-argument inflate the parent is null, so attachToParent must stay false there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdBinding bind(View rootView) {
    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new AdBinding((FrameLayout) rootView);
  }
}
