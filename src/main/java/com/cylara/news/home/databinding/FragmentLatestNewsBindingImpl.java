/*
 * Concrete binding for the latest news layout, built through the static create method. create maps
 * the root into an eight-slot array, turns the two shimmer placeholder views into child bindings,
 * one through ShimmerLatestNewsBinding.bind and one constructed directly after checking its
 * required child, then passes everything to the constructor. No variables are bound, so
 * mDirtyFlags only records that a rebind is pending; invalidateAll sets 0x1 and executeBindings
 * clears it.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentLatestNewsBindingImpl extends FragmentLatestNewsBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 2 and 3 hold the placeholder roots found by id; slot 1, read in create as the
    // NbcShimmerView, is not listed here and comes from the layout's own tag on that view.
    sViewsWithIds.put(R.id.shimmer_latest_news, 2);
    sViewsWithIds.put(R.id.shimmer_latest_videos, 3);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
    sViewsWithIds.put(R.id.list, 5);
    sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.message, 6);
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
        // Assigned, not OR-ed, so it replaces the all-ones value create sets first.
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

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentLatestNewsBindingImpl create(DataBindingComponent component, View view) {
    // Eight slots: the root at 0 and slots 1 to 7; no include table is passed, so slots 2 and 3
    // are plain views that create converts.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, FragmentLatestNewsBindingImpl.sViewsWithIds);
    RecyclerView recyclerView = (RecyclerView) bindings[5];
    TextView messageText = (TextView) bindings[6];
    RetryView retryView = (RetryView) bindings[7];
    NbcShimmerView shimmerView = (NbcShimmerView) bindings[1];
    Object latestNewsRoot = bindings[2];
    // A missing news placeholder gives a null binding rather than an exception.
    ShimmerLatestNewsBinding shimmerLatestNews = latestNewsRoot != null ? ShimmerLatestNewsBinding.bind((View) latestNewsRoot) : null;
    Object latestVideosRoot = bindings[3];
    ShimmerLatestVideosBinding shimmerLatestVideos;
    if (latestVideosRoot != null) {
      View latestVideosView = (View) latestVideosRoot;
      // Searches the videos placeholder for R.id.titleText; that placeholder's root must also be a
      // LinearLayout, since it is cast below.
      View titleText = ViewBindings.findChildViewById(latestVideosView, com.veldato.nbcots.nbcphiladelphia.android.R.id.titleText);
      if (titleText == null) {
        // The message names the missing id by its resource name, so the failure points at the view
        // that could not be found.
        String message = "Missing required view with ID: "
            .concat(latestVideosView.getResources()
            .getResourceName(com.veldato.nbcots.nbcphiladelphia.android.R.id.titleText));
        throw new NullPointerException(message);
      }
      LinearLayout latestVideosLayout = (LinearLayout) latestVideosView;
      // Built from the LinearLayout root and the title view it contains.
      shimmerLatestVideos = new ShimmerLatestVideosBinding(latestVideosLayout, titleText);
    } else {
      shimmerLatestVideos = null;
    }
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
    FragmentLatestNewsBindingImpl binding = new FragmentLatestNewsBindingImpl(component, view, recyclerView, retryView, shimmerView, shimmerLatestNews, shimmerLatestVideos, swipeRefreshLayout);
    // Overwritten by invalidateAll below, which assigns 0x1.
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags on the root and the NbcShimmerView, the two views mapped without ids, before
    // the binding is attached to the root.
    binding.shimmerLatestNews.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
