/*
 * Holds the score card screen's LinearLayout root together with its date picker, empty-scores
 * view, swipe-to-refresh container and list, so callers reach them without id lookups. The inflate
 * overloads build the view tree from the layout and hand it to bind. bind looks up each required
 * child in a fixed order and either returns a filled binding or throws, naming the first id it
 * could not find. All references are final and set once in the constructor.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylara.news.news.ui.atoms.DatePickerView;
import com.cylara.news.news.ui.atoms.NoScoresAvailableView;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for fragment_score_card.xml: its root and the views with ids.
 */
public final class FragmentScoreCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DatePickerView datePicker;

  public final NoScoresAvailableView noScoresAvailable;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView list;

  public FragmentScoreCardBinding(LinearLayout rootView, DatePickerView datePicker, NoScoresAvailableView noScoresAvailable, SwipeRefreshLayout swipeRefresh, RecyclerView list) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.noScoresAvailable = noScoresAvailable;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root takes no layout params from a container and is not attached
   * anywhere.
   */
  public static FragmentScoreCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentScoreCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the parent supply layout
    // params while the caller still decides on attachment; with attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_score_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScoreCardBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id holds the
    // view that was missing; if datePicker and list are both absent, the datePicker id is the one
    // reported.
    missingId: {
      id = R.id.datePicker;
      DatePickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }
      id = R.id.noScoresAvailable;
      NoScoresAvailableView noScoresAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noScoresAvailable == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // The root is cast, not searched for, so a layout whose root is not a LinearLayout fails
      // here with a ClassCastException.
      return new FragmentScoreCardBinding((LinearLayout) rootView, datePicker, noScoresAvailable, swipeRefresh, list);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
