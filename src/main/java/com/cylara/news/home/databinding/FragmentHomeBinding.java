/*
 * Declares the home screen's views, its two included layout bindings for shimmer and search, and a
 * bindable HomeUiModel. FragmentHomeBindingImpl supplies the views through the constructor, and a
 * model set through setUiModel drives the visibility of the bottom navigation and retry view
 * there.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cylara.news.HomeUiModel;
import com.cylara.news.core.ui.view.RetryView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentHomeContainer;

  @NonNull
  public final LayoutSearchBinding layoutSearchBinding;

  @NonNull
  public final RetryView retryView;

  @NonNull
  public final ShimmerHomeBinding shimmerHomeBinding;

  /**
   * Written by setUiModel in the implementation; assigning the field directly sets no dirty bit
   * and schedules no rebind.
   */
  @Bindable
  public HomeUiModel uiModel;

  /**
   * Parameter order is positional and differs from field order; FragmentHomeBindingImpl.create
   * passes its values in this list's order.
   */
  public FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root,
      BottomNavigationView bottomNavigation, FragmentContainerView fragmentHomeContainer,
      RetryView retryView, ConstraintLayout contentLayout, LayoutSearchBinding layoutSearchBinding,
      ShimmerHomeBinding shimmerHomeBinding) {
    // Three observed local fields, matching the implementation's slots 0 (shimmerHome), 1
    // (uiModel) and 2 (layoutSearch).
    super(_bindingComponent, _root, 3);
    this.bottomNavigation = bottomNavigation;
    this.fragmentHomeContainer = fragmentHomeContainer;
    this.retryView = retryView;
    this.contentLayout = contentLayout;
    this.layoutSearchBinding = layoutSearchBinding;
    this.shimmerHomeBinding = shimmerHomeBinding;
  }

  public abstract void setUiModel(@Nullable HomeUiModel uiModel);
}
