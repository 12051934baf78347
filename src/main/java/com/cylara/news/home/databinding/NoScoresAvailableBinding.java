/*
 * Wraps the no-scores layout, whose root is a single TextView with no child ids, so the binding is
 * just that root; inflate builds it and bind casts it.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for no_scores_available.xml: its root and the views with ids.
 */
public final class NoScoresAvailableBinding implements ViewBinding {
  private final TextView rootView;

  public NoScoresAvailableBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static NoScoresAvailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoScoresAvailableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_scores_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoScoresAvailableBinding bind(View rootView) {
    // Nothing is looked up, so the only failure is a ClassCastException when rootView is not a
    // TextView.
    return new NoScoresAvailableBinding((TextView) rootView);
  }
}
