/*
 * Binds the podcast carousel layout: a FrameLayout root holding one ComposeView through which
 * callers can set Compose content. inflate builds the tree and bind finds the ComposeView. bind
 * returns a binding only when that view is present; otherwise it throws with its resource name.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for podcast_carousel.xml: its root and the views with ids.
 */
public final class PodcastCarouselBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView composeView;

  public PodcastCarouselBinding(FrameLayout rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PodcastCarouselBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null.
   */
  public static PodcastCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcast_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PodcastCarouselBinding bind(View rootView) {
    int id;
    // With a single lookup, id is always R.id.composeView whenever the block is left by break.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // The root is cast rather than found, so a root of any other type throws a
      // ClassCastException.
      return new PodcastCarouselBinding((FrameLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
