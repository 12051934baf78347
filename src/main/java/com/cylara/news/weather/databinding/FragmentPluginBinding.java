/*
 * Declares the binding type for the fragment_plugin layout and exposes its ComposeView and
 * FrameLayout as fields; the 0 passed to the superclass means no observable local fields are
 * tracked. inflate hands the work to inflateInternal and casts the result, which relies on the
 * registered mapper producing this type for fragment_plugin.
 */
package com.cylara.news.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPluginBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final FrameLayout geoCallout;

  public FragmentPluginBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView, FrameLayout geoCallout) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
    this.geoCallout = geoCallout;
  }

  public static final int defaultIndex = 0;

  public static FragmentPluginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (FragmentPluginBinding) ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_plugin, parent, attachToParent, null);
  }

}
