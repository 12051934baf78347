/*
 * Binds the graph type selector layout, a FrameLayout root that holds a dismiss area, a toolbar
 * and a GraphTypeSelectionView. inflate produces the tree, and bind checks the three ids in order
 * before building the binding.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectionView;
import com.google.android.material.appbar.MaterialToolbar;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for fragment_graph_type_selector.xml: its root and the views with ids.
 */
public final class FragmentGraphTypeSelectorBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods through it, yet bind still requires it
   * like the other views.
   */
  public final View dismissView;

  public final MaterialToolbar toolbar;

  public final GraphTypeSelectionView graphTypeSelectionView;

  public FragmentGraphTypeSelectorBinding(FrameLayout rootView, View dismissView, MaterialToolbar toolbar, GraphTypeSelectionView graphTypeSelectionView) {
    this.rootView = rootView;
    this.dismissView = dismissView;
    this.toolbar = toolbar;
    this.graphTypeSelectionView = graphTypeSelectionView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentGraphTypeSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGraphTypeSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_graph_type_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is dismissView, toolbar, then graphTypeSelectionView. If the first two exist
   * but the selector does not, id still holds R.id.graphTypeSelectionView at the break and the
   * message names it. The root must be a FrameLayout for the cast.
   */
  public static FragmentGraphTypeSelectorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dismissView;
      View dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.graphTypeSelectionView;
      GraphTypeSelectionView graphTypeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (graphTypeSelectionView == null) {
        break missingId;
      }
      return new FragmentGraphTypeSelectorBinding((FrameLayout) rootView, dismissView, toolbar, graphTypeSelectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
