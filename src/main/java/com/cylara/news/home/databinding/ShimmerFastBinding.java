/*
 * Abstract binding for the fast shimmer layout. It exposes only the shimmer view, set once by the
 * constructor, and watches no observable fields.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcShimmerView;

public abstract class ShimmerFastBinding extends ViewDataBinding {
  public final NbcShimmerView shimmerView;

  public ShimmerFastBinding(DataBindingComponent _bindingComponent, View _root,
      NbcShimmerView shimmerView) {
    super(_bindingComponent, _root, 0);
    this.shimmerView = shimmerView;
  }
}
