/*
 * Abstract data binding for the detail activity layout, exposing its fragment container view. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with the detail layout id and a null
 * binding component. The one-argument form inflates with no parent and does not attach. Subclasses
 * supply the container view found in the inflated layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityDetailBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FragmentContainerView detailFragment;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivityDetailBinding(DataBindingComponent _bindingComponent, View _root,
      FragmentContainerView detailFragment) {
    // Zero observable local fields, since this layout watches no observable objects.
    super(_bindingComponent, _root, 0);
    this.detailFragment = detailFragment;
  }

  public static ActivityDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_detail, root, attachToRoot, null);
  }
}
