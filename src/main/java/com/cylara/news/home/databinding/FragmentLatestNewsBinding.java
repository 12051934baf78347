/*
 * Declares the views of the latest news list screen: the RecyclerView, the SwipeRefreshLayout
 * around it, a retry view and an NbcShimmerView, plus the two placeholder layouts as their own
 * bindings. FragmentLatestNewsBindingImpl.create fills these fields, and inflate leaves inflation
 * and binding creation to the data binding library.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.NbcShimmerView;

public abstract class FragmentLatestNewsBinding extends ViewDataBinding {
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RetryView retryView;

  @NonNull
  public final NbcShimmerView shimmerLatestNews;

  /**
   * Built by create from the view mapped for R.id.shimmer_latest_news through
   * ShimmerLatestNewsBinding.bind.
   */
  @NonNull
  public final ShimmerLatestNewsBinding shimmerLatestNewsBinding;

  /**
   * Built by create directly from the view for R.id.shimmer_latest_videos, which must contain a
   * titleText child.
   */
  @NonNull
  public final ShimmerLatestVideosBinding shimmerLatestVideosBinding;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters are positional; create passes its values in exactly this order.
   */
  public FragmentLatestNewsBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView list, RetryView retryView, NbcShimmerView shimmerLatestNews,
      ShimmerLatestNewsBinding shimmerLatestNewsBinding,
      ShimmerLatestVideosBinding shimmerLatestVideosBinding,
      SwipeRefreshLayout swipeRefreshLayout) {
    // No observed local fields.
    super(_bindingComponent, _root, 0);
    this.list = list;
    this.retryView = retryView;
    this.shimmerLatestNews = shimmerLatestNews;
    this.shimmerLatestNewsBinding = shimmerLatestNewsBinding;
    this.shimmerLatestVideosBinding = shimmerLatestVideosBinding;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public static FragmentLatestNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses a null DataBindingComponent; with attachToRoot true the layout is added to root.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_latest_news, root, attachToRoot, null);
  }
}
