/*
 * Abstract binding for the home-screen shimmer placeholder, exposing a top view, a FrameLayout
 * container and the shimmer view. inflate builds the root itself and chooses the concrete class
 * from the root's tag.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public abstract class ShimmerHomeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final View topView;

  public final FrameLayout container;

  public final NbcShimmerView shimmerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ShimmerHomeBinding(DataBindingComponent _bindingComponent, View _root,
      View topView, FrameLayout container, NbcShimmerView shimmerView) {
    super(_bindingComponent, _root, 0);
    this.topView = topView;
    this.container = container;
    this.shimmerView = shimmerView;
  }

  /** The tablet layout carries its own tag, and with it its own binding. */
  public static ShimmerHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root's tag can be read before any binding exists; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.shimmer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Only this exact sw600dp tag selects that class; any other tag, including null, falls through
    // to the default. Calling equals on the literal means a null tag cannot throw.
    if ("layout-sw600dp/shimmer_home_0".equals(root.getTag())) {
      return ShimmerHomeBindingSw600dpImpl.create(null, root);
    }
    return ShimmerHomeBindingImpl.create(null, root);
  }
}
