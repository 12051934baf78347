/*
 * Exposes the recent search row's ConstraintLayout and text view as final fields for binding
 * subclasses, with no observable fields, and inflates the row layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecentSearchItemsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView searchedText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RecentSearchItemsBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, AppCompatTextView searchedText) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.searchedText = searchedText;
  }

  /**
   * A null component selects the default binding component. attachToRoot decides whether the row
   * is added to the given parent at once or only sized against it.
   */
  public static RecentSearchItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.recent_search_items, root, attachToRoot, null);
  }
}
