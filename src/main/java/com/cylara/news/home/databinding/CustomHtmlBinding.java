/*
 * Wraps the custom HTML layout, whose root FrameLayout is the web view container itself, so both
 * fields refer to one view.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for custom_html.xml: its root and the views with ids.
 */
public final class CustomHtmlBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout webViewContainer;

  public CustomHtmlBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.webViewContainer = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CustomHtmlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomHtmlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's own root; the parent, if any, still
    // supplies layout params before addView.
    View root = inflater.inflate(R.layout.custom_html, parent, false);
    // The one-argument inflate passes a null parent with false here; true with a null parent would
    // fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomHtmlBinding bind(View rootView) {
    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new CustomHtmlBinding((FrameLayout) rootView);
  }
}
