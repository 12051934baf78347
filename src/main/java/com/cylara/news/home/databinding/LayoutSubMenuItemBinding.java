/*
 * Base binding for a submenu row with a single title TextView and a NavigationMenu variable set
 * through setNavigationMenu. inflate builds the layout through data binding and returns it as this
 * type, with no observable fields declared.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.model.NavigationMenu;

public abstract class LayoutSubMenuItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public NavigationMenu mNavigationMenu;

  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public LayoutSubMenuItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
  }

  public abstract void setNavigationMenu(NavigationMenu navigationMenu);

  public static LayoutSubMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_sub_menu_item, root, attachToRoot, null);
  }
}
