/*
 * Binds date_picker_item.xml, a LinearLayout root with a title and subtitle TextView. Both inflate
 * overloads end in bind, which looks each view up by id and either returns a complete binding or
 * throws naming the first id it could not find.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for date_picker_item.xml: its root and the views with ids.
 */
public final class DatePickerItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public DatePickerItemBinding(LinearLayout rootView, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DatePickerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so bind gets the layout root; attachToParent true needs a non-null parent.
   */
  public static DatePickerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerItemBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only when every view is
    // found does the return run.
    missingId: {
      id = R.id.titleText;
      // Searches the views under rootView for the id.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      // If titleText is found but subtitleText is not, id is R.id.subtitleText at this point, and
      // the message names that id.
      if (subtitleText == null) {
        break missingId;
      }
      return new DatePickerItemBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    // Resource name in the form package:type/entry, used only to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
