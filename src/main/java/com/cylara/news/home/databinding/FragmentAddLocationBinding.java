/*
 * Binds the add-location dialog layout, a toolbar, a close button and an add button under a
 * LinearLayout root, and also stores the location being shown. bind must succeed before setItem is
 * used, because setItem writes the title into the toolbar that bind found.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for fragment_add_location.xml: its root and the views with ids.
 */
public final class FragmentAddLocationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialToolbar toolbar;

  public final ImageView closeButton;

  public final Button addButton;

  /**
   * Starts null and changes only through setItem; unlike the view fields it is mutable, so the
   * binding also carries the dialog's current location.
   */
  private com.cylara.news.weather.settings.LocationItem item;

  public FragmentAddLocationBinding(LinearLayout rootView, MaterialToolbar toolbar, ImageView closeButton, Button addButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.addButton = addButton;
  }

  /** The location the dialog offers to add; its name is the dialog's title. */
  public void setItem(com.cylara.news.weather.settings.LocationItem item) {
    this.item = item;
    // A null item clears the title instead of dereferencing null; the title is read from the item
    // once here and does not follow later changes to its name.
    toolbar.setTitle(item == null ? null : item.getName());
  }

  /**
   * Returns whatever setItem last stored, or null if it was never called.
   */
  public com.cylara.news.weather.settings.LocationItem getItem() {
    return item;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAddLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static FragmentAddLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up toolbar, closeButton and addButton in that order; the first one absent is named in
   * the exception, and the root must be a LinearLayout for the final cast.
   */
  public static FragmentAddLocationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      return new FragmentAddLocationBinding((LinearLayout) rootView, toolbar, closeButton, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
