/*
 * Wraps the dashboard layout, whose root is itself a ComposeView, so this binding needs no child
 * lookups and has nothing that can be missing.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for fragment_dashboard.xml: its root and the views with ids.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  public FragmentDashboardBinding(ComposeView rootView) {
    this.rootView = rootView;
    // Same reference as rootView, so content set through either field lands on the one view.
    this.composeView = rootView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardBinding bind(View rootView) {
    // Never throws for a missing id because nothing is looked up; a root of any other type fails
    // the cast with ClassCastException.
    return new FragmentDashboardBinding((ComposeView) rootView);
  }
}
