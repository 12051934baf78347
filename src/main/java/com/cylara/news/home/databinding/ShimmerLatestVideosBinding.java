/*
 * Binds the latest-videos shimmer placeholder: a LinearLayout root with one child found under
 * titleText. That child is held as a plain View because bind only checks that it exists. inflate
 * builds the tree and passes it to bind.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for shimmer_latest_videos.xml: its root and the views with ids.
 */
public final class ShimmerLatestVideosBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as View, so any class of view carrying this id satisfies bind; only its absence causes
   * an error.
   */
  public final View titleText;

  public ShimmerLatestVideosBinding(LinearLayout rootView, View titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShimmerLatestVideosBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment to parent happens after inflation and only on request, so parent must not be null
   * when attachToParent is true.
   */
  public static ShimmerLatestVideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_latest_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShimmerLatestVideosBinding bind(View rootView) {
    int id;
    // With one lookup, a break from this block always means titleText was not found.
    missingId: {
      id = R.id.titleText;
      View titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new ShimmerLatestVideosBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
