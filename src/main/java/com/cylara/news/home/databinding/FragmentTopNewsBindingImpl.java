/*
 * Binds the top-news fragment layout. The layout has no data variables, so the binding only tracks
 * whether a first pass is still pending. create() maps the inflated tree into six slots and passes
 * the list, retry view, shimmer and swipe-refresh layout to the base class. It then binds the
 * included shimmer feed layout when one is present and calls invalidateAll(), which sets the
 * single dirty bit and schedules a rebind. executeBindings() has no views to write; it only clears
 * the flags, so hasPendingBindings() turns false after that pass.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentTopNewsBindingImpl extends FragmentTopNewsBinding {

    /**
     * Maps view IDs to slot indexes in the array that mapBindings() returns. Slots 0 to 2 are not
     * matched by ID here; they hold the root, the shimmer view and the included layout root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.retry, 5);
    }

    /**
     * Bit 0x1 is the only flag used, and it is set by invalidateAll() to request the first rebind.
     */
    public long mDirtyFlags;

    public FragmentTopNewsBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView list, RetryView retry, NbcShimmerView shimmer, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, list, retry, shimmer, swipeRefreshLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentTopNewsBindingImpl create(DataBindingComponent component, View view) {
    // Six slots: 0 is the root, 1 the shimmer, 2 the included feed root, and 3 to 5 the ID-matched
    // views listed above.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, FragmentTopNewsBindingImpl.sViewsWithIds);
    RecyclerView recyclerView = (RecyclerView) bindings[4];
    RetryView retryView = (RetryView) bindings[5];
    NbcShimmerView shimmerView = (NbcShimmerView) bindings[1];
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
    FragmentTopNewsBindingImpl binding = new FragmentTopNewsBindingImpl(component, view, recyclerView, retryView, shimmerView, swipeRefreshLayout);
    // Every bit is marked dirty while the views are being set up; invalidateAll() below then
    // replaces the flags with 0x1.
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    Object homeFeedRoot = bindings[2];
    if (homeFeedRoot != null) {
      // The returned binding is not stored, so nothing here reads or rebinds the included layout
      // later. The slot is null when the layout has no such include, and the call is then skipped.
      ShimmerHomeFeedBinding.bind((View) homeFeedRoot);
    }
    binding.shimmerView.setTag(null);
    // The root is tagged with this binding before invalidateAll() requests the first rebind.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
