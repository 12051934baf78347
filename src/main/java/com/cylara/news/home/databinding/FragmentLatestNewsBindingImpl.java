package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentLatestNewsBindingImpl extends FragmentLatestNewsBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.shimmer_latest_news, 2);
    sViewsWithIds.put(R.id.shimmer_latest_videos, 3);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
    sViewsWithIds.put(R.id.list, 5);
    sViewsWithIds.put(com.wsi.mapsdk.R.id.message, 6);
    sViewsWithIds.put(R.id.retry, 7);
  }

  public FragmentLatestNewsBindingImpl(DataBindingComponent bindingComponent, View root,
      RecyclerView list, RetryView retryView, NbcShimmerView shimmerLatestNews,
      ShimmerLatestNewsBinding shimmerLatestNewsBinding,
      ShimmerLatestVideosBinding shimmerLatestVideosBinding,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(bindingComponent, root, list, retryView, shimmerLatestNews, shimmerLatestNewsBinding,
        shimmerLatestVideosBinding, swipeRefreshLayout);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
