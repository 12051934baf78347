/*
 * Declares the views of the news screen: a drawer layout with its navigation view, two coordinator
 * layouts, an app bar with toolbar, a content divider, a ViewPager2 and the root ConstraintLayout,
 * plus the included tab layout as its own binding. An implementation supplies these through the
 * constructor, and inflate asks the data binding library to inflate the layout and build the
 * binding.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.cylara.news.ui.view.NbcDrawerLayout;
import com.cylara.news.ui.view.NbcMaterialToolbar;

public abstract class FragmentNewsBinding extends ViewDataBinding {
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final NbcDrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A child binding rather than a view, so the tab layout's own views are reached through it.
   */
  @NonNull
  public final HomeTabLayoutBinding homeTabLayoutBinding;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CoordinatorLayout secondaryCoordinatorLayout;

  /**
   * Parameters are positional and differ from field order: secondaryCoordinatorLayout comes third,
   * drawerLayout fourth and contentDivider fifth, so a caller must follow this list, not the
   * declarations.
   */
  public FragmentNewsBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      CoordinatorLayout secondaryCoordinatorLayout, NbcDrawerLayout drawerLayout,
      View contentDivider, NavigationView navigationView, ConstraintLayout rootLayout,
      HomeTabLayoutBinding homeTabLayoutBinding, NbcMaterialToolbar toolbar, ViewPager2 viewPager) {
    // Reserves one observed local field slot for the implementation.
    super(_bindingComponent, _root, 1);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.secondaryCoordinatorLayout = secondaryCoordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.contentDivider = contentDivider;
    this.navigationView = navigationView;
    this.rootLayout = rootLayout;
    this.homeTabLayoutBinding = homeTabLayoutBinding;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public static FragmentNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes a null DataBindingComponent; with attachToRoot true the inflated layout is added to
    // root.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_news, root, attachToRoot, null);
  }
}
