/*
 * Base binding shared by the default and sw600dp search layouts, holding a mask view and the
 * search FragmentContainerView. Either field is null when the variant lacks that view, and no
 * observable fields are declared.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class LayoutSearchBinding extends ViewDataBinding {
  public final View maskView;

  public final FragmentContainerView searchFragment;

  /** A bottom bar of the search sheet's own; neither layout variant has one. */
  @Nullable
  public final View bottomNavigation = null;

  public LayoutSearchBinding(DataBindingComponent _bindingComponent, View _root,
      View maskView, FragmentContainerView searchFragment) {
    super(_bindingComponent, _root, 0);
    this.maskView = maskView;
    this.searchFragment = searchFragment;
  }
}
