/*
 * Wraps the weather fragment layout, which exposes no child views by id, so the binding holds only
 * its FrameLayout root; inflate builds the tree and bind simply casts that root.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for fragment_weather.xml: its root and the views with ids.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  private final FrameLayout rootView;

  public FragmentWeatherBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentWeatherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWeatherBinding bind(View rootView) {
    // No child lookups happen, so bind never reports a missing id; it fails only with a
    // ClassCastException when rootView is not a FrameLayout.
    return new FragmentWeatherBinding((FrameLayout) rootView);
  }
}
