/*
 * Exposes the accordion layout's container, expand icon, nested scroll host, header title and list
 * as final fields for binding subclasses, and inflates that layout through ViewDataBinding. No
 * observable fields are registered: LOCAL_FIELD_COUNT is 0 and the super call passes 0.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.core.ui.view.NestedScrollableHost;

public abstract class LayoutUpNextAccordionViewBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final View accordionContainer;

  public final ImageView expandIcon;

  public final NestedScrollableHost nestedScrollHost;

  public final TextView headerTitle;

  public final RecyclerView upNextRecyclerView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LayoutUpNextAccordionViewBinding(DataBindingComponent _bindingComponent, View _root, View accordionContainer,
      ImageView expandIcon, NestedScrollableHost nestedScrollHost, TextView headerTitle,
      RecyclerView upNextRecyclerView) {
    super(_bindingComponent, _root, 0);
    this.accordionContainer = accordionContainer;
    this.expandIcon = expandIcon;
    this.nestedScrollHost = nestedScrollHost;
    this.headerTitle = headerTitle;
    this.upNextRecyclerView = upNextRecyclerView;
  }

    /**
     * Inflates the accordion layout for the given parent. attachToRoot decides whether the view is
     * added to that parent at once, and the null component selects the default binding component.
     */
    public static LayoutUpNextAccordionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_up_next_accordion_view, root, attachToRoot, null);
    }
}
