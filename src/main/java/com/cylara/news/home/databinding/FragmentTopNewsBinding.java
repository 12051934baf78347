/*
 * Declares the top-news screen binding: a swipe-to-refresh layout, a news list, a retry view and a
 * shimmer view. The constructor only stores them, and inflate has the data binding library build
 * the concrete binding from the layout resource.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.NbcShimmerView;

public abstract class FragmentTopNewsBinding extends ViewDataBinding {
    public static final int defaultLayoutFlag;
    public final RecyclerView topNewsList;
    public final RetryView retryView;
    public final NbcShimmerView shimmerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentTopNewsBinding(DataBindingComponent dataBindingComponent, View rootView, RecyclerView recyclerView, RetryView retryView2, NbcShimmerView shimmerView2, SwipeRefreshLayout swipeRefreshLayout2) {
        // Zero observed local fields; nothing here is watched for changes.
        super(dataBindingComponent, rootView, 0);
        this.topNewsList = recyclerView;
        this.retryView = retryView2;
        this.shimmerView = shimmerView2;
        this.swipeRefreshLayout = swipeRefreshLayout2;
    }

    static {
        defaultLayoutFlag = 0;
    }

  public static FragmentTopNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true, with no binding component.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_top_news, root, attachToRoot, null);
  }
}
