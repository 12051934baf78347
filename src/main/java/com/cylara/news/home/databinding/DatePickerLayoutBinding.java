/*
 * Binds date_picker_layout.xml, a FrameLayout root holding one RecyclerView. bind looks the list
 * up by id and throws with the missing id's resource name rather than returning a binding with a
 * null field; both inflate overloads end in bind.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for date_picker_layout.xml: its root and the views with ids.
 */
public final class DatePickerLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public DatePickerLayoutBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DatePickerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DatePickerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; the parent only lends layout params
    // unless attachToParent adds it.
    View root = inflater.inflate(R.layout.date_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The only required view; id keeps its value for the error message if the lookup fails.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast expects the layout's root to be a FrameLayout.
      return new DatePickerLayoutBinding((FrameLayout) rootView, recyclerView);
    }
    // Reached only through the break above, when recyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
