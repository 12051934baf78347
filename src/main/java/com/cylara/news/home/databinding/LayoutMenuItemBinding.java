/*
 * Base binding for a menu item layout with a title TextView, an icon ImageView and a
 * NavigationMenu variable that subclasses fill through setNavigationMenu. inflate creates the
 * layout through data binding and returns it typed as this class.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.model.NavigationMenu;

public abstract class LayoutMenuItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public NavigationMenu mNavigationMenu;

  public final TextView titleView;

  public final ImageView iconView;

  static {
    DEFAULT_VALUE = 0;
  }

  public LayoutMenuItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView, ImageView iconView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.iconView = iconView;
  }

  public abstract void setNavigationMenu(NavigationMenu navigationMenu);

  /**
   * inflateInternal is generic in its return type, so the result comes back as this class without
   * an explicit cast.
   */
  public static LayoutMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_menu_item, root, attachToRoot, null);
  }
}
